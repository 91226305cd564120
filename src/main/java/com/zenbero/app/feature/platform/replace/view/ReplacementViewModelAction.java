package com.zenbero.app.feature.platform.replace.view;

import androidx.lifecycle.ViewModelKt;

import app.ui.AbstractDecoder;

import com.zenbero.app.core.model.request.ReplaceParam;
import com.zenbero.app.core.net.result.NetResultHandler;
import com.zenbero.app.feature.platform.replace.viewmodel.ReplacementViewModel;

import login.LoginProviderType;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ReplacementViewModelAction implements Function0 {
    public final int action;
    public final ReplacementViewModel viewModel;

    public ReplacementViewModelAction(ReplacementViewModel replacementViewModel, int i) {
        this.action = i;
        this.viewModel = replacementViewModel;
    }

    @Override
    public final Object invoke() {
        // Action 0 hides the confirm sheet and any value above 2 hides the overlay. Actions 1 and
        // 2 read retryCount as an index.
        switch (this.action) {
            case 0:
                this.viewModel.confirmVisible.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 1:
                ReplacementViewModel replacementViewModel = this.viewModel;
                // retryCount must be a valid index into LoginProviderType.getEntries(), or this
                // throws IndexOutOfBoundsException.
                replacementViewModel.changeReason.setValue(LoginProviderType.getEntries().get(((Number) replacementViewModel.retryCount.getValue()).intValue()).getTitle());
                replacementViewModel.confirmVisible.setValue(Boolean.FALSE);
                // Set after the title is stored, so a failed lookup above leaves reasonSelected
                // unchanged.
                replacementViewModel.reasonSelected = true;
                return Unit.INSTANCE;
            case 2:
                ReplacementViewModel replacementViewModel2 = this.viewModel;
                replacementViewModel2.setOverlayVisible(false);
                replacementViewModel2.protocolChecked.setValue(Boolean.TRUE);
                // All request fields are read at tap time, after the overlay is hidden and
                // protocolChecked is set.
                ReplaceParam replaceParam = new ReplaceParam((List) replacementViewModel2.selectedIds.getValue(), (String) replacementViewModel2.vipType.getValue(), "0", LoginProviderType.getEntries().get(((Number) replacementViewModel2.retryCount.getValue()).intValue()).getTitle(), (String) replacementViewModel2.note.getValue());
                NetResultHandler.handle(ViewModelKt.getViewModelScope(replacementViewModel2), AbstractDecoder.toStateFlow(replacementViewModel2.repository.replaceDevices(replaceParam)), false, null, new coil.disk.b_2(8, replacementViewModel2), new androidx.navigation.compose.k_2(24, replacementViewModel2), 12);
                return Unit.INSTANCE;
            default:
                this.viewModel.setOverlayVisible(false);
                return Unit.INSTANCE;
        }
    }
}
