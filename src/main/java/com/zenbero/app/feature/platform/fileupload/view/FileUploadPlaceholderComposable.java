/*
 * Function2 with one shared INSTANCE that draws nothing. It only calls T() when the low two bits
 * of its Integer argument equal 2 and D() returns true, then returns Unit.
 */
package com.zenbero.app.feature.platform.fileupload.view;

import androidx.compose.runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class FileUploadPlaceholderComposable implements Function2 {
    public static final FileUploadPlaceholderComposable INSTANCE = new FileUploadPlaceholderComposable();

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        // For example, an argument of 2 or 6 reaches the D() check; 0, 1 or 3 returns Unit at
        // once.
        if ((((Number) obj2).intValue() & 3) == 2) {
            androidx.compose.runtime.v_2 v2Var = (androidx.compose.runtime.v_2) composer;
            if (v2Var.D()) {
                v2Var.T();
            }
        }
        return Unit.INSTANCE;
    }
}
