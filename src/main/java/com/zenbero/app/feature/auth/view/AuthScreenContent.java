/*
 * Composable content lambda that captures every argument of ComposeScreens.loginContent, plus a
 * flags int, and replays them when Compose invokes it with a composer. It has no variant and no
 * logic of its own: the constructor stores 33 values in parameter order, and invoke forwards them
 * in the same order, followed by the composer and a value derived from the stored flags.
 */
package com.zenbero.app.feature.auth.view;

import java.util.List;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.b_2;

import app.compose.ComposeScreens;

import uistate.ListUiState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class AuthScreenContent implements Function2 {
    public final q2.p_2 state;
    public final ListUiState listState;
    public final List items;
    public final int selectedIndex;
    public final String title;
    public final String subtitle;
    public final String hint;
    public final boolean visible;
    public final int maxLines;
    public final boolean enabled;
    public final Function2 onSubmit;
    public final Function0 onBack;
    public final Function1 onSelect;
    public final Function1 onChange;
    public final Function0 onRefresh;
    public final Function0 onRetry;
    public final Function0 onLoad;
    public final Function2 trailingContent;
    public final Function0 onPrimary;
    public final boolean loading;
    public final Function0 onSecondary;
    public final Function0 onTertiary;
    public final Function0 onCancel;
    public final Function1 onItemClick;
    public final boolean dismissible;
    public final Function1 onDismiss;
    public final boolean checked;
    public final Function1 onToggle;
    public final Function1 onInput;
    public final Function1 onFocus;
    public final List options;
    public final boolean expanded;
    public final Function0 onExpand;
    public final int flags;

    /**
     * Parameter order is the contract here: neighbours often share a type (function02 to
     * function04 are three Function0 in a row, function15 to function17 three Function1), so a
     * swapped pair would compile and quietly route a callback to the wrong slot. Keep this list,
     * the field list and the loginContent call in step.
     */
    public AuthScreenContent(q2.p_2 navigationHelper, ListUiState listUiState, List list, int i, String str, String str2, String str3, boolean z, int i2, boolean z2, Function2 function2, Function0 function0, Function1 function1, Function1 function12, Function0 function02, Function0 function03, Function0 function04, Function2 function22, Function0 function05, boolean z3, Function0 function06, Function0 function07, Function0 function08, Function1 function13, boolean z4, Function1 function14, boolean z5, Function1 function15, Function1 function16, Function1 function17, List list2, boolean z6, Function0 function09, int i3) {
        this.state = navigationHelper;
        this.listState = listUiState;
        this.items = list;
        this.selectedIndex = i;
        this.title = str;
        this.subtitle = str2;
        this.hint = str3;
        this.visible = z;
        this.maxLines = i2;
        this.enabled = z2;
        this.onSubmit = function2;
        this.onBack = function0;
        this.onSelect = function1;
        this.onChange = function12;
        this.onRefresh = function02;
        this.onRetry = function03;
        this.onLoad = function04;
        this.trailingContent = function22;
        this.onPrimary = function05;
        this.loading = z3;
        this.onSecondary = function06;
        this.onTertiary = function07;
        this.onCancel = function08;
        this.onItemClick = function13;
        this.dismissible = z4;
        this.onDismiss = function14;
        this.checked = z5;
        this.onToggle = function15;
        this.onInput = function16;
        this.onFocus = function17;
        this.options = list2;
        this.expanded = z6;
        this.onExpand = function09;
        this.flags = i3;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        // The second argument must be a non-null Integer, since getClass below throws
        // NullPointerException otherwise; its value is never used.
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        // The lowest bit is forced on before b_2.E: stored flags 0 become 1, 6 become 7, and 7
        // stays 7, with every other bit passed through unchanged.
        int updateChangedFlags = b_2.E(this.flags | 1);
        // Every stored field is passed exactly once, in declaration order, so adding a parameter
        // to loginContent means adding a field, a constructor parameter and an argument here, all
        // at the same position.
        ComposeScreens.loginContent(this.state, this.listState, this.items, this.selectedIndex, this.title, this.subtitle, this.hint, this.visible, this.maxLines, this.enabled, this.onSubmit, this.onBack, this.onSelect, this.onChange, this.onRefresh, this.onRetry, this.onLoad, this.trailingContent, this.onPrimary, this.loading, this.onSecondary, this.onTertiary, this.onCancel, this.onItemClick, this.dismissible, this.onDismiss, this.checked, this.onToggle, this.onInput, this.onFocus, this.options, this.expanded, this.onExpand, composer, updateChangedFlags);
        return Unit.INSTANCE;
    }
}
