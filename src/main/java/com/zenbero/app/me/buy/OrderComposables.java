/*
 * Holds three shared values, each built once at class load from its own numeric key, an item from
 * BuyComposableLambda or BuyPageItems, and false.
 */
package com.zenbero.app.me.buy;

import androidx.compose.runtime.internal.u_2;

public abstract class OrderComposables {

    public static final u_2 orderLambda;
    public static final u_2 orderDetailLambda;
    public static final u_2 orderSummaryLambda;

    static {
        // Only orderDetailLambda takes its item from BuyPageItems. The other two use
        // BuyComposableLambda variants.
        orderLambda = new u_2(538096973, (Object) BuyComposableLambda.contentVariant1, false);
        orderDetailLambda = new u_2(-307597561, (Object) BuyPageItems.topBannerItem, false);
        orderSummaryLambda = new u_2(-810176728, (Object) BuyComposableLambda.contentVariant2, false);
    }
}
