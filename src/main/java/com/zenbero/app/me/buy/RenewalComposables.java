/*
 * Holds two shared values built once at class load, each from a numeric key, an item from
 * BuyComposableLambda or BuyPageItems, and false.
 */
package com.zenbero.app.me.buy;

import androidx.compose.runtime.internal.u_2;

public abstract class RenewalComposables {

    public static final u_2 renewalLambda;
    public static final u_2 renewalDetailLambda;

    static {
        renewalLambda = new u_2(-1056703772, (Object) BuyComposableLambda.contentVariant4, false);
        renewalDetailLambda = new u_2(850635882, (Object) BuyPageItems.footerItem, false);
    }
}
