/*
 * One Function2 class serves six different Compose restart lambdas, and caseKind picks which one
 * runs. Kinds 0 to 4 share the pager-state constructor and forward the same seven arguments to
 * pager composables in different classes and packages. The String constructor fixes caseKind at 5,
 * which falls to the default branch and redraws ComposableScreens.PrimaryButton. The fields are
 * typed as Object so both constructors can share them, and each branch casts state and modifier
 * back to the type its constructor stored.
 */
package com.zenbero.app.feature.device.view;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import app.compose.AppUtils;
import app.compose.ComposeUtils;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import app.compose.util.ComposableScreens;

public final class DeviceComposableCall implements Function2 {
    /**
     * Picks the branch in invoke: values 0 to 4 each select one pager composable, and any other
     * value, such as 5 from the String constructor, selects the button.
     */
    public final int caseKind;
    /**
     * Holds a pager state for kinds 0 to 4 and the button text for the String constructor. Invoke
     * casts it according to caseKind.
     */
    public final Object state;
    public final int flags;
    public final boolean enabled;
    /**
     * Holds a Function1 for kinds 0 to 4 and a Modifier for the button. It must match caseKind, or
     * the cast in invoke throws ClassCastException.
     */
    public final Object modifier;
    public final Function0 onAction;
    /**
     * Fed into updateChangedFlags for kinds 0 to 4. The button branch passes it on as the final
     * argument instead.
     */
    public final int changedFlags;

    /**
     * The caller chooses caseKind here. The same six stored values then feed whichever of the five
     * pager composables that kind selects.
     */
    public DeviceComposableCall(androidx.compose.foundation.pager.s0_2 state1, int flags1, boolean enabled1, Function1 modifier1, Function0 onAction1, int changedFlags1, int caseKind) {
        this.caseKind = caseKind;
        this.state = state1;
        this.flags = flags1;
        this.enabled = enabled1;
        this.modifier = modifier1;
        this.onAction = onAction1;
        this.changedFlags = changedFlags1;
    }

    /**
     * Always builds the button variant: caseKind is fixed at 5, so invoke takes the default
     * branch.
     */
    public DeviceComposableCall(String text, Modifier modifier1, boolean enabled1, Function0 onAction1, int flags1, int changedFlags1) {
        this.caseKind = 5;
        this.state = text;
        this.modifier = modifier1;
        this.enabled = enabled1;
        this.onAction = onAction1;
        this.flags = flags1;
        this.changedFlags = changedFlags1;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.caseKind) {
            case 0: {
                androidx.compose.foundation.pager.s0_2 pagerState = (androidx.compose.foundation.pager.s0_2) this.state;
                Function1 function1 = (Function1) this.modifier;
                Composer composer = (Composer) obj;
                ((Integer) obj2).intValue();
                // The stored flags are OR-ed with 1 before updateChangedFlags. For example, a
                // stored 6 becomes 7 and a stored 7 stays 7. The Integer in obj2 is unboxed but
                // its value is not used.
                int changed = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                ComposeUtils.DeviceSelectionPager(pagerState, this.flags, this.enabled, function1, this.onAction, composer, changed);
                return Unit.INSTANCE;
            }
            case 1: {
                androidx.compose.foundation.pager.s0_2 pagerState = (androidx.compose.foundation.pager.s0_2) this.state;
                Function1 function1 = (Function1) this.modifier;
                Composer composer = (Composer) obj;
                ((Integer) obj2).intValue();
                int changed = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                // Uses the same argument order as case 0. Only the target differs: here it is
                // DeviceSelectionScreenKt in this package.
                DeviceSelectionScreenKt.DevicePagerSync(pagerState, this.flags, this.enabled, function1, this.onAction, composer, changed);
                return Unit.INSTANCE;
            }
            case 2: {
                androidx.compose.foundation.pager.s0_2 pagerState = (androidx.compose.foundation.pager.s0_2) this.state;
                Function1 function1 = (Function1) this.modifier;
                Composer composer = (Composer) obj;
                ((Integer) obj2).intValue();
                int changed = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                AppUtils.AuthorizeCarousel(pagerState, this.flags, this.enabled, function1, this.onAction, composer, changed);
                return Unit.INSTANCE;
            }
            case 3: {
                androidx.compose.foundation.pager.s0_2 pagerState = (androidx.compose.foundation.pager.s0_2) this.state;
                Function1 function1 = (Function1) this.modifier;
                Composer composer = (Composer) obj;
                ((Integer) obj2).intValue();
                int changed = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                // Cases 3 and 4 call composables from the store feature package rather than from
                // this one.
                com.zenbero.app.feature.store.view.DeviceSelectionScreenKt.DevicePagerSection(pagerState, this.flags, this.enabled, function1, this.onAction, composer, changed);
                return Unit.INSTANCE;
            }
            case 4: {
                androidx.compose.foundation.pager.s0_2 pagerState = (androidx.compose.foundation.pager.s0_2) this.state;
                Function1 function1 = (Function1) this.modifier;
                Composer composer = (Composer) obj;
                ((Integer) obj2).intValue();
                int changed = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                com.zenbero.app.feature.store.view.DeviceStoreComposables.SyncPagerState(pagerState, this.flags, this.enabled, function1, this.onAction, composer, changed);
                return Unit.INSTANCE;
            }
            default: {
                // Here flags holds the changed flags and changedFlags the default-argument mask
                String str = (String) this.state;
                Modifier buttonModifier = (Modifier) this.modifier;
                Composer composer = (Composer) obj;
                ((Integer) obj2).getClass();
                // The low bit is OR-ed into flags rather than changedFlags. For example, flags 0
                // gives updateChangedFlags(1).
                int changed = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                ComposableScreens.PrimaryButton(str, buttonModifier, this.enabled, this.onAction, composer, changed, this.changedFlags);
                return Unit.INSTANCE;
            }
        }
    }
}
