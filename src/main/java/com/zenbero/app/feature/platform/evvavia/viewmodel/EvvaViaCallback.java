/*
 * Function1 callback for EvvaViaViewModel whose behavior is fixed by kind. With kind 0 it receives
 * a DeviceConfig and starts a coroutine in the view model's scope that saves it through
 * ConfigSaver. With any other kind it ignores its argument and asks the view model to refresh the
 * device config. Each call returns Unit without waiting for the save.
 */
package com.zenbero.app.feature.platform.evvavia.viewmodel;

import androidx.lifecycle.ViewModelKt;

import com.zenbero.app.core.model.entity.DeviceConfig;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class EvvaViaCallback implements Function1 {
    public final int kind;
    public final EvvaViaViewModel viewModel;

    public EvvaViaCallback(EvvaViaViewModel viewModel, int kind) {
        this.kind = kind;
        this.viewModel = viewModel;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (kind) {
            case 0:
                DeviceConfig deviceConfig = (DeviceConfig) obj;
                // A null config is ignored: no ConfigSaver is built and no coroutine starts.
                if (deviceConfig != null) {
                    EvvaViaViewModel evvaViaViewModel = viewModel;
                    ConfigSaver saver = new ConfigSaver(evvaViaViewModel, deviceConfig);
                    // Launching in viewModelScope ties the save to the view model's lifetime, so
                    // it is cancelled when the view model is cleared; EmptyCoroutineContext adds
                    // nothing to the scope's own context.
                    BuildersKt.launch(ViewModelKt.getViewModelScope(evvaViaViewModel), EmptyCoroutineContext.INSTANCE,
                            CoroutineStart.DEFAULT, (scope, continuation) -> saver.save(continuation));
                }
                return Unit.INSTANCE;
            default:
                viewModel.refreshDeviceConfig();
                return Unit.INSTANCE;
        }
    }
}
