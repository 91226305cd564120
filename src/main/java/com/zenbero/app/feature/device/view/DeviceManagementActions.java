/*
 * Click callbacks for the device management screen that act on one shared
 * DeviceManagementViewModel, with variant choosing the action. Variants 0 and 2 first turn off
 * select-all or edit mode. They then send a reboot or reset request for the device list of the
 * selected tab and pass the outcome to a DeviceActionHandler. The other variants only turn off
 * select-all, edit or delete mode.
 */
package com.zenbero.app.feature.device.view;

import com.zenbero.app.core.model.request.ServerRebootParam;
import androidx.lifecycle.ViewModelKt;

import com.zenbero.app.core.net.result.NetResultHandler;
import com.zenbero.app.core.net.result.NetResultHandlerKt;
import com.zenbero.app.feature.device.viewmodel.DeviceManagementViewModel;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class DeviceManagementActions implements Function0 {
    // Picks which of the merged lambda bodies runs.
    public final int variant;
    public final DeviceManagementViewModel $viewModel;

    public DeviceManagementActions(DeviceManagementViewModel $viewModel, int variant) {
        this.variant = variant;
        this.$viewModel = $viewModel;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                this.$viewModel.getMutableSelectAll().setValue(Boolean.FALSE);
                DeviceManagementViewModel vm = this.$viewModel;
                // The list is looked up when the callback runs, so it belongs to whichever tab is
                // selected at click time.
                List selectedDevices = vm.getDetailFlows().get(vm.getMutableSelectedTab().getValue()).getValue();
                // The request result is turned into a state flow and handed to collectResult with
                // the view model's scope, so it is not tied to the composable. DeviceActionHandler
                // variant 1 receives the outcome.
                NetResultHandler.collectResult(ViewModelKt.getViewModelScope(vm), NetResultHandlerKt.toStateFlow(vm.getPageRepository().serverReboot(new ServerRebootParam(selectedDevices, 0))), false, null, new DeviceActionHandler(vm, 1), null);
                return Unit.INSTANCE;
            case 1:
                this.$viewModel.getMutableSelectAll().setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 2:
                this.$viewModel.getMutableEditMode().setValue(Boolean.FALSE);
                DeviceManagementViewModel vm2 = this.$viewModel;
                List selectedDevices2 = vm2.getDetailFlows().get(vm2.getMutableSelectedTab().getValue()).getValue();
                // Follows the same steps as case 0, but ends edit mode, calls serverReset and
                // handles the outcome with DeviceActionHandler variant 2.
                NetResultHandler.collectResult(ViewModelKt.getViewModelScope(vm2), NetResultHandlerKt.toStateFlow(vm2.getPageRepository().serverReset(new ServerRebootParam(selectedDevices2, 0))), false, null, new DeviceActionHandler(vm2, 2), null);
                return Unit.INSTANCE;
            case 3:
                this.$viewModel.getMutableEditMode().setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 4:
                this.$viewModel.getMutableDeleteMode().setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            // Variant 4 and any unlisted variant both clear delete mode.
            default:
                this.$viewModel.getMutableDeleteMode().setValue(Boolean.FALSE);
                return Unit.INSTANCE;
        }
    }
}
