/*
 * Holds three shared values, each built once at class load from its own numeric key, an item from
 * BuyPageItems or BuyComposableLambda, and false.
 */
package com.zenbero.app.me.buy;

import androidx.compose.runtime.internal.u_2;

public abstract class NoviceComposables {

    public static final u_2 footerLambda;
    public static final u_2 headerLambda;
    public static final u_2 emptyLambda;

    static {
        // These run at class load in the order header, footer, empty.
        headerLambda = new u_2(-2066076470, (Object) BuyPageItems.browseFileButton, false);
        footerLambda = new u_2(-935159710, (Object) BuyComposableLambda.contentVariant0, false);
        emptyLambda = new u_2(-1266052650, (Object) BuyPageItems.uploadFileButton, false);
    }
}
