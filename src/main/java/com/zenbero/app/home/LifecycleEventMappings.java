/*
 * Static table indexed by the ordinal of androidx.lifecycle.o_2 values. ON_RESUME maps to 1,
 * ON_STOP to 2, and every other value stays 0, as does any slot whose constant raises
 * NoSuchFieldError.
 */
package com.zenbero.app.home;

// 生命周期事件到 when 分支序号的映射
public abstract class LifecycleEventMappings {
    public static final int[] $EnumSwitchMapping$0;

    static {
        int[] mapping = new int[androidx.lifecycle.o_2.values().length];
        try {
            mapping[androidx.lifecycle.o_2.ON_RESUME.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[androidx.lifecycle.o_2.ON_STOP.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $EnumSwitchMapping$0 = mapping;
    }
}
