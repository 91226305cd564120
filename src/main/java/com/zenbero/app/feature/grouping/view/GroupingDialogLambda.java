/*
 * Composable body that draws one of four dialogs or panels, chosen by which of four constructors
 * built it. Each constructor fixes kind and spreads its arguments over one shared set of fields,
 * so group, items, onSelect and onDismiss hold different types for different kinds. invoke casts
 * these fields back by kind and forwards them to GroupSelectDialog, CardPager, AuthForm or
 * AuthConfirmDialog, together with the composer and a flags value from b_2.E(1). If a
 * constructor's field assignments change, the matching branch of invoke must change too, because
 * the casts must agree with what was stored.
 */
package com.zenbero.app.feature.grouping.view;

import devicestate.AuthorizeDeviceState;

import animation.AnimationKt;

// 分组对话框 Lambda：按 kind 调用对应的弹窗 Composable
public final class GroupingDialogLambda implements kotlin.jvm.functions.Function2 {

    /**
     * Set only by the constructors, to a value from 0 to 3. invoke sends 3 to the default branch.
     */
    public final int kind;
    /**
     * Holds an AuthorizeDeviceState for kind 0, a Map for kind 1, and a String for kinds 2 and 3.
     */
    public final Object group;
    /**
     * Holds a List for kinds 0 and 1, and a String for kinds 2 and 3.
     */
    public final Object items;
    public final boolean enabled;
    public final kotlin.jvm.functions.Function0 onConfirm;
    public final kotlin.jvm.functions.Function0 onCancel;
    /**
     * Typed as the general kotlin.Function so it can hold a Function1 for kinds 0 to 2 and a
     * Function0 for kind 3.
     */
    public final kotlin.Function onSelect;
    /**
     * Holds a Function0 for kinds 0 and 3, a Function3 for kind 1, and a Function1 for kind 2.
     */
    public final kotlin.Function onDismiss;

    /** kind=0 */
    public GroupingDialogLambda(
            AuthorizeDeviceState group,
            java.util.List items,
            kotlin.jvm.functions.Function0 onConfirm,
            kotlin.jvm.functions.Function0 onCancel,
            kotlin.jvm.functions.Function1 onSelect,
            boolean enabled,
            kotlin.jvm.functions.Function0 onDismiss,
            int changedFlags) {
        this.kind = 0;
        this.group = group;
        this.items = items;
        this.onConfirm = onConfirm;
        this.onCancel = onCancel;
        this.onSelect = onSelect;
        this.enabled = enabled;
        this.onDismiss = onDismiss;
    }

    /** kind=1 */
    public GroupingDialogLambda(
            boolean enabled,
            java.util.List items,
            java.util.Map group,
            kotlin.jvm.functions.Function0 onConfirm,
            kotlin.jvm.functions.Function0 onCancel,
            kotlin.jvm.functions.Function1 onSelect,
            kotlin.jvm.functions.Function3 onDismiss,
            int changedFlags) {
        // The Map is stored in group rather than in a field of its own, so the kind 1 branch reads
        // it from there.
        this.kind = 1;
        this.enabled = enabled;
        this.items = items;
        this.group = group;
        this.onConfirm = onConfirm;
        this.onCancel = onCancel;
        this.onSelect = onSelect;
        this.onDismiss = onDismiss;
    }

    /** kind=2 */
    public GroupingDialogLambda(
            java.lang.String group,
            java.lang.String items,
            boolean enabled,
            kotlin.jvm.functions.Function0 onConfirm,
            kotlin.jvm.functions.Function0 onCancel,
            kotlin.jvm.functions.Function1 onSelect,
            kotlin.jvm.functions.Function1 onDismiss,
            int changedFlags) {
        // The two strings are stored in group and items in parameter order, and AuthForm receives
        // them in that same order.
        this.kind = 2;
        this.group = group;
        this.items = items;
        this.enabled = enabled;
        this.onConfirm = onConfirm;
        this.onCancel = onCancel;
        this.onSelect = onSelect;
        this.onDismiss = onDismiss;
    }

    // kind=3
    public GroupingDialogLambda(
            boolean enabled,
            java.lang.String group,
            java.lang.String items,
            kotlin.jvm.functions.Function0 onConfirm,
            kotlin.jvm.functions.Function0 onCancel,
            kotlin.jvm.functions.Function0 onDismiss,
            kotlin.jvm.functions.Function0 onSelect,
            int changedFlags) {
        // Unlike the other constructors, this one assigns onDismiss before onSelect, and both are
        // Function0 values. AuthConfirmDialog also receives onDismiss before onSelect.
        this.kind = 3;
        this.enabled = enabled;
        this.group = group;
        this.items = items;
        this.onConfirm = onConfirm;
        this.onCancel = onCancel;
        this.onDismiss = onDismiss;
        this.onSelect = onSelect;
    }

    @Override
    public final Object invoke(Object composer, Object changedFlags) {
        switch (this.kind) {
            case 0: {
                // Each branch casts only the fields whose type depends on kind. onConfirm,
                // onCancel and enabled have one type for all kinds and are used directly.
                AuthorizeDeviceState group =
                        (AuthorizeDeviceState) this.group;
                java.util.List items = (java.util.List) this.items;
                kotlin.jvm.functions.Function1 onSelect =
                        (kotlin.jvm.functions.Function1) this.onSelect;
                kotlin.jvm.functions.Function0 onDismiss =
                        (kotlin.jvm.functions.Function0) this.onDismiss;
                androidx.compose.runtime.Composer composer2 = (androidx.compose.runtime.Composer) composer;
                ((Number) changedFlags).intValue();
                int i = androidx.compose.runtime.b_2.E(1);
                // The argument order matches the kind 0 constructor: group, items, the two
                // Function0 callbacks, onSelect, enabled, and then onDismiss.
                AnimationKt.GroupSelectDialog(
                        group,
                        items,
                        this.onConfirm,
                        this.onCancel,
                        onSelect,
                        this.enabled,
                        onDismiss,
                        composer2,
                        i);
                return kotlin.Unit.INSTANCE;
            }

            case 1: {
                java.util.List items = (java.util.List) this.items;
                java.util.Map group =
                        (java.util.Map) this.group;
                kotlin.jvm.functions.Function1 onSelect =
                        (kotlin.jvm.functions.Function1) this.onSelect;
                kotlin.jvm.functions.Function3 onDismiss =
                        (kotlin.jvm.functions.Function3) this.onDismiss;
                androidx.compose.runtime.Composer composer2 = (androidx.compose.runtime.Composer) composer;
                ((Number) changedFlags).intValue();
                int i = androidx.compose.runtime.b_2.E(1);
                // enabled comes first, then the list, then the Map held in group, which mirrors
                // the kind 1 constructor's parameter order.
                com.zenbero.app.feature.home.view.HomeScreenKt.CardPager(
                        this.enabled,
                        items,
                        group,
                        this.onConfirm,
                        this.onCancel,
                        onSelect,
                        onDismiss,
                        composer2,
                        i);
                return kotlin.Unit.INSTANCE;
            }

            case 2: {
                // Casting a null to String succeeds, so a null group or items value reaches
                // AuthForm unchanged.
                java.lang.String group =
                        (java.lang.String) this.group;
                java.lang.String items = (java.lang.String) this.items;
                kotlin.jvm.functions.Function1 onSelect =
                        (kotlin.jvm.functions.Function1) this.onSelect;
                kotlin.jvm.functions.Function1 onDismiss =
                        (kotlin.jvm.functions.Function1) this.onDismiss;
                androidx.compose.runtime.Composer composer2 = (androidx.compose.runtime.Composer) composer;
                ((Number) changedFlags).intValue();
                int i = androidx.compose.runtime.b_2.E(1);
                app.ui.util3.ComposeUiHelpers.AuthForm(
                        group,
                        items,
                        this.enabled,
                        this.onConfirm,
                        this.onCancel,
                        onSelect,
                        onDismiss,
                        composer2,
                        i);
                return kotlin.Unit.INSTANCE;
            }

            // Only kind 3 instances arrive here, because the constructors set kind to 0 to 3 only.
            // The casts assume two Strings and two Function0 callbacks.
            default: {
                java.lang.String group =
                        (java.lang.String) this.group;
                java.lang.String items = (java.lang.String) this.items;
                kotlin.jvm.functions.Function0 onDismiss =
                        (kotlin.jvm.functions.Function0) this.onDismiss;
                kotlin.jvm.functions.Function0 onSelect =
                        (kotlin.jvm.functions.Function0) this.onSelect;
                androidx.compose.runtime.Composer composer2 = (androidx.compose.runtime.Composer) composer;
                ((Number) changedFlags).intValue();
                int i = androidx.compose.runtime.b_2.E(1);
                app.compose.AuthCardComposables.AuthConfirmDialog(
                        this.enabled,
                        group,
                        items,
                        this.onConfirm,
                        this.onCancel,
                        onDismiss,
                        onSelect,
                        composer2,
                        i);
                return kotlin.Unit.INSTANCE;
            }
        }
    }
}
