package com.zenbero.app.core.utils;

import kotlin.Lazy;
import kotlin.LazyKt;
import okhttp3.OkHttpClient;

public abstract class LazyDefaults {
    /**
     * The OkHttpClient that BitmapDownloader fetches images with. Built on first access and then cached; Kotlin's lazy initializes under synchronization by
     * default.
     */
    public static final Lazy<OkHttpClient> lazyInstance = LazyKt.lazy(OkHttpClient::new);
}
