/*
 * Holds the arguments of one AuthButtonComposables.TextDialog call and replays them when invoked
 * with a Composer. The confirm callback is a Function1, while cancel and dismiss are Function0. A
 * fixed 100690951 is passed through b_2.E rather than any stored bits.
 */
package com.zenbero.app.core.component.dialog;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.b_2;

import app.compose.AuthButtonComposables;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

    public final class TextDialogContent implements Function2 {
    public final long $backgroundColor;
    public final Function0 $onCancel;
    public final Function0 $onDismiss;
    public final Function1 $onConfirm;
    public final String $title;
    public final String $message;

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Number) obj2).intValue();
        AuthButtonComposables.TextDialog(this.$title, this.$message, this.$backgroundColor, this.$onConfirm, this.$onCancel, this.$onDismiss, composer, b_2.E(100690951));
        return Unit.INSTANCE;
    }

    /**
     * The long is stored as $backgroundColor. It reaches TextDialog as the third argument, between
     * the message and the three callbacks.
     */
    public TextDialogContent(String title, String str, long j, Function1 function1, Function0 function0, Function0 onDismiss, int i) {
        this.$title = title;
        this.$message = str;
        this.$backgroundColor = j;
        this.$onConfirm = function1;
        this.$onCancel = function0;
        this.$onDismiss = onDismiss;
    }
}
