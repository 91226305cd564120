/*
 * Kotlin no-argument callback that switches off one boolean setting in the shared AppSettingModel,
 * choosing which one by the variant fixed at construction.
 */
package com.zenbero.app.setting;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ResetSettingAction implements Function0 {
    public final int variant;
    public final AppSettingModel model;

    public ResetSettingAction(AppSettingModel appSettingModel, int i) {
        this.variant = i;
        this.model = appSettingModel;
    }

    @Override
    public final Object invoke() {
        // Variant 0 turns off notifications and 1 turns off auto-play; every other value, negative
        // ones included, turns off auto-update.
        switch (this.variant) {
            case 0:
                this.model.getEnableNotification().setValue(Boolean.FALSE);
                break;
            case 1:
                this.model.getEnableAutoPlay().setValue(Boolean.FALSE);
                break;
            default:
                this.model.getEnableAutoUpdate().setValue(Boolean.FALSE);
                break;
        }
        return Unit.INSTANCE;
    }
}
