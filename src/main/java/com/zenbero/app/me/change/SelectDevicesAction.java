/*
 * No-argument callback that changes selection-screen state on a SelectDevicesModel, chosen by
 * actionKind. Kinds 0 and 2 turn edit mode off and on. Kinds 1 and 3 set the sort order. Any other
 * kind toggles select-all. Only kind 2 may start asynchronous work; every other kind writes state
 * and returns at once.
 */
package com.zenbero.app.me.change;

import androidx.compose.runtime.snapshots.SnapshotStateList;
import androidx.lifecycle.ViewModelKt;

import java.util.List;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class SelectDevicesAction implements Function0 {
    public final int actionKind;
    public final SelectDevicesModel model;

    public SelectDevicesAction(SelectDevicesModel selectDevicesModel, int i) {
        actionKind = i;
        model = selectDevicesModel;
    }

    @Override
    public final Object invoke() {
        switch (actionKind) {
            case 0:
                model.isEditMode().setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 1:
                model.isSortDescending().setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 2:
                SelectDevicesModel selectDevicesModel = model;
                // Edit mode is switched on before any load starts, so it does not wait for the
                // coroutine.
                selectDevicesModel.isEditMode().setValue(Boolean.TRUE);
                // Load the data only once, when nothing has been loaded yet
                if (selectDevicesModel.getCheckedDevices().getValue().isEmpty()) {
                    // The load runs in the model's viewModelScope with the default start. invoke
                    // therefore returns before the load finishes, and the work is cancelled when
                    // the ViewModel is cleared.
                    BuildersKt.launch(ViewModelKt.getViewModelScope(selectDevicesModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (Function2) (scope, cont) -> new LoadDeviceGroupsAction(selectDevicesModel).load((Continuation) cont));
                }
                return Unit.INSTANCE;
            case 3:
                model.isSortDescending().setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            default:
                SelectDevicesModel selectDevicesModel2 = model;
                boolean booleanValue = selectDevicesModel2.isSelectAll().getValue().booleanValue();
                SnapshotStateList<Integer> listMutable = selectDevicesModel2.getSelectedDevices();
                // The flag is flipped first and then read back, so the branch below follows the
                // new value. Turning select-all on fills the list, and turning it off empties it.
                selectDevicesModel2.isSelectAll().setValue(Boolean.valueOf(!booleanValue));
                if (selectDevicesModel2.isSelectAll().getValue().booleanValue()) {
                    int size = selectDevicesModel2.getDevices().getValue().size();
                    // Indices 0 to size-1 of devices are added, not the devices themselves. With 3
                    // devices this adds 0, 1 and 2; an empty list adds nothing. An index ticked
                    // before is not added again.
                    for (int i = 0; i < size; i++) {
                        if (!listMutable.contains(Integer.valueOf(i))) listMutable.add(Integer.valueOf(i));
                    }
                } else {
                    // Clearing removes every selected index, including ones ticked one by one
                    // before select-all was used.
                    listMutable.clear();
                }
                return Unit.INSTANCE;
        }
    }
}
