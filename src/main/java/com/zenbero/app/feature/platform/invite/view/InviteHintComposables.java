/*
 * Holds one shared u_2, built once at class load from ActivationCodeHintContent.variantA with key
 * -2095700727 and false.
 */
package com.zenbero.app.feature.platform.invite.view;

import androidx.compose.runtime.internal.u_2;

public abstract class InviteHintComposables {
    public static final u_2 contentLambda;

    static {
        ActivationCodeHintContent activationCodeHintContent = ActivationCodeHintContent.variantA;
        contentLambda = new u_2(-2095700727, activationCodeHintContent, false);
    }
}
