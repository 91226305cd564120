/*
 * No-argument callback that passes its stored map and key to a three-argument action, adding an
 * Integer chosen by the kind set at construction. The action's result is discarded and Unit is
 * returned.
 */
package com.zenbero.app.home;

import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function3;

// 以固定的序号（0 或 1）调用设备操作回调
public final class DeviceActionCallback implements Function0 {
    public final int kind;
    public final Function3 action;
    public final Map params;
    public final String key;

    public DeviceActionCallback(Function3 function3, Map map, String str, int i) {
        this.kind = i;
        this.action = function3;
        this.params = map;
        this.key = str;
    }

    @Override
    public final Object invoke() {
        // Kinds 0 and 2 pass 0, and kind 1 or any other value passes 1, so kind 5 calls
        // action(params, key, 1).
        switch (this.kind) {
            case 0:
                Integer num = 0;
                this.action.invoke(this.params, this.key, num);
                return Unit.INSTANCE;
            case 1:
                Integer num2 = 1;
                this.action.invoke(this.params, this.key, num2);
                return Unit.INSTANCE;
            case 2:
                Integer num3 = 0;
                this.action.invoke(this.params, this.key, num3);
                return Unit.INSTANCE;
            default:
                Integer num4 = 1;
                this.action.invoke(this.params, this.key, num4);
                return Unit.INSTANCE;
        }
    }
}
