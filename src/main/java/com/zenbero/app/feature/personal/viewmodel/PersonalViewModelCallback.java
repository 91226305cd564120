/*
 * One Function1 class serves two callbacks on a PersonalViewModel, and the type given to the
 * constructor picks which one runs. Type 0 takes a User and launches a SaveUserCoroutine for it.
 * Any other type takes an Integer and writes it to the view model's tab index. A null argument is
 * ignored in both cases, and Unit is returned either way.
 */
package com.zenbero.app.feature.personal.viewmodel;

import androidx.lifecycle.ViewModelKt;

import com.zenbero.app.core.model.entity.User;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import kotlin.coroutines.EmptyCoroutineContext;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class PersonalViewModelCallback implements Function1<Object, Unit> {
    public final int type;
    public final PersonalViewModel viewModel;

    public PersonalViewModelCallback(PersonalViewModel personalViewModel, int i) {
        this.type = i;
        this.viewModel = personalViewModel;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Unit invoke(Object obj) {
        switch (this.type) {
            case 0:
                User user = (User) obj;
                if (user != null) {
                    PersonalViewModel personalViewModel = this.viewModel;
                    personalViewModel.getClass();
                    // The coroutine runs in viewModelScope with an empty context and default
                    // start, so it is cancelled when that scope is cancelled.
                    BuildersKt.launch(ViewModelKt.getViewModelScope(personalViewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new SaveUserCoroutine(personalViewModel, user));
                }
                return Unit.INSTANCE;
            default:
                Integer num = (Integer) obj;
                if (num != null) {
                    this.viewModel.getTabIndex().setValue(num);
                }
                return Unit.INSTANCE;
        }
    }
}
