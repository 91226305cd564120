/*
 * Zero-argument callbacks that act on the view model held in $this_launchTabLoading, with variant
 * choosing both the action and the view model class the field is cast to. Variants 0 to 2 pass
 * Boolean.TRUE to l on the flow at index $position of that view model's tab list, then start a
 * reset job for the same index. Variants 3 and 4 record $position as a selected index. The default
 * stores it as an alpha value and also writes it to MMKV.
 */
package com.zenbero.app.feature.device.view;

import androidx.compose.runtime.q3_2;
import androidx.compose.runtime.w3_2;

import com.tencent.mmkv.MMKV;
import com.zenbero.app.UserSessionKt;
import com.zenbero.app.feature.device.viewmodel.DeviceSelectionViewModel;
import com.zenbero.app.feature.device.viewmodel.TabLoadingResetJob;
import com.zenbero.app.feature.platform.fileupload.viewmodel.FileAddViewModel;
import com.zenbero.app.me.buy.PaymentOrderModel;
import com.zenbero.app.me.change.ChooseSytemModel;
import com.zenbero.app.setting.SettingDefaults;
import com.zenbero.app.setting.SphereAlphaModel;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ViewModelActionRunner implements Function0 {
    // Picks which of the merged lambda bodies runs.
    public final int variant;
    /**
     * Holds a tab index in variants 0 to 2, a selected index in variants 3 and 4, and an alpha
     * value in the default case.
     */
    public final int $position;
    public final androidx.lifecycle.c1_2 $this_launchTabLoading;

    /**
     * The field's static type is c1_2 and each case casts it. A variant paired with the wrong view
     * model therefore throws ClassCastException when invoked.
     */
    public ViewModelActionRunner(androidx.lifecycle.c1_2 $this_launchTabLoading, int $position, int variant) {
        this.variant = variant;
        this.$this_launchTabLoading = $this_launchTabLoading;
        this.$position = $position;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                DeviceSelectionViewModel $this$launchTabLoading_u24lambda_u240 = (DeviceSelectionViewModel) this.$this_launchTabLoading;
                int tabIndex = $position;
                // The tab list is read from roomsFlow at call time. A $position outside its range
                // makes List.get throw IndexOutOfBoundsException before anything is changed.
                kotlinx.coroutines.flow.p1 $this$launchTabLoading_u24lambda_u240_u24lambda_u241 = (kotlinx.coroutines.flow.p1) ((List) $this$launchTabLoading_u24lambda_u240.roomsFlow.getValue()).get(tabIndex);
                $this$launchTabLoading_u24lambda_u240_u24lambda_u241.l(null, Boolean.TRUE);
                // The flow is updated before the job is created, and the job receives the same
                // view model and index.
                kotlinx.coroutines.i0_2.i(androidx.lifecycle.w0_2.h($this$launchTabLoading_u24lambda_u240), null, null, new TabLoadingResetJob($this$launchTabLoading_u24lambda_u240, tabIndex, null), 3);
                return Unit.INSTANCE;
            case 1:
                FileAddViewModel $this$launchTabLoading_u24lambda_u24 = (FileAddViewModel) this.$this_launchTabLoading;
                int tabIndex2 = $position;
                // categoryLoadingFlows is indexed directly, without the getValue() step that cases
                // 0 and 2 use.
                kotlinx.coroutines.flow.p1 $this$launchTabLoading_u24lambda_u24_u24lambda_u241 = (kotlinx.coroutines.flow.p1) $this$launchTabLoading_u24lambda_u24.categoryLoadingFlows.get(tabIndex2);
                $this$launchTabLoading_u24lambda_u24_u24lambda_u241.l(null, Boolean.TRUE);
                kotlinx.coroutines.i0_2.i(androidx.lifecycle.w0_2.h($this$launchTabLoading_u24lambda_u24), null, null, new com.zenbero.app.feature.platform.fileupload.viewmodel.ClearTabFlagDelayed($this$launchTabLoading_u24lambda_u24, tabIndex2, null), 3);
                return Unit.INSTANCE;
            case 2:
                com.zenbero.app.feature.store.viewmodel.DeviceSelectionViewModel $this$launchTabLoading_u24lambda_u240_u242 = (com.zenbero.app.feature.store.viewmodel.DeviceSelectionViewModel) this.$this_launchTabLoading;
                int tabIndex3 = $position;
                // Follows the same steps as case 0, but reads the tab list from filterList and
                // starts a ResetTabLoadingBlock.
                kotlinx.coroutines.flow.p1 $this$launchTabLoading_u24lambda_u240_u242_u24lambda_u241 = (kotlinx.coroutines.flow.p1) ((List) $this$launchTabLoading_u24lambda_u240_u242.filterList.getValue()).get(tabIndex3);
                $this$launchTabLoading_u24lambda_u240_u242_u24lambda_u241.l(null, Boolean.TRUE);
                kotlinx.coroutines.i0_2.i(androidx.lifecycle.w0_2.h($this$launchTabLoading_u24lambda_u240_u242), null, null, new com.zenbero.app.feature.store.viewmodel.ResetTabLoadingBlock($this$launchTabLoading_u24lambda_u240_u242, tabIndex3, null), 3);
                return Unit.INSTANCE;
            case 3:
                PaymentOrderModel vm = (PaymentOrderModel) this.$this_launchTabLoading;
                ((q3_2) vm.selectedIndex).m($position);
                return Unit.INSTANCE;
            case 4:
                ChooseSytemModel vm2 = (ChooseSytemModel) this.$this_launchTabLoading;
                // Here the position reaches selectedIndexMutable through x1_2.q rather than
                // through a method on the field.
                androidx.compose.runtime.x1_2.q($position, vm2.selectedIndexMutable, null);
                return Unit.INSTANCE;
            default:
                SphereAlphaModel vm3 = (SphereAlphaModel) this.$this_launchTabLoading;
                ((w3_2) vm3.alpha).setValue(Integer.valueOf($position));
                MMKV mmkv = UserSessionKt.getMmkv();
                // Reading the field makes sure SettingDefaults is initialised.
                List settingItems = SettingDefaults.items;
                // The stored number is read back from alpha after setValue rather than taken from
                // $position. The persisted value therefore matches whatever alpha holds at that
                // moment.
                mmkv.putInt("SphereAlphaModelCacheAlphaKey", ((Number) ((w3_2) vm3.alpha).getValue()).intValue());
                return Unit.INSTANCE;
        }
    }
}
