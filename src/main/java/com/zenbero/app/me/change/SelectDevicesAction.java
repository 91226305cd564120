package com.zenbero.app.me.change;

import androidx.compose.runtime.snapshots.a0_2;
import androidx.compose.runtime.w3_2;
import androidx.lifecycle.w0_2;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Callback for the device-selection screen. Kinds 0 to 3 set edit mode or sort order, and any
 * other value toggles select-all.
 */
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
                ((w3_2) model.isEditMode).setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 1:
                ((w3_2) model.isSortDescending).setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 2:
                SelectDevicesModel selectDevicesModel = model;
                ((w3_2) selectDevicesModel.isEditMode).setValue(Boolean.TRUE);
                // Load the data only once, when nothing has been loaded yet
                if (((List) ((w3_2) selectDevicesModel.checkedDevices).getValue()).isEmpty()) {
                    kotlinx.coroutines.i0_2.i(w0_2.h(selectDevicesModel), null, null, new LoadDeviceGroupsAction(selectDevicesModel, null), 3);
                }
                return Unit.INSTANCE;
            case 3:
                ((w3_2) model.isSortDescending).setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            default:
                SelectDevicesModel selectDevicesModel2 = model;
                boolean booleanValue = ((Boolean) ((w3_2) selectDevicesModel2.isSelectAll).getValue()).booleanValue();
                a0_2 listMutable = selectDevicesModel2.selectedDevices;
                ((w3_2) selectDevicesModel2.isSelectAll).setValue(Boolean.valueOf(!booleanValue));
                // This reads the flag just written, so true means select-all was turned on by this
                // tap.
                if (((Boolean) ((w3_2) selectDevicesModel2.isSelectAll).getValue()).booleanValue()) {
                    int size = ((List) ((w3_2) selectDevicesModel2.devices).getValue()).size();
                    // Indices 0 to size-1 of devices are added, not the devices themselves. With 3
                    // devices this adds 0, 1 and 2; an empty list adds nothing.
                    for (int i = 0; i < size; i++) {
                        listMutable.add(Integer.valueOf(i));
                    }
                } else {
                    // Turning select-all off empties the whole selection, including items picked
                    // one by one.
                    listMutable.clear();
                }
                return Unit.INSTANCE;
        }
    }
}
