/*
 * Function2 that draws a File with the stored $modifier, using one of two renderers chosen by
 * kind. kind 0 calls c_2.d, and any other kind calls ComposeHelpers.FileThumbnail. Both pass
 * b_2.E(49).
 */
package com.zenbero.app.feature.platform.fileupload.view;

import java.io.File;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.b_2;

import app.ui.util2.ComposeHelpers;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class FileUploadFileComposable implements Function2 {
    public final int kind;
    public final File $file;
    public final androidx.compose.ui.s $modifier;

    /**
     * The third int argument is not stored; only the fourth, i2, becomes kind.
     */
    public FileUploadFileComposable(File file, androidx.compose.ui.s sVar, int i, int i2) {
        this.kind = i2;
        this.$file = file;
        this.$modifier = sVar;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int i = kind;
        ((Integer) obj2).getClass();
        // The Integer argument is only cast and never read, so both branches always pass the
        // constant 49 to b_2.E.
        switch (i) {
            case 0:
                int changed = b_2.E(49);
                com.bumptech.glide.c_2.d(this.$file, this.$modifier, (Composer) obj, changed);
                return Unit.INSTANCE;
            default:
                int changed2 = b_2.E(49);
                ComposeHelpers.FileThumbnail(this.$file, this.$modifier, (Composer) obj, changed2);
                return Unit.INSTANCE;
        }
    }
}
