/*
 * Builds a table indexed by AuthorizeStep ordinal that holds 1 for AUTHORIZE, 2 for RETURNED and 0
 * for every other constant, filled once when the class loads; if either constant is missing, the
 * NoSuchFieldError is swallowed and its slot stays 0.
 */
package com.zenbero.app.feature.platform.authorize.viewmodel;

import authorize.AuthorizeStep;

// Maps enum ordinals to the branch indices of a when-expression.
public abstract class AuthorizeSwitchMap {
    public static final int[] $EnumSwitchMapping$0;

    static {
        int[] is = new int[AuthorizeStep.values().length];
        try {
            is[AuthorizeStep.AUTHORIZE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            is[AuthorizeStep.RETURNED.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $EnumSwitchMapping$0 = is;
    }
}
