/*
 * Holds one shared u_2 that wraps ConfirmButtonContent.INSTANCE, created once at class load.
 */
package com.zenbero.app.feature.platform.replace.view;

import androidx.compose.runtime.internal.u_2;

public abstract class ReplaceComposables {
    public static final u_2 contentLambda = new u_2(1476622911, ConfirmButtonContent.INSTANCE, false);
}
