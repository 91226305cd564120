/*
 * Routes the results of device-group operations into DeviceGroupChildrenViewModel's state flows.
 * Variant 0 applies a freshly loaded device list. Variants 1 and 2 each clear one busy flag and
 * navigate back with a refresh request. Any other variant marks deletion in progress and reloads
 * devices. The deleting flag is set to true by the default variant and cleared by variant 0 when a
 * non-null list arrives.
 */
package com.zenbero.app.feature.grouping.viewmodel;

import uistate.EmptyState;
import uistate.LoadedState;

import java.util.List;

import kotlin.TuplesKt;
import kotlin.Unit;
import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function1;

import kotlinx.coroutines.flow.MutableStateFlow;

public final class DeviceGroupChildrenCallback implements Function1<Object, Unit> {
    public final DeviceGroupChildrenViewModel viewModel;
    public final int variant;

    public DeviceGroupChildrenCallback(DeviceGroupChildrenViewModel viewModel, int variant) {
        this.variant = variant;
        this.viewModel = viewModel;
    }

    @Override
    public final Unit invoke(Object result) {
        switch (this.variant) {
            case 0: {
                List list = (List) result;
                // On null nothing changes, including deleting, which then keeps its current value.
                if (list != null) {
                    DeviceGroupChildrenViewModel viewModel = this.viewModel;
                    MutableStateFlow deleting = viewModel.getDeleting();
                    MutableStateFlow loadState = viewModel.getLoadState();
                    Boolean notDeleting = Boolean.FALSE;
                    deleting.getClass();
                    // Clearing deleting first means observers see the busy flag drop before the
                    // load state and the list change.
                    deleting.setValue(notDeleting);
                    // An empty list gives EmptyState and any other list gives LoadedState; the
                    // list is then stored as is.
                    if (list.isEmpty()) {
                        loadState.getClass();
                        loadState.setValue(EmptyState.INSTANCE);
                    } else {
                        loadState.getClass();
                        loadState.setValue(LoadedState.INSTANCE);
                    }
                    MutableStateFlow devices = viewModel.getDevices();
                    devices.getClass();
                    devices.setValue(list);
                }
                return Unit.INSTANCE;
            }
            case 1: {
                // The cast rejects a non-Boolean result, but the value does not change the
                // outcome: loadingMore is cleared and navigation always carries refresh set to
                // true.
                Boolean success = (Boolean) result;
                DeviceGroupChildrenViewModel viewModel = this.viewModel;
                MutableStateFlow loadingMore = viewModel.getLoadingMore();
                Boolean notLoading = Boolean.FALSE;
                loadingMore.getClass();
                loadingMore.setValue(notLoading);
                viewModel.navigateBackWithResult(MapsKt.mapOf(TuplesKt.to("refresh", Boolean.TRUE)));
                return Unit.INSTANCE;
            }
            case 2: {
                // Mirrors variant 1 but clears selecting instead of loadingMore.
                Boolean success = (Boolean) result;
                DeviceGroupChildrenViewModel viewModel = this.viewModel;
                MutableStateFlow selecting = viewModel.getSelecting();
                Boolean notSelecting = Boolean.FALSE;
                selecting.getClass();
                selecting.setValue(notSelecting);
                viewModel.navigateBackWithResult(MapsKt.mapOf(TuplesKt.to("refresh", Boolean.TRUE)));
                return Unit.INSTANCE;
            }
            default: {
                Boolean success = (Boolean) result;
                DeviceGroupChildrenViewModel viewModel = this.viewModel;
                MutableStateFlow deleting = viewModel.getDeleting();
                // deleting is set to true before loadDevices is called, so it is already true when
                // that call starts.
                Boolean isDeleting = Boolean.TRUE;
                deleting.getClass();
                deleting.setValue(isDeleting);
                viewModel.loadDevices();
                return Unit.INSTANCE;
            }
        }
    }
}
