/*
 * Composable lambda that stores a transfer page's flags, texts, progress and callbacks. On invoke
 * it forwards them in a fixed order, with the Composer, to ComposableScreens.TransferPageContent.
 * The constructor takes its arguments in a different order from the field declarations, so the
 * assignments in the constructor decide which value lands where.
 */
package com.zenbero.app.feature.platform.transfer.view;

import androidx.compose.runtime.Composer;

import app.compose.util.ComposableScreens;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class TransferSectionContent implements Function2 {
    public final boolean enabled;
    public final String errorMessage;
    public final String title;
    public final String description;
    public final boolean loading;
    public final boolean selected;
    public final Function0 onDismiss;
    public final Function1 onFileSelect;
    public final Function1 onTransferChange;
    public final Function0 onStart;
    public final Function0 onCancel;
    public final Function1 onResult;
    public final int progress;
    public final Function1 onRetry;

    /**
     * Arguments are paired by position: z goes to selected, z2 to enabled, str3 to errorMessage, i
     * to progress and function03 to onDismiss. Swapping two same-typed arguments compiles but
     * changes the screen.
     */
    public TransferSectionContent(boolean z, boolean z2, String str, String str2, boolean z3, String str3, int i, Function1 function1, Function1 function12, Function0 function0, Function0 function02, Function1 function13, Function1 function14, Function0 function03, int i2) {
        this.selected = z;
        this.enabled = z2;
        this.title = str;
        this.description = str2;
        this.loading = z3;
        this.errorMessage = str3;
        this.progress = i;
        this.onFileSelect = function1;
        this.onTransferChange = function12;
        this.onStart = function0;
        this.onCancel = function02;
        this.onResult = function13;
        this.onRetry = function14;
        this.onDismiss = function03;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Since 1 | 1 = 1 and obj2 is not read, every invocation passes flags derived from the
        // constant 1.
        int nextAvailableId = 1 | 1;
        // The Java call is positional, so this order must match TransferPageContent's parameters.
        // onRetry comes before onDismiss here, although onDismiss is declared earlier among the
        // fields.
        ComposableScreens.TransferPageContent(this.selected, this.enabled, this.title, this.description, this.loading, this.errorMessage, this.progress, this.onFileSelect, this.onTransferChange, this.onStart, this.onCancel, this.onResult, this.onRetry, this.onDismiss, (Composer) obj, androidx.compose.runtime.b_2.E(nextAvailableId));
        return Unit.INSTANCE;
    }
}
