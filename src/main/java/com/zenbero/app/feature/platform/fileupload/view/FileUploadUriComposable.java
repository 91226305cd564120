/*
 * Function2 that draws a Uri with the stored $modifier, using one of two UriImage renderers chosen
 * by kind: AbstractDecoder for kind 0 and ComposeHelpers for any other value. Both pass b_2.E(1),
 * and the call returns Unit.
 */
package com.zenbero.app.feature.platform.fileupload.view;

import android.net.Uri;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.b_2;

import app.ui.AbstractDecoder;
import app.ui.util2.ComposeHelpers;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class FileUploadUriComposable implements Function2 {
    public final int kind;
    public final Uri $uri;
    public final androidx.compose.ui.s $modifier;

    /**
     * The third int is not stored; only i2 becomes kind.
     */
    public FileUploadUriComposable(Uri uri, androidx.compose.ui.s sVar, int i, int i2) {
        this.kind = i2;
        this.$uri = uri;
        this.$modifier = sVar;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int i = kind;
        ((Integer) obj2).getClass();
        // The Integer argument is only cast, so both branches pass the fixed value 1 to b_2.E no
        // matter what the caller sends.
        switch (i) {
            case 0:
                int changed = b_2.E(1);
                AbstractDecoder.UriImage(this.$uri, this.$modifier, (Composer) obj, changed);
                return Unit.INSTANCE;
            default:
                int changed2 = b_2.E(1);
                ComposeHelpers.UriImage(this.$uri, this.$modifier, (Composer) obj, changed2);
                return Unit.INSTANCE;
        }
    }
}
