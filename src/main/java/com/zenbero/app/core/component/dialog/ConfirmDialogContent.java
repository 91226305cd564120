/*
 * Captures every argument of one ComposeUtils.ConfirmDialog call and replays it when invoked as a
 * Function2 with a Composer. The int argument is unboxed but not forwarded. The constructor copies
 * ten values into final fields in parameter order, and invoke hands them on unchanged apart from
 * the changed bits.
 */
package com.zenbero.app.core.component.dialog;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.b_2;

import app.compose.util.ComposeUtils;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

    public final class ConfirmDialogContent implements Function2 {
    public final long $backgroundColor;
    public final String $cancelText;
    public final int $changed;
    public final String $confirmText;
    public final int $flags;
    public final String $message;
    public final Function0 $onCancel;
    public final Function0 $onConfirm;
    public final Function0 $onDismiss;
    public final String $title;

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Number) obj2).intValue();
        // $changed is ORed with 1 before going to b_2.E, so its lowest bit is always set: 6
        // becomes 7 and 7 stays 7. $flags goes through as is, as the last argument.
        ComposeUtils.ConfirmDialog(this.$title, this.$message, this.$confirmText, this.$cancelText, this.$backgroundColor, this.$onConfirm, this.$onCancel, this.$onDismiss, composer, b_2.E(this.$changed | 1), this.$flags);
        return Unit.INSTANCE;
    }

    public ConfirmDialogContent(String title, String str, String str2, String str3, long j, Function0 onConfirm, Function0 onCancel, Function0 onDismiss, int i, int i2) {
        this.$title = title;
        this.$message = str;
        this.$confirmText = str2;
        this.$cancelText = str3;
        this.$backgroundColor = j;
        this.$onConfirm = onConfirm;
        this.$onCancel = onCancel;
        this.$onDismiss = onDismiss;
        this.$changed = i;
        this.$flags = i2;
    }
}
