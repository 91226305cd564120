/*
 * Captures a device state, a records list, a filters list, callbacks and two strings. On
 * invocation it forwards all eleven unchanged to ComposeScreensKt.AuthorizeManageContent with the
 * composer. Like the other forwarding classes here, it casts the Integer argument, does not
 * otherwise read it, and passes b_2.E(1) as the flags.
 */
package com.zenbero.app.feature.platform.authorize.view;

import androidx.compose.runtime.b_2;
import androidx.compose.runtime.o_2;

import authmodel.AuthorizeDeviceState;

import app.compose.ComposeScreensKt;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class AuthorizeScreenContent implements Function2 {
    public final AuthorizeDeviceState state;
    public final List records;
    public final Function0 onBack;
    public final Function0 onRetry;
    public final Function1 onSelect;
    public final List filters;
    public final boolean enabled;
    public final Function0 onRefresh;
    public final Function0 onSubmit;
    public final String title;
    public final String subtitle;

    /**
     * Records is the second parameter and filters the sixth; both are raw List, so passing them
     * swapped still compiles.
     */
    public AuthorizeScreenContent(AuthorizeDeviceState authorizeDeviceState, List list, Function0 function0, Function0 function02, Function1 function1, List list2, boolean z, Function0 function03, Function0 function04, String str, String str2, int i) {
        this.state = authorizeDeviceState;
        this.records = list;
        this.onBack = function0;
        this.onRetry = function02;
        this.onSelect = function1;
        this.filters = list2;
        this.enabled = z;
        this.onRefresh = function03;
        this.onSubmit = function04;
        this.title = str;
        this.subtitle = str2;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        o_2 composer = (o_2) obj;
        ((Integer) obj2).getClass();
        int changedFlags = b_2.E(1);
        // Same-typed pairs cannot be told apart by the compiler: records and filters, title and
        // subtitle, onBack and onRetry. Keep this order aligned with AuthorizeManageContent.
        ComposeScreensKt.AuthorizeManageContent(this.state, this.records, this.onBack, this.onRetry, this.onSelect, this.filters, this.enabled, this.onRefresh, this.onSubmit, this.title, this.subtitle, composer, changedFlags);
        return Unit.INSTANCE;
    }
}
