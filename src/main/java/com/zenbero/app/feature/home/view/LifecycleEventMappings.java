/*
 * Maps Lifecycle.Event ordinals to small switch keys: ON_RESUME to 1, ON_STOP to 2, and every
 * other event to 0.
 */
package com.zenbero.app.feature.home.view;

import androidx.lifecycle.Lifecycle;

public abstract class LifecycleEventMappings {
    public static final int[] $EnumSwitchMapping$0;

    static {
        int[] mapping = new int[Lifecycle.Event.values().length];
        // Each entry is filled in its own try, so a constant missing from the runtime enum only
        // leaves its slot at 0 instead of failing class initialization.
        try {
            mapping[Lifecycle.Event.ON_RESUME.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[Lifecycle.Event.ON_STOP.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $EnumSwitchMapping$0 = mapping;
    }
}
