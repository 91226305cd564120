package com.zenbero.app.feature.grouping.viewmodel;

import state.EmptyState;
import state.LoadedState;

import java.util.List;

import kotlin.TuplesKt;
import kotlin.Unit;
import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function1;

import kotlinx.coroutines.flow.p1;

/**
 * Result handlers for DeviceCheckViewModel. Variant 0 receives the loaded device list; the other
 * variants receive an operation result.
 */
public final class DeviceCheckLoadCallback implements Function1 {
    public final DeviceCheckViewModel viewModel;
    public final int variant;

    public DeviceCheckLoadCallback(DeviceCheckViewModel viewModel, int variant) {
        this.variant = variant;
        this.viewModel = viewModel;
    }

    @Override
    public final Object invoke(Object result) {
        switch (this.variant) {
            case 0: {
                DeviceCheckViewModel viewModel = this.viewModel;
                p1 loadState = viewModel.loadState;
                List list = (List) result;
                // A null list leaves the load state, the devices and the refreshing flag
                // unchanged.
                if (list != null) {
                    boolean isEmpty = list.isEmpty();
                    Object emptyState = EmptyState.INSTANCE;
                    // An empty list still replaces the devices, so old rows are cleared along with
                    // setting the empty state.
                    if (isEmpty) {
                        loadState.getClass();
                        loadState.l(null, emptyState);
                    } else {
                        loadState.getClass();
                        loadState.l(null, LoadedState.INSTANCE);
                    }
                    p1 devices = viewModel.devices;
                    devices.getClass();
                    devices.l(null, list);
                    p1 refreshing = viewModel.refreshing;
                    Boolean notRefreshing = Boolean.FALSE;
                    refreshing.getClass();
                    refreshing.l(null, notRefreshing);
                }
                return Unit.INSTANCE;
            }
            case 1: {
                // The Boolean is never read. The screen always returns with refresh set to true,
                // whatever the outcome.
                Boolean success = (Boolean) result;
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
