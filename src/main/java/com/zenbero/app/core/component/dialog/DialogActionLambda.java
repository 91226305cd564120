/*
 * Replays one of three dialog composables with the same eight captured values, chosen by mode.
 * Each branch casts the first argument to the composer type and passes a constant mask through E,
 * so the caller's int never reaches the dialog.
 */
package com.zenbero.app.core.component.dialog;

import app.compose.AppUtils;
import app.compose.util.ComposableScreens;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class DialogActionLambda implements Function2 {
    /**
     * 0 selects ComposableScreens.ConfirmDialog and 1 selects ConfirmInputDialog in the imported
     * app.compose.AppUtils. Any other value selects ConfirmDialog in the separate, fully qualified
     * app.ui.util.AppUtils class.
     */
    public final int mode;
    public final String title;
    public final String message;
    public final String confirmText;
    public final String cancelText;
    public final long duration;
    public final Function1 onResult;
    public final Function0 onConfirm;
    public final Function0 onDismiss;

    /**
     * The ninth parameter, i, is dropped and mode comes last, so the two ints are easy to swap
     * without a compile error. The three callbacks are stored by reference without null checks.
     */
    public DialogActionLambda(String title, String message, String confirmText, String cancelText, long duration, Function1 onResult, Function0 onConfirm, Function0 onDismiss, int i, int mode) {
        this.mode = mode;
        this.title = title;
        this.message = message;
        this.confirmText = confirmText;
        this.cancelText = cancelText;
        this.duration = duration;
        this.onResult = onResult;
        this.onConfirm = onConfirm;
        this.onDismiss = onDismiss;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        switch (this.mode) {
            case 0: {
                androidx.compose.runtime.o_2 composer = (androidx.compose.runtime.o_2) composerArg;
                ((Number) changedArg).intValue();
                int changedFlags = androidx.compose.runtime.b_2.E(7);
                ComposableScreens.ConfirmDialog(this.title, this.message, this.confirmText, this.cancelText, this.duration, this.onResult, this.onConfirm, this.onDismiss, composer, changedFlags);
                return Unit.INSTANCE;
            }
            case 1: {
                androidx.compose.runtime.o_2 composer = (androidx.compose.runtime.o_2) composerArg;
                ((Number) changedArg).intValue();
                // Only this branch passes 12582919; the other two both pass 7.
                int changedFlags = androidx.compose.runtime.b_2.E(12582919);
                AppUtils.ConfirmInputDialog(this.title, this.message, this.confirmText, this.cancelText, this.duration, this.onResult, this.onConfirm, this.onDismiss, composer, changedFlags);
                return Unit.INSTANCE;
            }
            default: {
                androidx.compose.runtime.o_2 composer = (androidx.compose.runtime.o_2) composerArg;
                ((Number) changedArg).intValue();
                int changedFlags = androidx.compose.runtime.b_2.E(7);
                // This class is written out in full because the imported AppUtils is the one from
                // app.compose, not this one.
                app.ui.util.AppUtils.ConfirmDialog(this.title, this.message, this.confirmText, this.cancelText, this.duration, this.onResult, this.onConfirm, this.onDismiss, composer, changedFlags);
                break;
            }
        }
        return Unit.INSTANCE;
    }
}
