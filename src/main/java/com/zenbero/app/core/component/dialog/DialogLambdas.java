/*
 * Builds two static u_2 instances once, at class initialisation, each from its own fixed key, the
 * matching DialogPlaceholderContent value and false: primaryLambda from LoadingContent and
 * secondaryLambda from ProgressContent.
 */
package com.zenbero.app.core.component.dialog;

public abstract class DialogLambdas {
    public static final androidx.compose.runtime.internal.u_2 primaryLambda;
    public static final androidx.compose.runtime.internal.u_2 secondaryLambda;

    static {
        DialogPlaceholderContent loading = DialogPlaceholderContent.LoadingContent;
        primaryLambda = new androidx.compose.runtime.internal.u_2(678942917, loading, false);
        DialogPlaceholderContent progress = DialogPlaceholderContent.ProgressContent;
        secondaryLambda = new androidx.compose.runtime.internal.u_2(2087952938, progress, false);
    }
}
