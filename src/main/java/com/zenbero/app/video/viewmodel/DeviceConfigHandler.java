/*
 * Function1 used by the video view model. Variant 0 ignores its argument and starts
 * loadDeviceConfig with the stored completion callback; other variants take a loaded DeviceConfig,
 * save it in a coroutine and then signal completion.
 */
package com.zenbero.app.video.viewmodel;

import androidx.lifecycle.ViewModelKt;

import com.zenbero.app.core.model.entity.DeviceConfig;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class DeviceConfigHandler implements Function1 {
    public final int variant;
    public final VideoPlayNewViewModel viewModel;
    public final Function0 onDone;

    public DeviceConfigHandler(VideoPlayNewViewModel videoPlayNewViewModel, Function0 function0, int i) {
        this.variant = i;
        this.viewModel = videoPlayNewViewModel;
        this.onDone = function0;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.variant) {
            case 0:
                this.viewModel.loadDeviceConfig(this.onDone);
                return Unit.INSTANCE;
            default:
                DeviceConfig deviceConfig = (DeviceConfig) obj;
                if (deviceConfig != null) {
                    VideoPlayNewViewModel videoPlayNewViewModel = this.viewModel;
                    // launch returns without waiting for the save to finish, so onDone can run
                    // before the config is stored; a null config skips both the save and onDone.
                    BuildersKt.launch(ViewModelKt.getViewModelScope(videoPlayNewViewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new SaveVideoConfigCoroutine(videoPlayNewViewModel, deviceConfig));
                    this.onDone.invoke();
                }
                return Unit.INSTANCE;
        }
    }
}
