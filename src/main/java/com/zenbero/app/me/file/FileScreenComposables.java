/*
 * Three static u_2 fields. primaryLambda holds FileComposeLambdas.case0Lambda, and the other two
 * hold FileScreenContent.topSpacer and deleteButton.
 */
package com.zenbero.app.me.file;

import androidx.compose.runtime.internal.u_2;

public abstract class FileScreenComposables {
    public static final u_2 primaryLambda = new u_2(1477392557, FileComposeLambdas.case0Lambda, false);
    public static final u_2 secondaryLambda = new u_2(-618988877, FileScreenContent.topSpacer, false);
    public static final u_2 tertiaryLambda = new u_2(-714790482, FileScreenContent.deleteButton, false);
}
