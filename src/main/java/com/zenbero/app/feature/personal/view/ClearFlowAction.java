/*
 * Callback that hides a dialog by setting the view model's showDialog flow to false. Both ids do
 * exactly the same thing.
 */
package com.zenbero.app.feature.personal.view;

import com.zenbero.app.feature.personal.viewmodel.PersonalCenterViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import kotlinx.coroutines.flow.MutableStateFlow;

public final class ClearFlowAction implements Function0 {

  public final int id;
  public final PersonalCenterViewModel viewModel;

  public ClearFlowAction(PersonalCenterViewModel viewModel, int i) {
    this.id = i;
    this.viewModel = viewModel;
  }

  @Override public final Object invoke() {
    switch (this.id) {
      case 0: {
        MutableStateFlow<Boolean> dialogFlow = this.viewModel.getShowDialog();
        Boolean value = Boolean.FALSE;
        // A MutableStateFlow ignores a value equal to its current one, so calling this while the
        // dialog is already hidden notifies no collectors.
        dialogFlow.setValue(value);
        return Unit.INSTANCE;
      }
      default: {
        MutableStateFlow<Boolean> dialogFlow = this.viewModel.getShowDialog();
        Boolean value = Boolean.FALSE;
        dialogFlow.setValue(value);
        return Unit.INSTANCE;
      }
    }
  }
}
