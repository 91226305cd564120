/*
 * Compose content functions for the three login icons, which differ only in the drawable resource
 * they load. Each invoke either skips drawing, or loads its resource's vector painter through
 * ComposeUtils and passes it to androidx.compose.foundation.o_2.c with identical fixed arguments.
 * The three shared instances at the bottom use kinds 0, 1 and 2, and LoginComposableSingletons
 * wraps them. Any kind other than 0 or 1 draws the mobile icon.
 */
package com.zenbero.app.login;

import androidx.compose.runtime.v_2;

import com.zenbero.app.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import app.compose.util.ComposeUtils;

/**
 * 登录第三方图标组件核心类，负责根据不同的 kind 值渲染对应的图标（如微信、QQ、手机）。
 * 
 * <p>
 * 该类实现了 {@link Function2} 接口，用于 Compose UI 中组合第三方登录图标。
 * 通过 {@code kind} 参数区分图标类型：
 * <ul>
 * <li>0：微信图标</li>
 * <li>1：QQ 图标</li>
 * <li>2：手机图标</li>
 * </ul>
 * </p>
 * 
 * <p>
 * 图标资源通过 {@link ComposeUtils#rememberVectorResourcePainter} 加载，
 * 并交给 Compose 的图片组件进行渲染。
 * </p>
 */
public final class LoginThirdPartyIcon implements Function2 {
    public final int kind;

    /**
     * 构造函数，初始化一个 LoginThirdPartyIcon 实例。
     *
     * @param i 用于指定生成哪种类型的图标
     *          - 0 为微信图标
     *          - 1 为 QQ 图标
     *          - 2 为手机图标
     */
    public LoginThirdPartyIcon(int i) {
        this.kind = i;
    }

    /**
     * 根据 {@code kind} 加载并渲染对应的微信、QQ 或手机图标；
     * 可跳过重组时直接跳过。
     */
    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                androidx.compose.runtime.o_2 composer = (androidx.compose.runtime.o_2) obj;
                // Drawing is skipped only when the low two bits of the flags equal 2 and D()
                // returns true; the skip path calls T() instead. Flags 2 with D() false still
                // draw, and flags whose low bits are 0, 1 or 3 always draw.
                if ((((Number) obj2).intValue() & 3) != 2 || !((v_2) composer).D()) {
                    androidx.compose.foundation.o_2.c(ComposeUtils.rememberVectorResourcePainter(R.mipmap.login_wechat, 0, composer), null, null, null, null, 0.0f, null, composer, 48, 124);
                } else {
                    ((v_2) composer).T();
                }
                return Unit.INSTANCE;
            case 1:
                androidx.compose.runtime.o_2 composer2 = (androidx.compose.runtime.o_2) obj;
                if ((((Number) obj2).intValue() & 3) != 2 || !((v_2) composer2).D()) {
                    androidx.compose.foundation.o_2.c(ComposeUtils.rememberVectorResourcePainter(R.mipmap.login_qq, 0, composer2), null, null, null, null, 0.0f, null, composer2, 48, 124);
                } else {
                    ((v_2) composer2).T();
                }
                return Unit.INSTANCE;
            default:
                androidx.compose.runtime.o_2 composer3 = (androidx.compose.runtime.o_2) obj;
                if ((((Number) obj2).intValue() & 3) != 2 || !((v_2) composer3).D()) {
                    androidx.compose.foundation.o_2.c(ComposeUtils.rememberVectorResourcePainter(R.mipmap.login_mobile, 0, composer3), null, null, null, null, 0.0f, null, composer3, 48, 124);
                } else {
                    ((v_2) composer3).T();
                }
                return Unit.INSTANCE;
        }
    }
    /**
     * These shared instances are created during class initialization. A new instance constructed
     * with the same kind behaves identically, since kind is the only state.
     */
    public static final LoginThirdPartyIcon wechatIcon = new LoginThirdPartyIcon(0);
    public static final LoginThirdPartyIcon qqIcon = new LoginThirdPartyIcon(1);
    public static final LoginThirdPartyIcon mobileIcon = new LoginThirdPartyIcon(2);
}
