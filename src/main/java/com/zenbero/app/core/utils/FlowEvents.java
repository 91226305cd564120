/*
 * Holds one app-wide event stream carrying Unit values, fed by emitEvent.
 */
package com.zenbero.app.core.utils;

import kotlin.Unit;

import kotlinx.coroutines.channels.BufferOverflow;
import kotlinx.coroutines.flow.MutableSharedFlow;
import kotlinx.coroutines.flow.SharedFlowKt;

public abstract class FlowEvents {
    public static final MutableSharedFlow<Unit> eventFlow = SharedFlowKt.MutableSharedFlow(0, 1, BufferOverflow.SUSPEND);

    public static void emitEvent() {
        // With no replay and one buffer slot, an event is dropped when nobody collects, and
        // tryEmit returns false when the slot is already full.
        eventFlow.tryEmit(Unit.INSTANCE);
    }
}
