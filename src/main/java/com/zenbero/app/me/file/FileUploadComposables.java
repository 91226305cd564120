/*
 * A Function2 whose two constructors set a fixed mode. invoke unboxes its arguments and, depending
 * on the mode, calls com.bumptech.glide.d_2.j or d_2.i with b_2.E(1), the composer, the
 * FileUploadModel and the d0_2 state.
 */
package com.zenbero.app.me.file;

import androidx.compose.runtime.b_2;
import androidx.compose.runtime.o_2;

import q2.d0_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class FileUploadComposables implements Function2 {
    public final int mode;
    public final d0_2 uploadState;
    public final FileUploadModel model;

    /**
     * Argument order selects the mode. State-then-model gives mode 0, and the model-then-state
     * constructor below gives mode 1. flags is not stored.
     */
    public FileUploadComposables(d0_2 uploadState, FileUploadModel fileUploadModel, int flags) {
        mode = 0;
        this.uploadState = uploadState;
        model = fileUploadModel;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        invoke((o_2) composerArg, ((Number) changedArg).intValue());
        return Unit.INSTANCE;
    }

    public FileUploadComposables(FileUploadModel fileUploadModel, d0_2 uploadState, int flags) {
        mode = 1;
        model = fileUploadModel;
        this.uploadState = uploadState;
    }

    private final void invoke(o_2 composer, int changed) {
        int mode2 = this.mode;
        // changed is not forwarded. Both calls receive the same four arguments and differ only in
        // which d_2 method runs.
        if(mode2==0)
            com.bumptech.glide.d_2.j(b_2.E(1), composer, this.model, this.uploadState);
        else
            com.bumptech.glide.d_2.i(b_2.E(1), composer, this.model, this.uploadState);
    }
}
