/*
 * Function2 with two modes chosen by the constructor used. kind 0 draws a resource id with a
 * String, tint color and Function0 through c_2.k. kind 1 draws a resource id with an s value, tint
 * and DeviceSelection through AppUtils.ImageContent. In both, the stored $$changed is ORed with 1
 * before it goes to b_2.E.
 */
package com.zenbero.app.feature.platform.fileupload.view;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.b_2;

import app.ui.util.AppUtils;

import device.DeviceSelection;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class FileUploadTextComposable implements Function2 {
    public final int $$changed;
    /**
     * Holds the String in kind 0 and the s value in kind 1.
     */
    public final Object $content;
    /**
     * Holds the Function0 in kind 0 and the DeviceSelection in kind 1.
     */
    public final Object $callback;
    public final long $tintColor;
    public final int kind;
    public final int resId;

    public FileUploadTextComposable(int i, String str, long j, Function0 function0, int i2) {
        this.kind = 0;
        this.resId = i;
        this.$content = str;
        this.$tintColor = j;
        this.$callback = function0;
        this.$$changed = i2;
    }

    /**
     * In this constructor i2 is the second parameter and becomes $$changed; j is the tint, the s
     * value goes to $content and deviceSelection to $callback.
     */
    public FileUploadTextComposable(int i, int i2, long j, androidx.compose.ui.s sVar, DeviceSelection deviceSelection) {
        this.kind = 1;
        this.resId = i;
        this.$content = sVar;
        this.$callback = deviceSelection;
        this.$tintColor = j;
        this.$$changed = i2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (kind) {
            case 0:
                String str = (String) this.$content;
                Function0 function0 = (Function0) this.$callback;
                // For example, a stored $$changed of 8 yields b_2.E(9).
                int changed = b_2.E(this.$$changed | 1);
                long j = this.$tintColor;
                Composer composer = (Composer) obj;
                ((Integer) obj2).getClass();
                com.bumptech.glide.c_2.k(this.resId, str, j, function0, composer, changed);
                return Unit.INSTANCE;
            default:
                DeviceSelection deviceSelection = (DeviceSelection) this.$callback;
                int changed2 = b_2.E(this.$$changed | 1);
                long j2 = this.$tintColor;
                Composer composer2 = (Composer) obj;
                ((Integer) obj2).getClass();
                androidx.compose.ui.s sVar = (androidx.compose.ui.s) this.$content;
                // ImageContent takes the Composer before the s value and DeviceSelection, unlike
                // c_2.k, which takes the Composer just before the changed value.
                AppUtils.ImageContent(this.resId, changed2, j2, composer2, sVar, deviceSelection);
                return Unit.INSTANCE;
        }
    }
}
