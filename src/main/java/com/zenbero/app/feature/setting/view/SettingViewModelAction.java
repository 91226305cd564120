/*
 * No-argument callbacks bound to a SettingViewModel, where the action number picks which flow to
 * set to false. Action 1 also logs out. It clears the current account, removes USER_KEY_CACHE_KEY
 * from the MMKV store, and launches LogoutCoroutine in the view model's scope.
 */
package com.zenbero.app.feature.setting.view;

import androidx.lifecycle.ViewModelKt;

import com.zenbero.app.UserSessionKt;
import com.zenbero.app.feature.setting.viewmodel.LogoutCoroutine;
import com.zenbero.app.feature.setting.viewmodel.SettingViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class SettingViewModelAction implements Function0 {
    public final int action;
    public final SettingViewModel viewModel;

    public SettingViewModelAction(SettingViewModel settingViewModel, int i) {
        this.action = i;
        this.viewModel = settingViewModel;
    }

    @Override
    public final Object invoke() {
        // Actions 0, 1 and 2 have their own branches; any other value clears getSwitchIdSheetFlow.
        switch (this.action) {
            case 0:
                this.viewModel.getHasCacheFlow().setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 1:
                SettingViewModel settingViewModel = this.viewModel;
                settingViewModel.getAutoUpdateFlow().setValue(Boolean.FALSE);
                // The account and the cached user entry are cleared on the calling thread before
                // the coroutine is launched, so both are gone by the time LogoutCoroutine starts.
                UserSessionKt.setCurrentAccount(null);
                UserSessionKt.getMmkv().remove(UserSessionKt.USER_KEY_CACHE_KEY);
                // The coroutine runs in viewModelScope with an empty context and default start, so
                // it is cancelled when that scope is cancelled.
                BuildersKt.launch(ViewModelKt.getViewModelScope(settingViewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new LogoutCoroutine(settingViewModel));
                return Unit.INSTANCE;
            case 2:
                this.viewModel.getAutoUpdateFlow().setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            default:
                this.viewModel.getSwitchIdSheetFlow().setValue(Boolean.FALSE);
                return Unit.INSTANCE;
        }
    }
}
