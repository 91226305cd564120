/*
 * Creates one static u_2 wrapper around ButtonLabelContent.CopyButtonContent at class load, for
 * reuse.
 */
package com.zenbero.app.home;

public abstract class HomeComposableSingletons {
    public static final androidx.compose.runtime.internal.u_2 composable = new androidx.compose.runtime.internal.u_2(309273989, ButtonLabelContent.CopyButtonContent, false);
}
