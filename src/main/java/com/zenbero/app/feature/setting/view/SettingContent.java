/*
 * One composable lambda class serves two screens, and which one depends on the constructor used.
 * The Function1 constructor sets mode 0 and shows ComposeUtils.SettingsActionList. The
 * NavigationController constructor sets mode 1 and shows AppUtils.EditPasswordScreen. stateHolder
 * and model are typed Object, so each branch casts them back to the types its constructor
 * accepted.
 */
package com.zenbero.app.feature.setting.view;

import androidx.compose.runtime.Composer;

import app.compose.AppUtils;
import app.compose.util.ComposeUtils;

import com.zenbero.app.personCenter.MobileCodeEditPasswordModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import navigation.NavigationController;

public final class SettingContent implements Function2 {
    /**
     * 0 comes from the Function1 constructor and 1 from the NavigationController one; any non-zero
     * mode takes the edit-password branch.
     */
    public final int mode;
    public final Object stateHolder;
    public final boolean enabled;
    public final Object model;

    public SettingContent(NavigationController stateHolder, boolean enabled, MobileCodeEditPasswordModel model, int changedFlags) {
        this.mode = 1;
        this.stateHolder = stateHolder;
        this.enabled = enabled;
        this.model = model;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int nextAvailableId;
        switch (mode) {
            case 0:
                Function1 stateHolder = (Function1) this.stateHolder;
                Function1 model = (Function1) this.model;
                Composer composer = (Composer) obj;
                ((Integer) obj2).intValue();
                nextAvailableId = androidx.compose.runtime.b_2.E(1);
                ComposeUtils.SettingsActionList(enabled, stateHolder, model, composer, nextAvailableId);
                return Unit.INSTANCE;
            default:
                // A mode-1 instance is only built by the NavigationController constructor, so
                // these casts match the stored types.
                NavigationController stateHolder2 = (NavigationController) this.stateHolder;
                MobileCodeEditPasswordModel model2 = (MobileCodeEditPasswordModel) this.model;
                Composer composer2 = (Composer) obj;
                ((Integer) obj2).intValue();
                nextAvailableId = androidx.compose.runtime.b_2.E(1);
                AppUtils.EditPasswordScreen(stateHolder2, enabled, model2, composer2, nextAvailableId);
                return Unit.INSTANCE;
        }
    }

    public SettingContent(boolean enabled, Function1 stateHolder, Function1 model, int changedFlags) {
        this.mode = 0;
        this.enabled = enabled;
        this.stateHolder = stateHolder;
        this.model = model;
    }
}
