package com.zenbero.app.feature.setting.view;

import androidx.lifecycle.ViewModelKt;

import com.zenbero.app.UserSessionKt;
import com.zenbero.app.feature.setting.viewmodel.LogoutCoroutine;
import com.zenbero.app.feature.setting.viewmodel.SettingViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import kotlinx.coroutines.i0_2;

public final class SettingViewModelAction implements Function0 {
    public final int action;
    public final SettingViewModel viewModel;

    public SettingViewModelAction(SettingViewModel settingViewModel, int i) {
        this.action = i;
        this.viewModel = settingViewModel;
    }

    @Override
    public final Object invoke() {
        // Actions 0, 2 and the default each clear a single flag. Action 1 logs out.
        switch (this.action) {
            case 0:
                this.viewModel.hasCacheFlow.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 1:
                SettingViewModel settingViewModel = this.viewModel;
                settingViewModel.autoUpdateFlow.setValue(Boolean.FALSE);
                // The account and cached user key are cleared synchronously before LogoutCoroutine
                // is handed off. Local session state is gone whatever the coroutine later does.
                UserSessionKt.currentAccount = null;
                UserSessionKt.getMmkv().remove(UserSessionKt.USER_KEY_CACHE_KEY);
                i0_2.i(ViewModelKt.getViewModelScope(settingViewModel), null, null, new LogoutCoroutine(settingViewModel, null), 3);
                return Unit.INSTANCE;
            case 2:
                this.viewModel.autoUpdateFlow.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            default:
                this.viewModel.switchIdSheetFlow.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
        }
    }
}
