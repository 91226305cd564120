/*
 * Four static u_2 fields. cancelLambda holds FileComposeLambdas.case1Lambda, whose body only runs
 * the early-return check, and the other three hold FileScreenContent members.
 */
package com.zenbero.app.me.file;

import androidx.compose.runtime.internal.u_2;

public abstract class FileDialogComposables {
    public static final u_2 deleteLambda = new u_2(1649554463, FileScreenContent.sheetContent, false);
    public static final u_2 cancelLambda = new u_2(-287412661, FileComposeLambdas.case1Lambda, false);
    public static final u_2 confirmLambda = new u_2(1860152895, FileScreenContent.midSpacer, false);
    public static final u_2 dismissLambda = new u_2(735485659, FileScreenContent.pushButton, false);
}
