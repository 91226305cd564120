/*
 * Draws the home header bar as a Compose content lambda. It captures the title, the expanded flag,
 * the item list and five callbacks, then on invoke forwards them to HomeScreenKt.HeaderBar unless
 * the skip check lets it return early.
 */
package com.zenbero.app.feature.home.view;

import androidx.compose.runtime.Composer;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class HomeSectionContent implements Function2 {
    public final String title;

    public final boolean expanded;

    public final Function0 onTitleClick;

    public final Function1 onOptionSelected;

    public final Function0 onAddClick;

    public final Function0 onEditClick;

    public final Function0 onDismiss;

    public final List items;

    public HomeSectionContent(String title, boolean expanded, Function0 onTitleClick, Function1 onOptionSelected, Function0 onAddClick, Function0 onEditClick, Function0 onDismiss, List items) {
        this.title = title;
        this.expanded = expanded;
        this.onTitleClick = onTitleClick;
        this.onOptionSelected = onOptionSelected;
        this.onAddClick = onAddClick;
        this.onEditClick = onEditClick;
        this.onDismiss = onDismiss;
        this.items = items;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        // With changedArg 2 or 6 the low two bits are 2, and if composerImpl.D() is true the call
        // ends after T() without drawing; values such as 0 or 3 always draw.
        if ((((Number) changedArg).intValue() & 3) == 2) {
            androidx.compose.runtime.v_2 composerImpl = (androidx.compose.runtime.v_2) composer;
            if (composerImpl.D()) {
                composerImpl.T();
                return Unit.INSTANCE;
            }
        }
        // HeaderBar receives 0 as its flags rather than a value derived from changedArg.
        HomeScreenKt.HeaderBar(this.title, this.expanded, this.onTitleClick, this.onOptionSelected, this.onAddClick, this.onEditClick, this.onDismiss, this.items, composer, 0);
        return Unit.INSTANCE;
    }
}
