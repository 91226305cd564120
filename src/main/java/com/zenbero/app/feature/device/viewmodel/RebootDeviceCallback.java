/*
 * One-argument callback that casts the result it receives to DeviceRebootEntity and then asks the
 * stored view model to navigate back; both kind branches run exactly these steps.
 */
package com.zenbero.app.feature.device.viewmodel;

import com.zenbero.app.core.model.entity.DeviceRebootEntity;

// 设备重启结果回调：收到结果后调用 viewModel.navigateBack()
public final class RebootDeviceCallback implements kotlin.jvm.functions.Function1<Object, kotlin.Unit> {

    public final int kind;
     public final DeviceControlViewModel viewModel;

     public RebootDeviceCallback(DeviceControlViewModel deviceControlViewModel, int i) {
          this.kind= i;
          this.viewModel = deviceControlViewModel;
     }

    @Override
    public final kotlin.Unit invoke(Object entity) {
        switch (this.kind) {
            case 0: {
                 // The cast throws ClassCastException for an argument that is not a
                 // DeviceRebootEntity, before navigateBack is reached; a null argument passes the
                 // cast.
                 DeviceRebootEntity resetInfo = (DeviceRebootEntity) entity;
                 this.viewModel.navigateBack();
                 return kotlin.Unit.INSTANCE;
            } default: {
                 DeviceRebootEntity resetInfo = (DeviceRebootEntity) entity;
                 this.viewModel.navigateBack();
                 return kotlin.Unit.INSTANCE;
            }
        }
    }
}
