/*
 * Holds one shared u_2, built once at class load from ActivationCodeHintContent.variantB with key
 * 860941374 and false.
 */
package com.zenbero.app.feature.platform.invite.view;

import androidx.compose.runtime.internal.u_2;

public abstract class InviteHintComposablesAlt {
    public static final u_2 contentLambda;

    static {
        ActivationCodeHintContent activationCodeHintContent = ActivationCodeHintContent.variantB;
        contentLambda = new u_2(860941374, activationCodeHintContent, false);
    }
}
