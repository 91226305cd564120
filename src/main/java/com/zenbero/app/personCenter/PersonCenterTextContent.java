/*
 * Draws fixed text for two person-center slots as a two-argument composable body taking a composer
 * and change flags: kind 0 shows the verification-code hint, any other kind shows the
 * person-center title. Both paths skip drawing when Compose reports nothing changed, and both
 * return Unit.
 */
package com.zenbero.app.personCenter;

import androidx.compose.material3.TextKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;

import app.compose.ComposeScreensKt;
import theme.AppColors;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Text-based content composables for person center sections (titles, hints)
 */
public final class PersonCenterTextContent implements Function2 {
    /**
     * Shared instances with kinds 0 and 1; PersonCenterComposables and
     * PersonCenterHeaderComposables wrap these.
     */
    public static final PersonCenterTextContent verifyHintContent = new PersonCenterTextContent(0);
    public static final PersonCenterTextContent personCenterTitleContent = new PersonCenterTextContent(1);
    public final int kind;

    public PersonCenterTextContent(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object arg1, Object arg2) {
        switch (this.kind) {
            case 0: {
                Composer $composer = (Composer) arg1;
                // Draws unless the low two flag bits equal 2 and the composer is skipping: flags 2
                // gives 2&3=2 and may skip, while flags 1 gives 1 and always draws.
                if ((((Number) arg2).intValue() & 3) != 2 || !((ComposerImpl) $composer).getSkipping()) {
                    TextKt.b("请输入验证码", null, AppColors.textColor(), ComposeScreensKt.packIntToLong(15), null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, $composer, 3462, 0, 131058);
                } else {
                    ((ComposerImpl) $composer).skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            default: {
                Composer $composer2 = (Composer) arg1;
                // Same skip rule as kind 0; this branch calls the material rather than material3
                // Text and passes different fixed style arguments.
                if ((((Number) arg2).intValue() & 3) != 2 || !((ComposerImpl) $composer2).getSkipping()) {
                    androidx.compose.material.TextKt.b("个人中心", null, androidx.compose.ui.graphics.x_2.b, ComposeScreensKt.packIntToLong(16), null, androidx.compose.ui.text.font.n_2.h, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, $composer2, 200070, 0, 131026);
                } else {
                    ((ComposerImpl) $composer2).skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
        }
    }
}
