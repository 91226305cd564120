package com.zenbero.app.setting;

import androidx.compose.runtime.w3_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * One action covers three settings: variant 0 turns off notifications, 1 auto-play, and any other
 * value auto-update. Each call only writes FALSE.
 */
public final class ResetSettingAction implements Function0 {
    public final int variant;
    public final AppSettingModel model;

    public ResetSettingAction(AppSettingModel appSettingModel, int i) {
        this.variant = i;
        this.model = appSettingModel;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                ((w3_2) this.model.enableNotification).setValue(Boolean.FALSE);
                break;
            case 1:
                ((w3_2) this.model.enableAutoPlay).setValue(Boolean.FALSE);
                break;
            default:
                ((w3_2) this.model.enableAutoUpdate).setValue(Boolean.FALSE);
                break;
        }
        return Unit.INSTANCE;
    }
}
