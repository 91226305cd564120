/*
 * Holds five static u_2 values, each built once in the static initializer from a distinct int
 * constant, one of the shared LoginIconContent or LoginSheetContent singletons, and false. The
 * fields are ready when the class loads.
 */
package com.zenbero.app.feature.auth.view;

import androidx.compose.runtime.internal.u_2;

public abstract class AuthComposables {

    public static final u_2 placeholderLambda;
    public static final u_2 titleLambda;
    public static final u_2 wechatLambda;
    public static final u_2 qqLambda;
    public static final u_2 mobileLambda;

    static {
        // The field names do not follow the content. placeholderLambda uses the kind 0
        // LoginIconContent, titleLambda uses PermissionSheetContent, and the three remaining
        // fields use kinds 1 to 3.
        LoginIconContent loginIconContent = LoginIconContent.loginHeader;
        placeholderLambda = new u_2(871947221, loginIconContent, false);
        LoginSheetContent loginSheetContent = LoginSheetContent.PermissionSheetContent;
        titleLambda = new u_2(2083001800, loginSheetContent, false);
        LoginIconContent loginIconContent2 = LoginIconContent.wechatIcon;
        wechatLambda = new u_2(-1105025986, loginIconContent2, false);
        LoginIconContent loginIconContent3 = LoginIconContent.qqIcon;
        qqLambda = new u_2(1770311989, loginIconContent3, false);
        LoginIconContent loginIconContent4 = LoginIconContent.mobileIcon;
        mobileLambda = new u_2(-1945889162, loginIconContent4, false);
    }
}
