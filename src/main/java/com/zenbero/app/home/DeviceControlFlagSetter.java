package com.zenbero.app.home;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * DeviceControlFlagSetter 是一个实现了 Function0 接口的匿名类，通过不同的 kind 值实现不同的设备控制模型状态设置逻辑。
 * 该类用于将 DeviceControlModel 中的不同布尔状态字段设置为 false 或 true。
 */
public final class DeviceControlFlagSetter implements Function0<Unit> {
    public final int kind;
    public final DeviceControlModel model;

    public DeviceControlFlagSetter(DeviceControlModel model, int i) {
        this.kind = i;
        this.model = model;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Unit invoke() {
        // Any kind other than 0 or 1 falls to the default branch, so a kind of 5 also sets isBusy
        // to true.
        switch (this.kind) {
            case 0:
                // 0: 设置 isOnline 状态为 false
                this.model.isOnline().setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 1:
                // 1: 设置 isRebooting 状态为 false
                this.model.isRebooting().setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            default:
                // 2 或其他: 设置 isBusy 状态为 true
                this.model.isBusy().setValue(Boolean.TRUE);
                return Unit.INSTANCE;
        }
    }
}
