package com.zenbero.app.navigation;

import kotlinx.coroutines.flow.b1_2;
import kotlinx.coroutines.flow.i_2;
import kotlinx.coroutines.flow.u0_2;

/**
 * 导航事件持有者
 * Navigation Event Holder - Manages navigation events using SharedFlow
 */
public final class NavigationEventHolder {

    // 可变共享流：全部使用默认参数创建
    public final b1_2 events = i_2.a(0, 7, null);

    // 只读共享流：包装上面的可变流
    public final u0_2 eventFlow = new u0_2(events);
}
