/*
 * No-argument callback that either opens one of two agreement web pages or navigates to one of two
 * history routes, depending on which constructor built it. Each constructor fixes actionKind, and
 * invoke casts context to match that kind, so a constructor and its kind must stay paired. In both
 * branches, isTransfer picks between the two targets.
 */
package com.zenbero.app.me.change;

import android.content.Context;

import androidx.navigation.NavController;

import utils.WebLinks;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class AgreementLinkAction implements Function0 {
    public final int actionKind;
    // A Context for opening the agreement page, or the navigation controller for the history route
    public final Object context;
    public final boolean isTransfer;

    /**
     * Builds the web-page variant. Kind 1 falls to the default branch, which casts context to
     * Context and opens the chosen URL through WebLinks.openWebPage.
     */
    public AgreementLinkAction(Context context, boolean z) {
        actionKind = 1;
        this.context = context;
        isTransfer = z;
    }

    @Override
    public final Object invoke() {
        switch (actionKind) {
            case 0:
                NavController navController = (NavController) context;
                if (isTransfer) {
                    navController.navigate("TransferHistory");
                } else {
                    navController.navigate("authorize/record");
                }
                return Unit.INSTANCE;
            default:
                Context androidContext = (Context) context;
                String url = isTransfer ? "https://service.example/user/html/%E8%BD%AC%E7%A7%BB%E5%8D%8F%E8%AE%AE.html"
                        : "https://service.example/user/html/%E6%8E%88%E6%9D%83%E5%8D%8F%E8%AE%AE.html";
                WebLinks.openWebPage(androidContext, url);
                return Unit.INSTANCE;
        }
    }

    /**
     * Builds the navigation variant. Kind 0 casts context back to NavController and navigates by
     * route string.
     */
    public AgreementLinkAction(boolean z, NavController navController) {
        actionKind = 0;
        isTransfer = z;
        context = navController;
    }
}
