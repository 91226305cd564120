/*
 * Holds six shared values, each built once at class load from its own numeric key, one item from
 * BuyComposableLambda or BuyPageItems, and false.
 */
package com.zenbero.app.me.buy;

import androidx.compose.runtime.internal.u_2;

public abstract class PaymentComposables {

    public static final u_2 paymentLambda;
    public static final u_2 paymentMethodLambda;
    public static final u_2 paymentAmountLambda;
    public static final u_2 paymentStatusLambda;
    public static final u_2 paymentConfirmLambda;
    public static final u_2 paymentFooterLambda;

    static {
        // Only paymentLambda takes its item from BuyComposableLambda. The other five take theirs
        // from BuyPageItems.
        paymentLambda = new u_2(-2086061823, (Object) BuyComposableLambda.contentVariant3, false);
        paymentMethodLambda = new u_2(956655782, (Object) BuyPageItems.cancelOrderButton, false);
        paymentAmountLambda = new u_2(-1165283683, (Object) BuyPageItems.continuePayButton, false);
        paymentStatusLambda = new u_2(-577532741, (Object) BuyPageItems.spacerItem, false);
        paymentConfirmLambda = new u_2(1829236786, (Object) BuyPageItems.dividerItem, false);
        // All six are final and set only in this block, so they are in place before any outside
        // read of the class.
        paymentFooterLambda = new u_2(1005425971, (Object) BuyPageItems.noMoreItem, false);
    }
}
