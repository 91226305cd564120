/*
 * Holds three shared u_2 values, each built once when the class loads from a fixed int key, a
 * singleton lambda instance and false.
 */
package com.zenbero.app;

import androidx.compose.runtime.internal.u_2;

public abstract class ComposeLambdas {
    public static final u_2 defaultContent = new u_2(-402382765, BackButtonLambda.instance, false);
    public static final u_2 loadingContent = new u_2(-517755164, DialogButtonLambda.cancelInstance, false);
    public static final u_2 emptyContent = new u_2(-808997531, DialogButtonLambda.confirmInstance, false);
}
