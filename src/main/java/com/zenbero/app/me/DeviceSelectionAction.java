/*
 * Runs actions for the category at index pagerState.j() of a DeviceManagerModel, with kind fixed
 * at construction. Kind 0 raises isLoading and then calls selectCategory. Kind 1 flips the
 * per-category flag in allSelected and makes the matching entry of getSelectionStates() agree with
 * it. Kind 2 and any higher kind each clear one dialog flag and then call runBatchAction, passing
 * 0 or 1 respectively.
 */
package com.zenbero.app.me;

import androidx.compose.foundation.pager.s0_2;
import androidx.compose.runtime.t1_2;
import androidx.compose.runtime.w3_2;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class DeviceSelectionAction implements Function0 {

    public final int kind;
    public final DeviceManagerModel owner;
    public final s0_2 pagerState;

    public DeviceSelectionAction(DeviceManagerModel deviceManagerModel, s0_2 pagerState, int kind) {
        this.kind = kind;
        this.owner = deviceManagerModel;
        this.pagerState = pagerState;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0: {
                DeviceManagerModel deviceManagerModel = owner;
                t1_2 isLoading = deviceManagerModel.isLoading;

                ((w3_2) isLoading).setValue(Boolean.TRUE);
                deviceManagerModel.selectCategory(pagerState.j());

                return Unit.INSTANCE;
            }
            case 1: {
                DeviceManagerModel deviceManagerModel = owner;
                androidx.compose.runtime.snapshots.a0_2 selectedFlags = (androidx.compose.runtime.snapshots.a0_2) ((w3_2) deviceManagerModel.allSelected).getValue();
                androidx.compose.runtime.snapshots.d0_2 selectedDevices = deviceManagerModel.getSelectionStates();
                s0_2 pager = pagerState;
                int calledGetterOf = pager.j();
                t1_2 allSelected = deviceManagerModel.allSelected;

                // Reads the current flag for this index and negates it; for example, false becomes
                // true, which sends control into the add branch below.
                boolean newSelected = !((Boolean) ((androidx.compose.runtime.snapshots.a0_2) ((w3_2) allSelected).getValue()).get(pager.j())).booleanValue();

                // selectedFlags was read from allSelected just above, so the get on the next line
                // reads back this write.
                selectedFlags.set(calledGetterOf, newSelected);
                if (((Boolean) ((androidx.compose.runtime.snapshots.a0_2) ((w3_2) allSelected).getValue()).get(pager.j())).booleanValue()) {
                    // If the category is now selected, add all devices to selection state
                    if (selectedDevices.get(pager.j()) == null) {
                        // Creates an empty entry on first selection so the loop below has
                        // somewhere to add indices.
                        selectedDevices.put(pager.j(), new androidx.compose.runtime.snapshots.a0_2());
                    }

                    List list = (List) deviceManagerModel.deviceLists.get(pager.j());
                    // A missing device list counts as zero devices: the entry is still created but
                    // stays empty.
                    int deviceCount = list != null ? list.size() : 0;
                    // Example: with 3 devices the entry receives 0, 1 and 2.
                    for (int index = 0; index < deviceCount; index++) {
                        androidx.compose.runtime.snapshots.a0_2 selection = (androidx.compose.runtime.snapshots.a0_2) selectedDevices.get(pager.j());
                        // Mark each device as selected by adding their index to the selection state
                        if (selection != null) {
                            selection.add(Integer.valueOf(index));
                        }
                    }
                } else {
                    // If the category is now unselected, clear selection state for its devices
                    androidx.compose.runtime.snapshots.a0_2 selection = (androidx.compose.runtime.snapshots.a0_2) selectedDevices.get(pager.j());
                    // An absent entry is left absent rather than created.
                    if (selection != null) {
                        selection.clear();
                    }
                }

                return Unit.INSTANCE;
            }
            case 2: {
                DeviceManagerModel deviceManagerModel = owner;
                t1_2 restartDialog = deviceManagerModel.showRestartDialog;

                ((w3_2) restartDialog).setValue(Boolean.FALSE);
                // The restart flag is cleared before the batch call, which gets action code 0 and
                // the current page index; the last two arguments are null.
                DeviceManagerModel.runBatchAction(deviceManagerModel, 0, pagerState.j(), null, null);

                return Unit.INSTANCE;
            }
            default: {
                DeviceManagerModel deviceManagerModel = owner;
                t1_2 factoryDialog = deviceManagerModel.showFactoryDialog;

                ((w3_2) factoryDialog).setValue(Boolean.FALSE);
                // Same order as kind 2, but clears showFactoryDialog and passes action code 1.
                DeviceManagerModel.runBatchAction(deviceManagerModel, 1, pagerState.j(), null, null);

                return Unit.INSTANCE;
            }
        }
    }
}
