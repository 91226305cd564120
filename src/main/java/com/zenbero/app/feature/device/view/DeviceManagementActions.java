package com.zenbero.app.feature.device.view;

import com.zenbero.app.core.model.request.ServerRebootParam;
import com.zenbero.app.core.net.result.NetResultHandler;
import com.zenbero.app.feature.device.viewmodel.DeviceManagementViewModel;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import app.ui.AbstractDecoder;

/**
 * Variants 0 and 2 clear a mode flag and send a request for the current tab's devices. 1, 3, 4 and
 * the default only clear a flag.
 */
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
                kotlinx.coroutines.flow.p1 mutableSelectAll = this.$viewModel.mutableSelectAll;
                // The flag is cleared before the request is sent, so it stays FALSE whatever the
                // request's outcome.
                mutableSelectAll.l(null, Boolean.FALSE);
                DeviceManagementViewModel vm = this.$viewModel;
                // The list comes from detailFlows at the currently selected tab. A tab index
                // outside detailFlows throws.
                List selectedDevices = (List) ((kotlinx.coroutines.flow.p1) vm.detailFlows.get(((Number) vm.mutableSelectedTab.getValue()).intValue())).getValue();
                // Reboot passes DeviceActionHandler code 1 and reset passes 2. Both build
                // ServerRebootParam with 0.
                NetResultHandler.handleNetResult(androidx.lifecycle.w0_2.h(vm), AbstractDecoder.wrap(vm.pageRepository.serverReboot(new ServerRebootParam(selectedDevices, 0))), false, null, new DeviceActionHandler(vm, 1), null, 44);
                return Unit.INSTANCE;
            case 1:
                kotlinx.coroutines.flow.p1 mutableSelectAll2 = this.$viewModel.mutableSelectAll;
                mutableSelectAll2.l(null, Boolean.FALSE);
                return Unit.INSTANCE;
            case 2:
                // Reset clears edit mode, whereas reboot clears select-all. Each confirm variant
                // clears the same flag as its paired cancel variant.
                kotlinx.coroutines.flow.p1 mutableEditMode = this.$viewModel.mutableEditMode;
                mutableEditMode.l(null, Boolean.FALSE);
                DeviceManagementViewModel vm2 = this.$viewModel;
                List selectedDevices2 = (List) ((kotlinx.coroutines.flow.p1) vm2.detailFlows.get(((Number) vm2.mutableSelectedTab.getValue()).intValue())).getValue();
                NetResultHandler.handleNetResult(androidx.lifecycle.w0_2.h(vm2), AbstractDecoder.wrap(vm2.pageRepository.serverReset(new ServerRebootParam(selectedDevices2, 0))), false, null, new DeviceActionHandler(vm2, 2), null, 44);
                return Unit.INSTANCE;
            case 3:
                kotlinx.coroutines.flow.p1 mutableEditMode2 = this.$viewModel.mutableEditMode;
                mutableEditMode2.l(null, Boolean.FALSE);
                return Unit.INSTANCE;
            case 4:
                kotlinx.coroutines.flow.p1 mutableDeleteMode = this.$viewModel.mutableDeleteMode;
                mutableDeleteMode.l(null, Boolean.FALSE);
                return Unit.INSTANCE;
            // Identical to variant 4; both only clear mutableDeleteMode.
            default:
                kotlinx.coroutines.flow.p1 mutableDeleteMode2 = this.$viewModel.mutableDeleteMode;
                mutableDeleteMode2.l(null, Boolean.FALSE);
                return Unit.INSTANCE;
        }
    }
}
