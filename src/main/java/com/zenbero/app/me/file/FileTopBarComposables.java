/*
 * Three static u_2 fields. The first holds BuyItemContent.instance, and the other two hold
 * FileScreenContent.bottomSpacer and scaffoldContent.
 */
package com.zenbero.app.me.file;

import androidx.compose.runtime.internal.u_2;

public abstract class FileTopBarComposables {
    public static final u_2 emptyStateLambda = new u_2(-883283407, BuyItemContent.instance, false);
    public static final u_2 listLambdaB = new u_2(-1312029501, FileScreenContent.bottomSpacer, false);
    public static final u_2 listLambdaC = new u_2(-485251180, FileScreenContent.scaffoldContent, false);
}
