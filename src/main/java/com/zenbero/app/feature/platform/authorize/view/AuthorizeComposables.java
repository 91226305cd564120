package com.zenbero.app.feature.platform.authorize.view;

import androidx.compose.runtime.internal.u_2;

/**
 * Holds one static instance, built at class load and shared.
 */
public abstract class AuthorizeComposables {
    // Composable lambda singleton wrapping the count icon content.
    public static final u_2 noneIconContent = new u_2(1103506699, AuthorizeCountIcon.NONE, false);
}
