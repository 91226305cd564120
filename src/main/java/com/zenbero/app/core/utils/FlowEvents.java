package com.zenbero.app.core.utils;

import kotlin.Unit;

import kotlinx.coroutines.flow.b1_2;

public abstract class FlowEvents {
    public static final b1_2 eventFlow = kotlinx.coroutines.flow.i_2.a(1, 5, null);

    /**
     * Carries no payload; subscribers learn only that an event happened.
     */
    public static void emitEvent() {
        eventFlow.d(Unit.INSTANCE);
    }
}
