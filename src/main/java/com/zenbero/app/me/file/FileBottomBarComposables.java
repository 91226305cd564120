/*
 * Six static u_2 fields, each built from a numeric key, one shared lambda instance and false.
 * topLambdaA and topLambdaB take FileComposeLambdas cases 2 and 3, and the other four take
 * FileScreenContent members.
 */
package com.zenbero.app.me.file;

import androidx.compose.runtime.internal.u_2;

public abstract class FileBottomBarComposables {
    public static final u_2 topLambdaA = new u_2(-1768159844, FileComposeLambdas.case2Lambda, false);
    public static final u_2 topLambdaB = new u_2(-1754395126, FileComposeLambdas.case3Lambda, false);
    public static final u_2 barLambdaC = new u_2(-914398960, FileScreenContent.listSpacer, false);
    public static final u_2 barLambdaD = new u_2(640572345, FileScreenContent.listDivider, false);
    public static final u_2 barLambdaE = new u_2(-651497064, FileScreenContent.noMoreText, false);
    public static final u_2 barLambdaF = new u_2(-1996643280, FileScreenContent.pushLabel, false);
}
