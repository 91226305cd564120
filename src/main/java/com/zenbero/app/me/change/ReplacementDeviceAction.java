/*
 * No-argument callback that sets one flag on a ReplacementDeviceModel, chosen by actionKind. Kind
 * 0 clears loading. Kinds 1 and 3 set and clear confirmation. Kind 2 validates the form before
 * setting submitting. Any other kind clears submitting.
 */
package com.zenbero.app.me.change;

import android.widget.Toast;

import com.zenbero.app.core.utils.ApiEnvConfig;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ReplacementDeviceAction implements Function0 {
    public final int actionKind;
    public final ReplacementDeviceModel model;

    public ReplacementDeviceAction(ReplacementDeviceModel replacementDeviceModel, int i) {
        actionKind = i;
        model = replacementDeviceModel;
    }

    @Override
    public final Object invoke() {
        switch (actionKind) {
            case 0:
                model.isLoading().setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 1:
                model.isConfirmed().setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            case 2:
                ReplacementDeviceModel replacementDeviceModel = model;
                // Validate the form before submitting
                if (replacementDeviceModel.getDeviceList().isEmpty()) {
                    // The toast uses the application context from ApiEnvConfig, so this branch
                    // needs no Activity.
                    Toast.makeText(ApiEnvConfig.appContext(), "请选择设备", Toast.LENGTH_SHORT).show();
                } else if (replacementDeviceModel.selectedDevices == null) {
                    Toast.makeText(ApiEnvConfig.appContext(), "请选择套餐类型", Toast.LENGTH_SHORT).show();
                } else if (replacementDeviceModel.selectedIndexValue() == -1) {
                    Toast.makeText(ApiEnvConfig.appContext(), "请选择更换原因", Toast.LENGTH_SHORT).show();
                } else {
                    replacementDeviceModel.isSubmitting().setValue(Boolean.TRUE);
                }
                return Unit.INSTANCE;
            case 3:
                model.isConfirmed().setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            default:
                model.isSubmitting().setValue(Boolean.FALSE);
                return Unit.INSTANCE;
        }
    }
}
