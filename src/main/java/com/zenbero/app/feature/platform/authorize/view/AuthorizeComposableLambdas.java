/*
 * Holds four shared u_2 objects created once when the class loads. Each pairs a fixed int key with
 * one content constant (EndRowContent.FIRST or SECOND, AuthorizeCountIcon.MINUS or PLUS) and
 * false.
 */
package com.zenbero.app.feature.platform.authorize.view;

import androidx.compose.runtime.internal.u_2;

public abstract class AuthorizeComposableLambdas {
    public static final u_2 firstEndRowContent = new u_2(-846980345, EndRowContent.FIRST, false);

    public static final u_2 minusIconContent = new u_2(1338121139, AuthorizeCountIcon.MINUS, false);

    public static final u_2 secondEndRowContent = new u_2(1813334995, EndRowContent.SECOND, false);

    public static final u_2 plusIconContent = new u_2(770009834, AuthorizeCountIcon.PLUS, false);
}
