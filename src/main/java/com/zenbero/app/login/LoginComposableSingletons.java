/*
 * The three icon fields reference LoginThirdPartyIcon's static instances. Loading this class
 * therefore initializes that class and its kinds 0, 1 and 2 as well. Each wrapper pairs a fixed
 * integer with shared content.
 */
package com.zenbero.app.login;

import androidx.compose.runtime.internal.u_2;

/**
 * 登录单例核心类，用于管理登录相关的 Composable 单例对象。
 * 
 * <p>
 * 该类封装了多个登录界面所需的 Composable 单例，包括登录头部、微信登录、QQ 登录以及手机登录按钮等。
 * 所有单例均通过 <code>u_2</code> 类构造，在类加载时只初始化一次。
 * </p>
 */
public abstract class LoginComposableSingletons {
    public static final u_2 headerLambda = new u_2(-1570071033, LoginSheetContent.INSTANCE, false);
    public static final u_2 wechatLambda = new u_2(-1271496005, LoginThirdPartyIcon.wechatIcon, false);
    public static final u_2 qqLambda = new u_2(-493776590, LoginThirdPartyIcon.qqIcon, false);
    public static final u_2 mobileLambda = new u_2(-244498189, LoginThirdPartyIcon.mobileIcon, false);
}
