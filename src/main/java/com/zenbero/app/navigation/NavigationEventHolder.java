package com.zenbero.app.navigation;

import kotlinx.coroutines.channels.BufferOverflow;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.MutableSharedFlow;
import kotlinx.coroutines.flow.SharedFlow;
import kotlinx.coroutines.flow.SharedFlowKt;

/**
 * 导航事件持有者
 * Navigation Event Holder - Manages navigation events using SharedFlow
 */
public final class NavigationEventHolder {

    // 可变共享流：全部使用默认参数创建
    public final MutableSharedFlow<NavigationRoutes> events = SharedFlowKt.MutableSharedFlow(0, 0, BufferOverflow.SUSPEND);

    // 只读共享流：包装上面的可变流
    public final SharedFlow<NavigationRoutes> eventFlow = FlowKt.asSharedFlow(events);
}
