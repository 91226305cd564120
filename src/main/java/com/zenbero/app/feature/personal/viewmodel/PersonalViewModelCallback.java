package com.zenbero.app.feature.personal.viewmodel;

import androidx.compose.runtime.x1_2;
import androidx.lifecycle.w0_2;

import com.zenbero.app.core.model.entity.User;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import kotlinx.coroutines.i0_2;

/**
 * Dispatches on type: 0 expects a User and any other value expects an Integer. An argument of the
 * other type fails with ClassCastException.
 */
public final class PersonalViewModelCallback implements Function1 {
    public final int type;
    public final PersonalViewModel viewModel;

    public PersonalViewModelCallback(PersonalViewModel personalViewModel, int i) {
        this.type = i;
        this.viewModel = personalViewModel;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        switch (this.type) {
            case 0:
                User user = (User) obj;
                // A null user does nothing and still returns Unit.
                if (user != null) {
                    PersonalViewModel personalViewModel = this.viewModel;
                    // getClass() throws NullPointerException if viewModel is null, before anything
                    // is launched.
                    personalViewModel.getClass();
                    i0_2.i(w0_2.h(personalViewModel), null, null, new SaveUserCoroutine(personalViewModel, user, null), 3);
                }
                return Unit.INSTANCE;
            default:
                Integer num = (Integer) obj;
                // A null index is ignored and nothing else happens.
                if (num != null) {
                    x1_2.q(num.intValue(), this.viewModel.tabIndex, null);
                }
                return Unit.INSTANCE;
        }
    }
}
