/*
 * Function2 with two roles chosen by kind. Kind 0 is a Compose restart lambda that redraws
 * DeviceSelectionScreen for the view model. Kind 1 is a handler taking a String and a Throwable
 * that marks the selected tab's group state as LoadState.FAILED.
 */
package com.zenbero.app.feature.device.view;

import com.zenbero.app.feature.device.viewmodel.DeviceSelectionViewModel;

import java.util.List;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import state.LoadState;

public final class DeviceSelectionCallback implements Function2 {
    public final int kind;
    public final DeviceSelectionViewModel viewModel;

    /**
     * The one-argument form builds the failure handler (kind 1).
     */
    public DeviceSelectionCallback(DeviceSelectionViewModel viewModel) {
        this.kind = 1;
        this.viewModel = viewModel;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int changed;
        switch (this.kind) {
            case 0:
                Composer composer = (Composer) obj;
                ((Integer) obj2).getClass();
                // As in the other restart lambdas, obj2 is only type-checked and the flags are
                // rebuilt from 1.
                changed = RecomposeScopeImplKt.updateChangedFlags(1);
                DeviceSelectionScreenKt.DeviceSelectionScreen(this.viewModel, composer, changed);
                break;
            default:
                String str = (String) obj;
                Throwable th = (Throwable) obj2;
                DeviceSelectionViewModel viewModel = this.viewModel;
                // Mark the state of the currently selected tab as failed
                kotlinx.coroutines.flow.p1 groupState = (kotlinx.coroutines.flow.p1) ((List) viewModel.deviceGroupsFlow.getValue()).get(((Number) viewModel.selectedTabFlow.getValue()).intValue());
                // The group is found by using the selected tab value as an index into the
                // deviceGroupsFlow list. An index outside that list makes get throw
                // IndexOutOfBoundsException before any state is touched.
                groupState.getClass();
                groupState.l(null, LoadState.FAILED);
                break;
        }
        return Unit.INSTANCE;
    }

    /**
     * The two-argument form builds the screen-rendering lambda (kind 0).
     */
    public DeviceSelectionCallback(DeviceSelectionViewModel viewModel, int kind) {
        this.kind = 0;
        this.viewModel = viewModel;
    }
}
