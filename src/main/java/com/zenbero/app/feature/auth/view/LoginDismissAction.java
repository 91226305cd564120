/*
 * Zero-argument callback that resets one piece of LoginViewModel state: variant 0 sets the flow
 * returned by getShowDialog() to false, and any other variant sets the value returned by
 * getResetState() to 0.
 */
package com.zenbero.app.feature.auth.view;

import com.zenbero.app.feature.auth.viewmodel.LoginViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import kotlinx.coroutines.flow.MutableStateFlow;

public final class LoginDismissAction implements Function0 {
    public final int variant;
    public final LoginViewModel viewModel;

    public LoginDismissAction(LoginViewModel loginViewModel, int i) {
        this.variant = i;
        this.viewModel = loginViewModel;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                MutableStateFlow<Boolean> mutableFlowValue = this.viewModel.getShowDialog();
                Boolean bool = Boolean.FALSE;
                // getClass throws NullPointerException if getShowDialog() returned null, before
                // any value is written.
                mutableFlowValue.getClass();
                mutableFlowValue.setValue(bool);
                return Unit.INSTANCE;
            default:
                this.viewModel.getResetState().setValue(0);
                return Unit.INSTANCE;
        }
    }
}
