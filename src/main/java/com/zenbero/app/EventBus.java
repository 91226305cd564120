/*
 * Holds one static event flow and a second flow object built over that same instance.
 */
package com.zenbero.app;

public abstract class EventBus {
    public static final kotlinx.coroutines.flow.b1_2 eventFlow = kotlinx.coroutines.flow.i_2.a(0, 6, null);
    public static final kotlinx.coroutines.flow.u0_2 sharedEventFlow = new kotlinx.coroutines.flow.u0_2(EventBus.eventFlow);
}
