/*
 * One Function2 class serves two composables, and the mode set by the constructor picks which one
 * runs. The List-based constructor sets mode 0. invoke then casts the Object and Function fields
 * back to List, AuthorizeSelection and Function2 and calls AppUtils.DeviceList. The
 * NavigationHelper-based constructor sets mode 1. invoke then casts the same fields to
 * NavigationHelper, String and Function1 and calls FormComposables.AuthorizeContent. The field
 * names fit mode 0; in mode 1, title and content hold strings.
 */
package com.zenbero.app.feature.platform.authorize.view;

import androidx.compose.runtime.b_2;
import androidx.compose.runtime.o_2;

import authmodel.AuthorizeSelection;

import composables.AppUtils;

import forms.FormComposables;

import java.util.List;

import kotlin.Function;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import navigation.NavigationHelper;

public final class AuthorizeSectionContent implements Function2 {
    public final int mode;
    public final Object items;
    public final boolean enabled;
    public final Object title;
    public final Function0 onBack;
    public final Function0 onRetry;
    public final Object content;
    public final Function onSelect;
    public final int changed;
    public final boolean expanded;

    /**
     * Mode 1: items holds the NavigationHelper, title and content hold the two strings, and
     * onSelect holds a Function1. i becomes changed, which invoke ORs with 1 before passing it to
     * b_2.E.
     */
    public AuthorizeSectionContent(NavigationHelper navigationHelper, String str, String str2, boolean z, boolean z2, Function1 function1, Function0 function0, Function0 function02, int i) {
        this.mode = 1;
        this.items = navigationHelper;
        this.title = str;
        this.content = str2;
        this.enabled = z;
        this.expanded = z2;
        this.onSelect = function1;
        this.onBack = function0;
        this.onRetry = function02;
        this.changed = i;
    }

    /**
     * Mode 0: i is stored in changed and reaches DeviceList as an ordinary argument. The flags are
     * built from the constant 1 instead.
     */
    public AuthorizeSectionContent(List list, boolean z, AuthorizeSelection authorizeSelection, Function0 function0, Function0 function02, Function2 function2, Function2 function22, int i, boolean z2, int i2) {
        this.mode = 0;
        this.items = list;
        this.enabled = z;
        this.title = authorizeSelection;
        this.onBack = function0;
        this.onRetry = function02;
        this.content = function2;
        this.onSelect = function22;
        this.changed = i;
        this.expanded = z2;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        // Any mode other than 0 falls to the default branch. A value stored without the mode 1
        // field layout would fail there with a ClassCastException.
        switch (this.mode) {
            case 0:
                o_2 composer = (o_2) obj;
                ((Integer) obj2).getClass();
                int changedFlags = b_2.E(1);
                List list = (List) this.items;
                AuthorizeSelection authorizeSelection = (AuthorizeSelection) this.title;
                Function2 function2 = (Function2) this.content;
                Function2 function22 = (Function2) this.onSelect;
                // Unlike AuthorizeListContent, this path does not test the int argument before
                // drawing; it passes b_2.E(1) as the flags.
                AppUtils.DeviceList(list, this.enabled, authorizeSelection, this.onBack, this.onRetry, function2, function22, this.changed, this.expanded, composer, changedFlags);
                return Unit.INSTANCE;
            default:
                o_2 composer2 = (o_2) obj;
                ((Integer) obj2).getClass();
                // changed feeds the flags here. For example, changed = 4 gives 4 | 1 = 5, and
                // changed = 1 stays 1.
                int changedFlags2 = b_2.E(this.changed | 1);
                NavigationHelper navigationHelper = (NavigationHelper) this.items;
                String str = (String) this.title;
                String str2 = (String) this.content;
                Function1 function1 = (Function1) this.onSelect;
                FormComposables.AuthorizeContent(navigationHelper, str, str2, this.enabled, this.expanded, function1, this.onBack, this.onRetry, composer2, changedFlags2);
                return Unit.INSTANCE;
        }
    }
}
