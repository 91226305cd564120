/*
 * Holds one shared u_2 that wraps ForgetPasswordRowContent.INSTANCE, created once at class load.
 */
package com.zenbero.app.feature.platform.transfer.view;

import androidx.compose.runtime.internal.u_2;

public abstract class TransferComposables {
    public static final u_2 contentLambda = new u_2(-118698027, ForgetPasswordRowContent.INSTANCE, false);
}
