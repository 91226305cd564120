/*
 * Renders AppUtils.DeviceList from an AuthorizeUiState together with a caller-supplied content
 * lambda, a changed value and an expanded flag. Records, enabled, selection, onBack, onRetry and
 * header are read from the state object on each call, not copied at construction.
 */
package com.zenbero.app.feature.platform.authorize.view;

import androidx.compose.runtime.o_2;
import androidx.compose.runtime.v_2;

import authmodel.AuthorizeSelection;

import authui.AuthorizeUiState;

import composables.AppUtils;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class AuthorizeListContent implements Function2 {
    public final AuthorizeUiState state;
    public final Function2 content;
    public final int changed;
    public final boolean expanded;

    public AuthorizeListContent(AuthorizeUiState authorizeUiState, Function2 function2, int i, boolean z) {
        this.state = authorizeUiState;
        this.content = function2;
        this.changed = i;
        this.expanded = z;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        o_2 composer = (o_2) obj;
        // When the low two bits of the int argument equal 2 and D() on the composer returns true,
        // T() is called and DeviceList is skipped. Any other value draws: for example 3 gives 3 &
        // 3 = 3, and 0 gives 0.
        if ((((Number) obj2).intValue() & 3) == 2 && ((v_2) composer).D()) {
            ((v_2) composer).T();
        } else {
            List list = this.state.records;
            boolean z = this.state.enabled;
            AuthorizeSelection authorizeSelection = this.state.selection;
            Function0 function0 = this.state.onBack;
            Function0 function02 = this.state.onRetry;
            Function2 function2 = this.state.header;
            boolean z2 = this.expanded;
            // The final flags argument is the literal 0, not a value derived from the caller's
            // int.
            AppUtils.DeviceList(list, z, authorizeSelection, function0, function02, function2, this.content, this.changed, z2, composer, 0);
        }
        return Unit.INSTANCE;
    }
}
