package com.zenbero.app.core.utils;

import kotlin.Lazy;
import kotlin.LazyKt;

public abstract class LazyDefaults {
    /**
     * Built on first access and then cached; Kotlin's lazy initializes under synchronization by
     * default.
     */
    public static final Lazy lazyInstance = LazyKt.lazy(new androidx.lifecycle.compose.b_2(18));
}
