/*
 * Emits one of four pieces of login content through Jetpack Compose, chosen by kind. Kind 0 calls
 * AuthCardComposables.AuthCard, and the other kinds pass a mipmap resource id to d_2.l. Four
 * shared instances cover kinds 0 to 3 and are used by AuthComposables. Each branch applies the
 * same skip check on the change flags before emitting.
 */
package com.zenbero.app.feature.auth.view;

import com.bumptech.glide.d_2;
import com.zenbero.app.R;
import app.compose.AuthCardComposables;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class LoginIconContent implements Function2 {

    /**
     * These instances carry no state beyond kind, so one shared object per kind can serve every
     * call site.
     */
    public static final LoginIconContent loginHeader = new LoginIconContent(0);
    public static final LoginIconContent wechatIcon = new LoginIconContent(1);
    public static final LoginIconContent qqIcon = new LoginIconContent(2);
    public static final LoginIconContent mobileIcon = new LoginIconContent(3);
    /**
     * Only 0, 1 and 2 have their own case. Kind 3 and any other value reach the default branch,
     * which shows the login_mobile image.
     */
    public final int kind;

    public LoginIconContent(int i) {
        this.kind = i;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerObj, Object changedObj) {
        int i = this.kind;
        switch (i) {
            case 0:
                Composer composer = (Composer) composerObj;
                // Emits unless the flags' low two bits equal 2 and the composer allows skipping;
                // for example, flags 2 with skipping on goes to skipToGroupEnd.
                if ((((Number) changedObj).intValue() & 3) != 2 || !((ComposerImpl) composer).getSkipping()) {
                    // The card gets this composer and a flags value of 0.
                    AuthCardComposables.AuthCard(composer, 0);
                } else {
                    ((ComposerImpl) composer).skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 1:
                Composer composer2 = (Composer) composerObj;
                if ((((Number) changedObj).intValue() & 3) != 2 || !((ComposerImpl) composer2).getSkipping()) {
                    // Branches 1, 2 and default differ only in the mipmap id; the three middle
                    // nulls and the trailing 0 and 6 are the same each time.
                    d_2.l(R.mipmap.login_wechat, null, null, composer2, 0, 6);
                } else {
                    ((ComposerImpl) composer2).skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 2:
                Composer composer3 = (Composer) composerObj;
                if ((((Number) changedObj).intValue() & 3) != 2 || !((ComposerImpl) composer3).getSkipping()) {
                    d_2.l(R.mipmap.login_qq, null, null, composer3, 0, 6);
                } else {
                    ((ComposerImpl) composer3).skipToGroupEnd();
                }
                return Unit.INSTANCE;
            // Reached by kind 3 and any other number outside 0 to 2.
            default:
                Composer composer4 = (Composer) composerObj;
                if ((((Number) changedObj).intValue() & 3) != 2 || !((ComposerImpl) composer4).getSkipping()) {
                    d_2.l(R.mipmap.login_mobile, null, null, composer4, 0, 6);
                } else {
                    ((ComposerImpl) composer4).skipToGroupEnd();
                }
                return Unit.INSTANCE;
        }
    }
}
