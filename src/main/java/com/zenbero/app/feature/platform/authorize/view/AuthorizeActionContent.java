/*
 * Captures twelve values and callbacks for a record screen. When invoked with a composer and an
 * int, it forwards all of them unchanged to AppUtils.AuthorizeRecordContent. The second argument
 * is only cast to Integer; the flags passed on come from b_2.E(1) instead. The fields are final,
 * so every invocation renders from the same captured values.
 */
package com.zenbero.app.feature.platform.authorize.view;

import androidx.compose.runtime.b_2;
import androidx.compose.runtime.o_2;

import composables.AppUtils;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public final class AuthorizeActionContent implements Function2 {
    public final boolean enabled;
    public final String title;
    public final Function0 onBack;
    public final Function0 onRetry;
    public final Function1 onSelect;
    public final Function3 content;
    public final int kind;
    public final boolean loading;
    public final Function1 onRefresh;
    public final Function0 onSubmit;
    public final Function2 footer;
    public final Function1 onDismiss;

    /**
     * Arguments are stored under the names and in the order that AuthorizeRecordContent takes
     * them, so invoke can pass the fields straight through.
     */
    public AuthorizeActionContent(boolean z, String str, Function0 function0, Function0 function02, Function1 function1, Function3 function3, int i, boolean z2, Function1 function12, Function0 function03, Function2 function2, Function1 function13, int i2) {
        this.enabled = z;
        this.title = str;
        this.onBack = function0;
        this.onRetry = function02;
        this.onSelect = function1;
        this.content = function3;
        this.kind = i;
        this.loading = z2;
        this.onRefresh = function12;
        this.onSubmit = function03;
        this.footer = function2;
        this.onDismiss = function13;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        o_2 composer = (o_2) obj;
        ((Integer) obj2).getClass();
        // Derived from the constant 1, not from the caller's second argument.
        int changedFlags = b_2.E(1);
        // Order must match the callee's parameter list. onBack and onRetry are both Function0, so
        // swapping them would compile without error, and the same holds for onSelect, onRefresh
        // and onDismiss, which are all Function1.
        AppUtils.AuthorizeRecordContent(this.enabled, this.title, this.onBack, this.onRetry, this.onSelect, this.content, this.kind, this.loading, this.onRefresh, this.onSubmit, this.footer, this.onDismiss, composer, changedFlags);
        return Unit.INSTANCE;
    }
}
