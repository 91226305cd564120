/*
 * Renders one of twenty-three button variants through Jetpack Compose, picked by the integer kind
 * fixed at construction, and hands the stored click handler to it. The Compose runtime calls
 * invoke with a Composer and a Number of change flags. Each branch first checks whether it may
 * skip, then either emits its content or jumps to the end of its group. Most branches call
 * AuthButtonComposables.AuthButton or AuthIconButton with a fixed label and a color value from
 * ka_2.e, and kind 4 instead passes the handler to j6_2.f. Six icon-button branches first wrap the
 * handler in an ActionInvoker kept in the composition's remembered slot.
 */
package com.zenbero.app.feature.auth.view;

import androidx.compose.material3.j6_2;
import androidx.compose.material3.ja_2;
import androidx.compose.material3.ka_2;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.runtime.n_2;
import androidx.compose.ui.graphics.x_2;

import app.compose.AuthButtonComposables;
import com.zenbero.app.feature.device.view.DeviceComposables;
import com.zenbero.app.feature.home.view.ActionInvoker;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class AccountSettingsContent implements Function2 {

    /**
     * Click handler given to every branch. Branches 8, 9, 10, 12, 13 and 20 pass it on only inside
     * an ActionInvoker; the other branches pass it unwrapped.
     */
    public final Function0 onClick;
    /**
     * Selects the branch in invoke. Values 0 to 21 have their own case, and any other value,
     * including a negative one, falls to the default branch.
     */
    public final int kind;

    /**
     * Stores the handler and kind unchanged. Neither is checked, so a null handler only shows up
     * when the button uses it.
     */
    public AccountSettingsContent(Function0 onClick, int i) {
        this.kind = i;
        this.onClick = onClick;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerObj, Object changedObj) {
        int i = this.kind;
        Function0 onClick = this.onClick;
        // Held once per call so the remembering branches can tell a slot that has never been
        // filled from a stored wrapper, by comparing against this same object.
        Object empty = n_2.a;
        switch (i) {
            case 0:
                Composer composer = (Composer) composerObj;
                // The branch skips only when the low two bits of the flags equal 2 and the
                // composer reports skipping as allowed. For example, flags 2 gives 2 & 3 = 2, so
                // it skips if getSkipping() is true; flags 0 or 1 give a different value, so the
                // button is always emitted.
                if ((((Number) changedObj).intValue() & 3) != 2 || !((ComposerImpl) composer).getSkipping()) {
                    float defaultValue = ka_2.a;
                    // AuthButton takes the label as its second argument and a composer just before
                    // the two trailing ints. Every AuthButton call in this class uses the same 48
                    // and 469, so only the label changes between these branches.
                    AuthButtonComposables.AuthButton(null, "绑定手机", ka_2.e(x_2.e, composer), null, onClick, false, 0L, null, composer, 48, 469);
                } else {
                    ((ComposerImpl) composer).skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 1:
                Composer composer2 = (Composer) composerObj;
                if ((((Number) changedObj).intValue() & 3) != 2 || !((ComposerImpl) composer2).getSkipping()) {
                    float defaultValue2 = ka_2.a;
                    // Case 11 emits this same call with the same label.
                    AuthButtonComposables.AuthButton(null, "忘记密码", ka_2.e(x_2.e, composer2), null, onClick, false, 0L, null, composer2, 48, 469);
                } else {
                    ((ComposerImpl) composer2).skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 2:
                Composer composer3 = (Composer) composerObj;
                if ((((Number) changedObj).intValue() & 3) != 2 || !((ComposerImpl) composer3).getSkipping()) {
                    float defaultValue3 = ka_2.a;
                    // AuthIconButton takes the label first and has one argument fewer than
                    // AuthButton. Its trailing ints are 48 and 213 in every branch, so the two
                    // call forms must not be swapped by moving the label alone.
                    AuthButtonComposables.AuthIconButton("修改密码", null, ka_2.e(x_2.e, composer3), null, onClick, false, 0L, composer3, 48, 213);
                } else {
                    ((ComposerImpl) composer3).skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 3:
                Composer composer4 = (Composer) composerObj;
                if ((((Number) changedObj).intValue() & 3) != 2 || !((ComposerImpl) composer4).getSkipping()) {
                    float defaultValue4 = ka_2.a;
                    AuthButtonComposables.AuthIconButton("原密码修改", null, ka_2.e(x_2.e, composer4), null, onClick, false, 0L, composer4, 48, 213);
                } else {
                    ((ComposerImpl) composer4).skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 4:
                Composer composer5 = (Composer) composerObj;
                if ((((Number) changedObj).intValue() & 3) != 2 || !((ComposerImpl) composer5).getSkipping()) {
                    // Emits no label and builds no color value here; the handler and
                    // DeviceComposables.deviceHeaderLambda go to j6_2.f, with the other arguments
                    // fixed.
                    j6_2.f(onClick, null, false, null, null, DeviceComposables.deviceHeaderLambda, composer5, 196608, 30);
                } else {
                    ((ComposerImpl) composer5).skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 5:
                Composer composer6 = (Composer) composerObj;
                if ((((Number) changedObj).intValue() & 3) != 2 || !((ComposerImpl) composer6).getSkipping()) {
                    float defaultValue5 = ka_2.a;
                    AuthButtonComposables.AuthButton(null, "设备管理", ka_2.e(x_2.e, composer6), null, onClick, false, 0L, null, composer6, 48, 469);
                } else {
                    ((ComposerImpl) composer6).skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 6:
                Composer composer7 = (Composer) composerObj;
                if ((((Number) changedObj).intValue() & 3) != 2 || !((ComposerImpl) composer7).getSkipping()) {
                    float defaultValue6 = ka_2.a;
                    AuthButtonComposables.AuthButton(null, "设备列表", ka_2.e(x_2.e, composer7), null, onClick, false, 0L, null, composer7, 48, 469);
                } else {
                    ((ComposerImpl) composer7).skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 7:
                Composer composer8 = (Composer) composerObj;
                if ((((Number) changedObj).intValue() & 3) != 2 || !((ComposerImpl) composer8).getSkipping()) {
                    float defaultValue7 = ka_2.a;
                    AuthButtonComposables.AuthButton(null, "选择分组", ka_2.e(x_2.e, composer8), null, onClick, false, 0L, null, composer8, 48, 469);
                } else {
                    ((ComposerImpl) composer8).skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 8:
                Composer composer9 = (Composer) composerObj;
                if ((((Number) changedObj).intValue() & 3) != 2 || !((ComposerImpl) composer9).getSkipping()) {
                    float defaultValue8 = ka_2.a;
                    // The color value is computed before the remembered-value lookup, so its call
                    // order relative to the remembered slot stays the same on every recomposition.
                    ja_2 buttonColors = ka_2.e(x_2.e, composer9);
                    ((ComposerImpl) composer9).Z(-1241477536);
                    // Asks whether onClick differs from the value the composer saw at this point
                    // last time. This call is made before rememberedValue so that both refer to
                    // the same composition position.
                    boolean changed = composer9.changed((Object) onClick);
                    Object remembered = composer9.rememberedValue();
                    // A new wrapper is built when the handler changed or the slot still holds the
                    // same object as empty, which is the case on first composition. Otherwise the
                    // stored ActionInvoker is reused, so the button receives the same Function0
                    // instance across recompositions.
                    if (changed || remembered == empty) {
                        // The second constructor argument differs per branch: 3 here, then 7, 8,
                        // 10, 11 and 29 in branches 9, 10, 12, 13 and 20.
                        remembered = new ActionInvoker(onClick, 3);
                        composer9.updateRememberedValue(remembered);
                    }
                    ((ComposerImpl) composer9).q(false);
                    // The remembered object is cast back to Function0; it is always an
                    // ActionInvoker built in this branch or on an earlier pass through it.
                    AuthButtonComposables.AuthIconButton("个人中心", null, buttonColors, null, (Function0) remembered, false, 0L, composer9, 48, 213);
                } else {
                    ((ComposerImpl) composer9).skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 9:
                Composer composer10 = (Composer) composerObj;
                if ((((Number) changedObj).intValue() & 3) != 2 || !((ComposerImpl) composer10).getSkipping()) {
                    float defaultValue9 = ka_2.a;
                    ja_2 buttonColors2 = ka_2.e(x_2.e, composer10);
                    ((ComposerImpl) composer10).Z(1105653426);
                    boolean changed2 = composer10.changed((Object) onClick);
                    Object remembered2 = composer10.rememberedValue();
                    if (changed2 || remembered2 == empty) {
                        // The same remember pattern as branch 8, with its own constant passed to Z
                        // and wrapper argument 7.
                        remembered2 = new ActionInvoker(onClick, 7);
                        composer10.updateRememberedValue(remembered2);
                    }
                    ((ComposerImpl) composer10).q(false);
                    AuthButtonComposables.AuthIconButton("换绑手机", null, buttonColors2, null, (Function0) remembered2, false, 0L, composer10, 48, 213);
                } else {
                    ((ComposerImpl) composer10).skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 10:
                Composer composer11 = (Composer) composerObj;
                if ((((Number) changedObj).intValue() & 3) != 2 || !((ComposerImpl) composer11).getSkipping()) {
                    float defaultValue10 = ka_2.a;
                    ja_2 buttonColors3 = ka_2.e(x_2.e, composer11);
                    ((ComposerImpl) composer11).Z(-734381380);
                    boolean changed3 = composer11.changed((Object) onClick);
                    Object remembered3 = composer11.rememberedValue();
                    if (changed3 || remembered3 == empty) {
                        // The wrapper argument is 8; the rest of the remember pattern matches
                        // branch 8.
                        remembered3 = new ActionInvoker(onClick, 8);
                        composer11.updateRememberedValue(remembered3);
                    }
                    ((ComposerImpl) composer11).q(false);
                    AuthButtonComposables.AuthIconButton("实名认证", null, buttonColors3, null, (Function0) remembered3, false, 0L, composer11, 48, 213);
                } else {
                    ((ComposerImpl) composer11).skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 11:
                Composer composer12 = (Composer) composerObj;
                if ((((Number) changedObj).intValue() & 3) != 2 || !((ComposerImpl) composer12).getSkipping()) {
                    float defaultValue11 = ka_2.a;
                    // Identical to case 1: same label, same plain handler and same trailing ints.
                    AuthButtonComposables.AuthButton(null, "忘记密码", ka_2.e(x_2.e, composer12), null, onClick, false, 0L, null, composer12, 48, 469);
                } else {
                    ((ComposerImpl) composer12).skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 12:
                Composer composer13 = (Composer) composerObj;
                if ((((Number) changedObj).intValue() & 3) != 2 || !((ComposerImpl) composer13).getSkipping()) {
                    float defaultValue12 = ka_2.a;
                    ja_2 buttonColors4 = ka_2.e(x_2.e, composer13);
                    ((ComposerImpl) composer13).Z(-49380384);
                    boolean changed4 = composer13.changed((Object) onClick);
                    Object remembered4 = composer13.rememberedValue();
                    if (changed4 || remembered4 == empty) {
                        // Branches 12 and 13 show the same label as branch 2, but here the handler
                        // is wrapped in an ActionInvoker, using 10 and 11 respectively.
                        remembered4 = new ActionInvoker(onClick, 10);
                        composer13.updateRememberedValue(remembered4);
                    }
                    ((ComposerImpl) composer13).q(false);
                    AuthButtonComposables.AuthIconButton("修改密码", null, buttonColors4, null, (Function0) remembered4, false, 0L, composer13, 48, 213);
                } else {
                    ((ComposerImpl) composer13).skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 13:
                Composer composer14 = (Composer) composerObj;
                if ((((Number) changedObj).intValue() & 3) != 2 || !((ComposerImpl) composer14).getSkipping()) {
                    float defaultValue13 = ka_2.a;
                    ja_2 buttonColors5 = ka_2.e(x_2.e, composer14);
                    ((ComposerImpl) composer14).Z(1003776335);
                    boolean changed5 = composer14.changed((Object) onClick);
                    Object remembered5 = composer14.rememberedValue();
                    if (changed5 || remembered5 == empty) {
                        remembered5 = new ActionInvoker(onClick, 11);
                        composer14.updateRememberedValue(remembered5);
                    }
                    ((ComposerImpl) composer14).q(false);
                    AuthButtonComposables.AuthIconButton("修改密码", null, buttonColors5, null, (Function0) remembered5, false, 0L, composer14, 48, 213);
                } else {
                    ((ComposerImpl) composer14).skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 14:
                Composer composer15 = (Composer) composerObj;
                if ((((Number) changedObj).intValue() & 3) != 2 || !((ComposerImpl) composer15).getSkipping()) {
                    float defaultValue14 = ka_2.a;
                    AuthButtonComposables.AuthButton(null, "安全密码管理", ka_2.e(x_2.e, composer15), null, onClick, false, 0L, null, composer15, 48, 469);
                } else {
                    ((ComposerImpl) composer15).skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 15:
                Composer composer16 = (Composer) composerObj;
                if ((((Number) changedObj).intValue() & 3) != 2 || !((ComposerImpl) composer16).getSkipping()) {
                    float defaultValue15 = ka_2.a;
                    // Same AuthButton form as the other plain-label branches; only the label
                    // differs.
                    AuthButtonComposables.AuthButton(null, "授权中设备管理", ka_2.e(x_2.e, composer16), null, onClick, false, 0L, null, composer16, 48, 469);
                } else {
                    ((ComposerImpl) composer16).skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 16:
                Composer composer17 = (Composer) composerObj;
                if ((((Number) changedObj).intValue() & 3) != 2 || !((ComposerImpl) composer17).getSkipping()) {
                    float defaultValue16 = ka_2.a;
                    AuthButtonComposables.AuthButton(null, "套餐升级", ka_2.e(x_2.e, composer17), null, onClick, false, 0L, null, composer17, 48, 469);
                } else {
                    ((ComposerImpl) composer17).skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 17:
                Composer composer18 = (Composer) composerObj;
                if ((((Number) changedObj).intValue() & 3) != 2 || !((ComposerImpl) composer18).getSkipping()) {
                    float defaultValue17 = ka_2.a;
                    // Identical to case 16, so kinds 16 and 17 render the same button.
                    AuthButtonComposables.AuthButton(null, "套餐升级", ka_2.e(x_2.e, composer18), null, onClick, false, 0L, null, composer18, 48, 469);
                } else {
                    ((ComposerImpl) composer18).skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 18:
                Composer composer19 = (Composer) composerObj;
                if ((((Number) changedObj).intValue() & 3) != 2 || !((ComposerImpl) composer19).getSkipping()) {
                    float defaultValue18 = ka_2.a;
                    AuthButtonComposables.AuthButton(null, "文件列表", ka_2.e(x_2.e, composer19), null, onClick, false, 0L, null, composer19, 48, 469);
                } else {
                    ((ComposerImpl) composer19).skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 19:
                Composer composer20 = (Composer) composerObj;
                if ((((Number) changedObj).intValue() & 3) != 2 || !((ComposerImpl) composer20).getSkipping()) {
                    float defaultValue19 = ka_2.a;
                    AuthButtonComposables.AuthButton(null, "更换设备", ka_2.e(x_2.e, composer20), null, onClick, false, 0L, null, composer20, 48, 469);
                } else {
                    ((ComposerImpl) composer20).skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 20:
                Composer composer21 = (Composer) composerObj;
                if ((((Number) changedObj).intValue() & 3) != 2 || !((ComposerImpl) composer21).getSkipping()) {
                    float defaultValue20 = ka_2.a;
                    ja_2 buttonColors6 = ka_2.e(x_2.e, composer21);
                    ((ComposerImpl) composer21).Z(-2120804427);
                    boolean changed6 = composer21.changed((Object) onClick);
                    Object remembered6 = composer21.rememberedValue();
                    if (changed6 || remembered6 == empty) {
                        // The last remembering branch; its wrapper uses 29.
                        remembered6 = new ActionInvoker(onClick, 29);
                        composer21.updateRememberedValue(remembered6);
                    }
                    ((ComposerImpl) composer21).q(false);
                    AuthButtonComposables.AuthIconButton("APP设置", null, buttonColors6, null, (Function0) remembered6, false, 0L, composer21, 48, 213);
                } else {
                    ((ComposerImpl) composer21).skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 21:
                Composer composer22 = (Composer) composerObj;
                if ((((Number) changedObj).intValue() & 3) != 2 || !((ComposerImpl) composer22).getSkipping()) {
                    float defaultValue21 = ka_2.a;
                    AuthButtonComposables.AuthButton(null, "云手机续费", ka_2.e(x_2.e, composer22), null, onClick, false, 0L, null, composer22, 48, 469);
                } else {
                    ((ComposerImpl) composer22).skipToGroupEnd();
                }
                return Unit.INSTANCE;
            // Reached for every kind outside 0 to 21, so an out-of-range kind still renders a
            // button rather than failing.
            default:
                Composer composer23 = (Composer) composerObj;
                if ((((Number) changedObj).intValue() & 3) != 2 || !((ComposerImpl) composer23).getSkipping()) {
                    float defaultValue22 = ka_2.a;
                    // Default label branch, with the same AuthButton form and trailing ints as the
                    // numbered plain-label cases.
                    AuthButtonComposables.AuthButton(null, "云手机设置", ka_2.e(x_2.e, composer23), null, onClick, false, 0L, null, composer23, 48, 469);
                } else {
                    ((ComposerImpl) composer23).skipToGroupEnd();
                }
                return Unit.INSTANCE;
        }
    }
}
