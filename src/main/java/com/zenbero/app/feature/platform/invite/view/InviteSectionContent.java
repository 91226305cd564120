/*
 * Composable lambda that captures navigation state, a code, an enabled flag, selection and click
 * callbacks, an item list and a selected index. On invoke it passes all of these, with the
 * Composer, to com.bumptech.glide.d_2.n.
 */
package com.zenbero.app.feature.platform.invite.view;

import androidx.compose.runtime.Composer;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import navigation.NavigationHelper;

public final class InviteSectionContent implements Function2 {
    public final String code;
    /**
     * Flags given at construction. invoke sets bit 0 on them before passing them through b_2.E, so
     * 4 becomes 5 and 5 stays 5.
     */
    public final int changeFlags;
    public final boolean enabled;
    public final List items;
    public final NavigationHelper uiState;
    public final Function0 onClick;
    public final Function1 onItemClick;
    public final Function1 onSelect;
    public final int selectedIndex;

    public InviteSectionContent(NavigationHelper navigationHelper, String str, boolean z, Function1 function1, Function0 function0, List list, int i, Function1 function12, int i2) {
        this.uiState = navigationHelper;
        this.code = str;
        this.enabled = z;
        this.onSelect = function1;
        this.onClick = function0;
        this.items = list;
        this.selectedIndex = i;
        this.onItemClick = function12;
        this.changeFlags = i2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int i = this.changeFlags | 1;
        // obj2 is not read here, so only the stored flags reach the call, whatever the caller
        // passes.
        com.bumptech.glide.d_2.n(this.uiState, this.code, this.enabled, this.onSelect, this.onClick, this.items, this.selectedIndex, this.onItemClick, (Composer) obj, androidx.compose.runtime.b_2.E(i));
        return Unit.INSTANCE;
    }
}
