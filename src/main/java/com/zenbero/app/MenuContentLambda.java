/*
 * Renders one branch of a thirty-way switch, chosen by the index fixed at construction, using the
 * NavController captured with it. Each invoke gets a Composer and an int of change bits, and draws
 * unless the low two bits equal 2 and ComposerImpl.D() returns true, in which case it calls T().
 * Most branches pass a fixed title string to d_2.d. Indices 0 and 23 call d_2.f instead, 24 wraps
 * a nested instance built with index 23, and 27 supplies its own colours.
 */
package com.zenbero.app;

import androidx.compose.material3.ja_2;
import androidx.compose.material3.ka_2;
import androidx.compose.runtime.ComposerImpl;

import com.zenbero.app.personCenter.ComposableSingletons$PersonCenterHeaderComposablesKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import navigation.NavController;

public final class MenuContentLambda implements Function2 {
    /**
     * Selects the switch branch in invoke. Any value outside 0 to 28, negatives included, falls
     * through to the default branch.
     */
    public final int screenIndex;
    /**
     * Passed unchanged to every drawing call, and to the nested instance that case 24 creates.
     */
    public final NavController controller;

    /**
     * Parameter order is controller first, then index, the reverse of the field order. Case 24
     * relies on this when it calls new MenuContentLambda(navController, 23).
     */
    public MenuContentLambda(NavController navController, int i) {
        this.screenIndex = i;
        this.controller = navController;
    }

    /**
     * obj must be a Composer and obj2 a Number, or the casts throw ClassCastException. Whenever
     * the low two bits equal 2, the composer is also cast to ComposerImpl, so a different Composer
     * implementation fails at that point.
     */
    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Unit unit = Unit.INSTANCE;
        int i = this.screenIndex;
        NavController navController = this.controller;
        // Each index draws the top bar of one screen; the group is skipped when nothing changed
        switch (i) {
            // Index 0 calls d_2.f with the controller and a zero flag instead of drawing a titled
            // bar. Index 23 makes exactly the same call.
            case 0:
                androidx.compose.runtime.Composer composerImplstartRestartGroup = (androidx.compose.runtime.Composer) obj;
                int changed = ((Number) obj2).intValue();
                // Worked values: for obj2 = 6, 6 & 3 = 2, so D() decides the outcome. For obj2 = 3
                // or 0, the bits are not 2, so || stops early and the bar is drawn without D()
                // being called.
                if ((changed & 3) != 2 || !((ComposerImpl) composerImplstartRestartGroup).D()) {
                    com.bumptech.glide.d_2.f(navController, composerImplstartRestartGroup, 0);
                } else {
                    ((ComposerImpl) composerImplstartRestartGroup).T();
                }
                // Every branch returns the same Unit whether it drew or skipped, so the result
                // never tells the two apart.
                return unit;
            // From here on, most cases write the skip test as bits == 2 && D(). This is case 0's
            // test negated, with the two branches swapped.
            case 1:
                androidx.compose.runtime.Composer composerImplstartRestartGroup2 = (androidx.compose.runtime.Composer) obj;
                if ((((Number) obj2).intValue() & 3) == 2 && ((ComposerImpl) composerImplstartRestartGroup2).D()) {
                    ((ComposerImpl) composerImplstartRestartGroup2).T();
                } else {
                    // In titled cases the trailing arguments are 48 and 12, except in case 27. The
                    // two nulls fill the third and fourth parameters.
                    com.bumptech.glide.d_2.d(navController, "绑定手机", null, null, composerImplstartRestartGroup2, 48, 12);
                }
                return unit;
            case 2:
                androidx.compose.runtime.Composer composerImplstartRestartGroup3 = (androidx.compose.runtime.Composer) obj;
                int changed2 = ((Number) obj2).intValue();
                // Written in the negated form like case 0. By De Morgan's law, !(a && b) equals !a
                // || !b, so both forms skip on exactly the same inputs.
                if ((changed2 & 3) != 2 || !((ComposerImpl) composerImplstartRestartGroup3).D()) {
                    com.bumptech.glide.d_2.d(navController, "登录", null, null, composerImplstartRestartGroup3, 48, 12);
                } else {
                    ((ComposerImpl) composerImplstartRestartGroup3).T();
                }
                return unit;
            case 3:
                androidx.compose.runtime.Composer composerImplstartRestartGroup4 = (androidx.compose.runtime.Composer) obj;
                if ((((Number) obj2).intValue() & 3) == 2 && ((ComposerImpl) composerImplstartRestartGroup4).D()) {
                    ((ComposerImpl) composerImplstartRestartGroup4).T();
                } else {
                    com.bumptech.glide.d_2.d(navController, "云手机设置", null, null, composerImplstartRestartGroup4, 48, 12);
                }
                return unit;
            case 4:
                androidx.compose.runtime.Composer composerImplstartRestartGroup5 = (androidx.compose.runtime.Composer) obj;
                if ((((Number) obj2).intValue() & 3) == 2 && ((ComposerImpl) composerImplstartRestartGroup5).D()) {
                    ((ComposerImpl) composerImplstartRestartGroup5).T();
                } else {
                    com.bumptech.glide.d_2.d(navController, "常见问题", null, null, composerImplstartRestartGroup5, 48, 12);
                }
                return unit;
            case 5:
                androidx.compose.runtime.Composer composerImplstartRestartGroup6 = (androidx.compose.runtime.Composer) obj;
                if ((((Number) obj2).intValue() & 3) == 2 && ((ComposerImpl) composerImplstartRestartGroup6).D()) {
                    ((ComposerImpl) composerImplstartRestartGroup6).T();
                } else {
                    com.bumptech.glide.d_2.d(navController, "设备管理", null, null, composerImplstartRestartGroup6, 48, 12);
                }
                return unit;
            case 6:
                androidx.compose.runtime.Composer composerImplstartRestartGroup7 = (androidx.compose.runtime.Composer) obj;
                if ((((Number) obj2).intValue() & 3) == 2 && ((ComposerImpl) composerImplstartRestartGroup7).D()) {
                    ((ComposerImpl) composerImplstartRestartGroup7).T();
                } else {
                    com.bumptech.glide.d_2.d(navController, "云手机续费", null, null, composerImplstartRestartGroup7, 48, 12);
                }
                return unit;
            case 7:
                androidx.compose.runtime.Composer composerImplstartRestartGroup8 = (androidx.compose.runtime.Composer) obj;
                if ((((Number) obj2).intValue() & 3) == 2 && ((ComposerImpl) composerImplstartRestartGroup8).D()) {
                    ((ComposerImpl) composerImplstartRestartGroup8).T();
                } else {
                    com.bumptech.glide.d_2.d(navController, "新手体验", null, null, composerImplstartRestartGroup8, 48, 12);
                }
                return unit;
            case 8:
                androidx.compose.runtime.Composer composerImplstartRestartGroup9 = (androidx.compose.runtime.Composer) obj;
                if ((((Number) obj2).intValue() & 3) == 2 && ((ComposerImpl) composerImplstartRestartGroup9).D()) {
                    ((ComposerImpl) composerImplstartRestartGroup9).T();
                } else {
                    com.bumptech.glide.d_2.d(navController, "订单记录", null, null, composerImplstartRestartGroup9, 48, 12);
                }
                return unit;
            case 9:
                androidx.compose.runtime.Composer composerImplstartRestartGroup10 = (androidx.compose.runtime.Composer) obj;
                if ((((Number) obj2).intValue() & 3) == 2 && ((ComposerImpl) composerImplstartRestartGroup10).D()) {
                    ((ComposerImpl) composerImplstartRestartGroup10).T();
                } else {
                    com.bumptech.glide.d_2.d(navController, "支付订单", null, null, composerImplstartRestartGroup10, 48, 12);
                }
                return unit;
            // Cases 9 through 22 differ only in their title string. Changing one bar's title means
            // editing only that string, because the constructor index alone picks the branch.
            case 10:
                androidx.compose.runtime.Composer composerImplstartRestartGroup11 = (androidx.compose.runtime.Composer) obj;
                if ((((Number) obj2).intValue() & 3) == 2 && ((ComposerImpl) composerImplstartRestartGroup11).D()) {
                    ((ComposerImpl) composerImplstartRestartGroup11).T();
                } else {
                    com.bumptech.glide.d_2.d(navController, "选择续费设备", null, null, composerImplstartRestartGroup11, 48, 12);
                }
                return unit;
            case 11:
                androidx.compose.runtime.Composer composerImplstartRestartGroup12 = (androidx.compose.runtime.Composer) obj;
                if ((((Number) obj2).intValue() & 3) == 2 && ((ComposerImpl) composerImplstartRestartGroup12).D()) {
                    ((ComposerImpl) composerImplstartRestartGroup12).T();
                } else {
                    com.bumptech.glide.d_2.d(navController, "选择套餐类型", null, null, composerImplstartRestartGroup12, 48, 12);
                }
                return unit;
            case 12:
                androidx.compose.runtime.Composer composerImplstartRestartGroup13 = (androidx.compose.runtime.Composer) obj;
                if ((((Number) obj2).intValue() & 3) == 2 && ((ComposerImpl) composerImplstartRestartGroup13).D()) {
                    ((ComposerImpl) composerImplstartRestartGroup13).T();
                } else {
                    com.bumptech.glide.d_2.d(navController, "更换设备", null, null, composerImplstartRestartGroup13, 48, 12);
                }
                return unit;
            case 13:
                androidx.compose.runtime.Composer composerImplstartRestartGroup14 = (androidx.compose.runtime.Composer) obj;
                if ((((Number) obj2).intValue() & 3) == 2 && ((ComposerImpl) composerImplstartRestartGroup14).D()) {
                    ((ComposerImpl) composerImplstartRestartGroup14).T();
                } else {
                    com.bumptech.glide.d_2.d(navController, "参数说明", null, null, composerImplstartRestartGroup14, 48, 12);
                }
                return unit;
            case 14:
                androidx.compose.runtime.Composer composerImplstartRestartGroup15 = (androidx.compose.runtime.Composer) obj;
                if ((((Number) obj2).intValue() & 3) == 2 && ((ComposerImpl) composerImplstartRestartGroup15).D()) {
                    ((ComposerImpl) composerImplstartRestartGroup15).T();
                } else {
                    com.bumptech.glide.d_2.d(navController, "删除文件", null, null, composerImplstartRestartGroup15, 48, 12);
                }
                return unit;
            case 15:
                androidx.compose.runtime.Composer composerImplstartRestartGroup16 = (androidx.compose.runtime.Composer) obj;
                if ((((Number) obj2).intValue() & 3) == 2 && ((ComposerImpl) composerImplstartRestartGroup16).D()) {
                    ((ComposerImpl) composerImplstartRestartGroup16).T();
                } else {
                    // Same title as index 5, so indices 5 and 15 draw identical bars.
                    com.bumptech.glide.d_2.d(navController, "设备管理", null, null, composerImplstartRestartGroup16, 48, 12);
                }
                return unit;
            case 16:
                androidx.compose.runtime.Composer composerImplstartRestartGroup17 = (androidx.compose.runtime.Composer) obj;
                if ((((Number) obj2).intValue() & 3) == 2 && ((ComposerImpl) composerImplstartRestartGroup17).D()) {
                    ((ComposerImpl) composerImplstartRestartGroup17).T();
                } else {
                    com.bumptech.glide.d_2.d(navController, "传输列表", null, null, composerImplstartRestartGroup17, 48, 12);
                }
                return unit;
            case 17:
                androidx.compose.runtime.Composer composerImplstartRestartGroup18 = (androidx.compose.runtime.Composer) obj;
                if ((((Number) obj2).intValue() & 3) == 2 && ((ComposerImpl) composerImplstartRestartGroup18).D()) {
                    ((ComposerImpl) composerImplstartRestartGroup18).T();
                } else {
                    com.bumptech.glide.d_2.d(navController, "消息详情", null, null, composerImplstartRestartGroup18, 48, 12);
                }
                return unit;
            case 18:
                androidx.compose.runtime.Composer composerImplstartRestartGroup19 = (androidx.compose.runtime.Composer) obj;
                if ((((Number) obj2).intValue() & 3) == 2 && ((ComposerImpl) composerImplstartRestartGroup19).D()) {
                    ((ComposerImpl) composerImplstartRestartGroup19).T();
                } else {
                    com.bumptech.glide.d_2.d(navController, "消息", null, null, composerImplstartRestartGroup19, 48, 12);
                }
                return unit;
            case 19:
                androidx.compose.runtime.Composer composerImplstartRestartGroup20 = (androidx.compose.runtime.Composer) obj;
                if ((((Number) obj2).intValue() & 3) == 2 && ((ComposerImpl) composerImplstartRestartGroup20).D()) {
                    ((ComposerImpl) composerImplstartRestartGroup20).T();
                } else {
                    com.bumptech.glide.d_2.d(navController, "换绑手机", null, null, composerImplstartRestartGroup20, 48, 12);
                }
                return unit;
            case 20:
                androidx.compose.runtime.Composer composerImplstartRestartGroup21 = (androidx.compose.runtime.Composer) obj;
                if ((((Number) obj2).intValue() & 3) == 2 && ((ComposerImpl) composerImplstartRestartGroup21).D()) {
                    ((ComposerImpl) composerImplstartRestartGroup21).T();
                } else {
                    com.bumptech.glide.d_2.d(navController, "修改密码", null, null, composerImplstartRestartGroup21, 48, 12);
                }
                return unit;
            case 21:
                androidx.compose.runtime.Composer composerImplstartRestartGroup22 = (androidx.compose.runtime.Composer) obj;
                int changed3 = ((Number) obj2).intValue();
                // Also uses the negated form; apart from that, only the title differs from its
                // neighbours.
                if ((changed3 & 3) != 2 || !((ComposerImpl) composerImplstartRestartGroup22).D()) {
                    com.bumptech.glide.d_2.d(navController, "登录设备管理", null, null, composerImplstartRestartGroup22, 48, 12);
                } else {
                    ((ComposerImpl) composerImplstartRestartGroup22).T();
                }
                return unit;
            case 22:
                androidx.compose.runtime.Composer composerImplstartRestartGroup23 = (androidx.compose.runtime.Composer) obj;
                if ((((Number) obj2).intValue() & 3) == 2 && ((ComposerImpl) composerImplstartRestartGroup23).D()) {
                    ((ComposerImpl) composerImplstartRestartGroup23).T();
                } else {
                    com.bumptech.glide.d_2.d(navController, "原密码修改", null, null, composerImplstartRestartGroup23, 48, 12);
                }
                return unit;
            case 23:
                androidx.compose.runtime.Composer composerImplstartRestartGroup24 = (androidx.compose.runtime.Composer) obj;
                int changed4 = ((Number) obj2).intValue();
                if ((changed4 & 3) != 2 || !((ComposerImpl) composerImplstartRestartGroup24).D()) {
                    // Identical to case 0. Case 24 builds an instance with this index to supply
                    // its nested content.
                    com.bumptech.glide.d_2.f(navController, composerImplstartRestartGroup24, 0);
                } else {
                    ((ComposerImpl) composerImplstartRestartGroup24).T();
                }
                return unit;
            // Index 24 builds its own bar instead of calling d_2.d, and creates a new nested
            // MenuContentLambda each time this branch draws.
            case 24:
                androidx.compose.runtime.Composer composerImplstartRestartGroup25 = (androidx.compose.runtime.Composer) obj;
                if ((((Number) obj2).intValue() & 3) == 2 && ((ComposerImpl) composerImplstartRestartGroup25).D()) {
                    ((ComposerImpl) composerImplstartRestartGroup25).T();
                } else {
                    long color = androidx.compose.ui.graphics.x_2.e;
                    // The modifier comes from o_2.f applied to p_2.a, with x_2.e and f0_2.a as its
                    // extra arguments.
                    androidx.compose.ui.s this_$iv$iv$iv = androidx.compose.foundation.o_2.f(androidx.compose.ui.p_2.a, color, androidx.compose.ui.graphics.f0_2.a);
                    // The index-23 instance is wrapped by b0_2.e with the fixed integer
                    // -1368654133 and this composer, then passed as a slot argument, so this bar
                    // draws case 23's content inside it. The flag 256 | 6 | 48 | 384 evaluates to
                    // 438, because 384 already contains the 256 bit.
                    androidx.compose.material3.i0_2.a(ComposableSingletons$PersonCenterHeaderComposablesKt.titleContent, this_$iv$iv$iv, androidx.compose.runtime.internal.b0_2.e(-1368654133, new MenuContentLambda(navController, 23), composerImplstartRestartGroup25), null, 0.0f, null, null, null, composerImplstartRestartGroup25, 256 | 6 | 48 | 384, 248);
                }
                return unit;
            case 25:
                androidx.compose.runtime.Composer composerImplstartRestartGroup26 = (androidx.compose.runtime.Composer) obj;
                if ((((Number) obj2).intValue() & 3) == 2 && ((ComposerImpl) composerImplstartRestartGroup26).D()) {
                    ((ComposerImpl) composerImplstartRestartGroup26).T();
                } else {
                    com.bumptech.glide.d_2.d(navController, "实名认证", null, null, composerImplstartRestartGroup26, 48, 12);
                }
                return unit;
            case 26:
                androidx.compose.runtime.Composer composerImplstartRestartGroup27 = (androidx.compose.runtime.Composer) obj;
                if ((((Number) obj2).intValue() & 3) == 2 && ((ComposerImpl) composerImplstartRestartGroup27).D()) {
                    ((ComposerImpl) composerImplstartRestartGroup27).T();
                } else {
                    com.bumptech.glide.d_2.d(navController, "安全密码管理", null, null, composerImplstartRestartGroup27, 48, 12);
                }
                return unit;
            case 27:
                androidx.compose.runtime.Composer composerImplstartRestartGroup28 = (androidx.compose.runtime.Composer) obj;
                if ((((Number) obj2).intValue() & 3) == 2 && ((ComposerImpl) composerImplstartRestartGroup28).D()) {
                    ((ComposerImpl) composerImplstartRestartGroup28).T();
                } else {
                    float f = ka_2.a;
                    long containerColor = androidx.compose.ui.graphics.x_2.i;
                    long contentColor = androidx.compose.ui.graphics.x_2.j;
                    // ka_2.b receives the value read from the composer with l(a1_2.a). Its a(...)
                    // call then takes x_2.i as the container colour and x_2.j for each of the
                    // remaining four colour slots.
                    ja_2 titleColors = ka_2.b((androidx.compose.material3.w0_2) ((ComposerImpl) composerImplstartRestartGroup28).l(androidx.compose.material3.a1_2.a)).a(containerColor, contentColor, contentColor, contentColor, contentColor);
                    // Only this titled case passes non-null colours as the third argument, and its
                    // last argument is 8 rather than 12. Since 12 is 0b1100 and 8 is 0b1000, the
                    // bit worth 4 is cleared exactly where a value replaces null.
                    com.bumptech.glide.d_2.d(navController, "关于我们", titleColors, null, composerImplstartRestartGroup28, 48, 8);
                }
                return unit;
            case 28:
                androidx.compose.runtime.Composer composerImplstartRestartGroup29 = (androidx.compose.runtime.Composer) obj;
                if ((((Number) obj2).intValue() & 3) == 2 && ((ComposerImpl) composerImplstartRestartGroup29).D()) {
                    ((ComposerImpl) composerImplstartRestartGroup29).T();
                } else {
                    // Last numbered case; index 29 and above go to default.
                    com.bumptech.glide.d_2.d(navController, "APP设置", null, null, composerImplstartRestartGroup29, 48, 12);
                }
                return unit;
            // Catches every unmatched index, such as 29, 100 or -1, so an out-of-range index still
            // draws this titled bar instead of failing.
            default:
                androidx.compose.runtime.Composer composerImplstartRestartGroup30 = (androidx.compose.runtime.Composer) obj;
                if ((((Number) obj2).intValue() & 3) == 2 && ((ComposerImpl) composerImplstartRestartGroup30).D()) {
                    ((ComposerImpl) composerImplstartRestartGroup30).T();
                } else {
                    com.bumptech.glide.d_2.d(navController, "悬浮球透明度", null, null, composerImplstartRestartGroup30, 48, 12);
                }
                return unit;
        }
    }
}
