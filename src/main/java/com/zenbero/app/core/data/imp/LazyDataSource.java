package com.zenbero.app.core.data.imp;

import app.compose.ComposeScreensKt;
import app.devices.ui.NavigationLambda;

import datasource.DeviceConfigLocalSource;

import parser.DeviceEntityParser;

/**
 * Local device-config source holding one parser, created once when the instance is constructed.
 */
public final class LazyDataSource implements DeviceConfigLocalSource {
    public final DeviceEntityParser dataSource = ComposeScreensKt.createJson(new NavigationLambda(14));
}
