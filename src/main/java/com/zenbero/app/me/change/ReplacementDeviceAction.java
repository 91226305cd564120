package com.zenbero.app.me.change;

import androidx.compose.runtime.w3_2;

import com.bumptech.glide.d_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Callback for the device-replacement screen. Kind 2 validates before submitting; every other kind
 * sets a single flag.
 */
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
                ((w3_2) model.isLoading).setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 1:
                ((w3_2) model.isConfirmed).setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            case 2:
                ReplacementDeviceModel replacementDeviceModel = model;
                // Validate the form before submitting
                if (replacementDeviceModel.deviceList.isEmpty()) {
                    d_2.a0("请选择设备");
                } else if (replacementDeviceModel.selectedDevices == null) {
                    d_2.a0("请选择套餐类型");
                } else if (replacementDeviceModel.getSelectedIndex() == -1) {
                    d_2.a0("请选择更换原因");
                } else {
                    ((w3_2) replacementDeviceModel.isSubmitting).setValue(Boolean.TRUE);
                }
                return Unit.INSTANCE;
            case 3:
                ((w3_2) model.isConfirmed).setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            default:
                ((w3_2) model.isSubmitting).setValue(Boolean.FALSE);
                return Unit.INSTANCE;
        }
    }
}
