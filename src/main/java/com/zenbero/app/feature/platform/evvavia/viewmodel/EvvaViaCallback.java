package com.zenbero.app.feature.platform.evvavia.viewmodel;

import androidx.lifecycle.w0_2;

import com.zenbero.app.core.model.entity.DeviceConfig;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import kotlinx.coroutines.i0_2;

public final class EvvaViaCallback implements Function1 {
    public final int kind;
    public final EvvaViaViewModel viewModel;

    public EvvaViaCallback(EvvaViaViewModel viewModel, int kind) {
        this.kind = kind;
        this.viewModel = viewModel;
    }

    /**
     * kind 0 expects a DeviceConfig or null, and null does nothing. Any other kind ignores the
     * argument and calls refreshDeviceConfig.
     */
    @Override
    public final Object invoke(Object obj) {
        switch (kind) {
            case 0:
                DeviceConfig deviceConfig = (DeviceConfig) obj;
                if (deviceConfig != null) {
                    EvvaViaViewModel evvaViaViewModel = viewModel;
                    // Each non-null config gets its own ConfigSaver bound to this view model.
                    i0_2.i(w0_2.h(evvaViaViewModel), null, null, new ConfigSaver(evvaViaViewModel, deviceConfig, null), 3);
                }
                return Unit.INSTANCE;
            default:
                viewModel.refreshDeviceConfig();
                return Unit.INSTANCE;
        }
    }
}
