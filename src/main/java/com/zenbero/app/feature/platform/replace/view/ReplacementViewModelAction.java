/*
 * No-argument callbacks bound to a ReplacementViewModel, where the action number decides what
 * invoke does. The actions clear confirm visibility, commit the chosen change reason, submit a
 * device replacement, or hide the overlay. Both the commit and the submit take the reason title
 * from the LoginProviderType entry at the index held in getRetryCount. The submit builds a
 * ReplaceParam from the view model's current state and hands the repository flow to
 * NetResultHandler.collectResult in the view model's scope.
 */
package com.zenbero.app.feature.platform.replace.view;

import androidx.lifecycle.ViewModelKt;

import android.widget.Toast;

import com.zenbero.app.core.net.result.NetResultHandlerKt;
import com.zenbero.app.core.utils.ApiEnvConfig;

import com.zenbero.app.core.model.request.ReplaceParam;
import com.zenbero.app.core.net.result.NetResultHandler;
import com.zenbero.app.feature.platform.replace.viewmodel.ReplacementViewModel;

import login.LoginProviderType;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ReplacementViewModelAction implements Function0 {
    /**
     * Values 0, 1 and 2 have their own branches; any other value takes the default, which only
     * hides the overlay.
     */
    public final int action;
    public final ReplacementViewModel viewModel;

    public ReplacementViewModelAction(ReplacementViewModel replacementViewModel, int i) {
        this.action = i;
        this.viewModel = replacementViewModel;
    }

    @Override
    public final Object invoke() {
        switch (this.action) {
            case 0:
                this.viewModel.getConfirmVisible().setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 1:
                ReplacementViewModel replacementViewModel = this.viewModel;
                // The retry count is used as an index into LoginProviderType.getEntries(), so it
                // must lie between 0 and size minus 1, or get throws IndexOutOfBoundsException.
                // For a value of 2, the third entry's title becomes the change reason.
                replacementViewModel.getChangeReason().setValue(LoginProviderType.getEntries().get(((Number) replacementViewModel.getRetryCount().getValue()).intValue()).getTitle());
                replacementViewModel.getConfirmVisible().setValue(Boolean.FALSE);
                replacementViewModel.setReasonSelected(true);
                return Unit.INSTANCE;
            case 2:
                ReplacementViewModel replacementViewModel2 = this.viewModel;
                replacementViewModel2.setOverlayVisible(false);
                replacementViewModel2.isChecked().setValue(Boolean.TRUE);
                // All request fields are read at tap time, after the overlay is hidden and
                // isChecked is set.
                ReplaceParam replaceParam = new ReplaceParam((List) replacementViewModel2.getSelectedIds().getValue(), replacementViewModel2.getVipType().getValue(), "0", LoginProviderType.getEntries().get(((Number) replacementViewModel2.getRetryCount().getValue()).intValue()).getTitle(), replacementViewModel2.getRequestRemark().getValue());
                // A refusal shows the server's message; code "200" toasts and goes back to the reloading list.
                NetResultHandler.collectResult(ViewModelKt.getViewModelScope(replacementViewModel2), NetResultHandlerKt.toStateFlow(replacementViewModel2.getPageRepository().replaceDevices(replaceParam)), true, null, data -> Unit.INSTANCE, code -> {
                    // The data lambda ignores its value, and here only code "200" leads to any
                    // action; every other code does nothing further in this lambda.
                    if (code.equals("200")) {
                        Toast.makeText(ApiEnvConfig.appContext(), "\u66f4\u6362\u6210\u529f", Toast.LENGTH_SHORT).show();
                        // Runs after the toast is shown and only for "200", so a failed
                        // replacement keeps the current list.
                        replacementViewModel2.refresh();
                    }
                    return Unit.INSTANCE;
                });
                return Unit.INSTANCE;
            default:
                // Unlike case 2, this branch only clears the overlay and sends no request.
                this.viewModel.setOverlayVisible(false);
                return Unit.INSTANCE;
        }
    }
}
