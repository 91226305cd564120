/*
 * Builds two static u_2 holders once, at class initialisation. Each pairs a fixed integer key with
 * a shared DialogPlaceholderContent or DialogButtonContent instance and false.
 */
package com.zenbero.app.core.component.dialog;

import androidx.compose.runtime.internal.u_2;

    public abstract class DialogComposables2 {
    public static final u_2 dialogContentLambda;
    public static final u_2 dialogFooterLambda;

    static {
        DialogPlaceholderContent dialogPlaceholderContent = DialogPlaceholderContent.SearchHintContent;
        dialogContentLambda = new u_2(13315167, dialogPlaceholderContent, false);
        dialogFooterLambda = new u_2(-1593680822, DialogButtonContent.searchButton, false);
    }
}
