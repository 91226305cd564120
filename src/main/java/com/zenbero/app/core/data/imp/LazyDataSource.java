package com.zenbero.app.core.data.imp;

import datasource.DeviceConfigLocalSource;

import kotlin.Unit;

import kotlinx.serialization.json.Json;
import kotlinx.serialization.json.JsonKt;

/**
 * Local device-config source holding one Json (unknown keys ignored), created once when the
 * instance is constructed.
 */
public final class LazyDataSource implements DeviceConfigLocalSource {
    public final Json json = JsonKt.Json(Json.Default, builder -> {
        builder.setIgnoreUnknownKeys(true);
        return Unit.INSTANCE;
    });
}
