/*
 * Applies the result of a device-check operation to DeviceCheckViewModel's state flows or to
 * navigation. Variant 0 takes a loaded device list and updates the load state, the device list and
 * the refreshing flag. Every other variant ignores its Boolean result and navigates back with a
 * refresh request.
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

public final class DeviceCheckLoadCallback implements Function1<Object, Unit> {
    public final DeviceCheckViewModel viewModel;
    public final int variant;

    public DeviceCheckLoadCallback(DeviceCheckViewModel viewModel, int variant) {
        this.variant = variant;
        this.viewModel = viewModel;
    }

    @Override
    public final Unit invoke(Object result) {
        switch (this.variant) {
            case 0: {
                DeviceCheckViewModel viewModel = this.viewModel;
                MutableStateFlow loadState = viewModel.getLoadState();
                List list = (List) result;
                // A null list leaves all three flows untouched, so refreshing keeps its current
                // value.
                if (list != null) {
                    boolean isEmpty = list.isEmpty();
                    Object emptyState = EmptyState.INSTANCE;
                    // An empty list yields EmptyState and any other list yields LoadedState; for
                    // example, a two-device list sets LoadedState, stores both devices and sets
                    // refreshing to false.
                    if (isEmpty) {
                        loadState.getClass();
                        loadState.setValue(emptyState);
                    } else {
                        loadState.getClass();
                        loadState.setValue(LoadedState.INSTANCE);
                    }
                    // Each setValue publishes on its own, so an observer can see the new load
                    // state before devices holds the new list.
                    MutableStateFlow devices = viewModel.getDevices();
                    devices.getClass();
                    devices.setValue(list);
                    MutableStateFlow refreshing = viewModel.getRefreshing();
                    Boolean notRefreshing = Boolean.FALSE;
                    refreshing.getClass();
                    refreshing.setValue(notRefreshing);
                }
                return Unit.INSTANCE;
            }
            case 1: {
                Boolean success = (Boolean) result;
                // The Boolean is only cast, which throws for another type; the back result is
                // always a one-entry map with refresh set to true, whatever the outcome.
                this.viewModel.navigateBackWithResult(MapsKt.mapOf(TuplesKt.to("refresh", Boolean.TRUE)));
                return Unit.INSTANCE;
            }
            default: {
                Boolean success = (Boolean) result;
                this.viewModel.navigateBackWithResult(MapsKt.mapOf(TuplesKt.to("refresh", Boolean.TRUE)));
                return Unit.INSTANCE;
            }
        }
    }
}
