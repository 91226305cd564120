/*
 * Draws the batch-activation hint as a composable lambda that takes a Composer and its changed
 * flags. There are two shared instances, variantA and variantB. Both branches emit the same hint
 * text through ca_2.b, with x_2.b(0.7f, ColorPalette.colorSuccess) as the third argument.
 */
package com.zenbero.app.feature.platform.invite.view;

import androidx.compose.material3.ca_2;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.ui.graphics.x_2;

import app.ui.style.ColorPalette;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ActivationCodeHintContent implements Function2 {
    public static final ActivationCodeHintContent variantA = new ActivationCodeHintContent(0);
    public static final ActivationCodeHintContent variantB = new ActivationCodeHintContent(1);
    /**
     * Selects the branch in invoke: variantA holds 0 and variantB holds 1, and any value other
     * than 0 takes the default branch.
     */
    public final int kind;

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (kind) {
            case 0:
                Composer composer = (Composer) obj;
                // The group is skipped only when the low two bits of the flags equal 2 and the
                // composer reports skipping. For flags 6, 6 & 3 = 2, so it can skip; flags 0 or 1
                // always draw the text.
                if ((((Number) obj2).intValue() & 3) == 2 && ((ComposerImpl) composer).getSkipping()) {
                    ((ComposerImpl) composer).skipToGroupEnd();
                } else {
                    // The Chinese text says activation can be done in batches with one code per
                    // line, and gives two sample codes, each on its own line.
                    ca_2.b("支持批量激活，每行一个激活码。例：\nABCDEF123456\nABCDEF123456", null, x_2.b(0.7f, ColorPalette.colorSuccess), 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 390, 0, 131066);
                }
                return Unit.INSTANCE;
            default:
                Composer composer2 = (Composer) obj;
                // Uses the same skip rule as branch 0, so the two variants behave the same way.
                if ((((Number) obj2).intValue() & 3) == 2 && ((ComposerImpl) composer2).getSkipping()) {
                    ((ComposerImpl) composer2).skipToGroupEnd();
                } else {
                    ca_2.b("支持批量激活，每行一个激活码。例：\nABCDEF123456\nABCDEF123456", null, x_2.b(0.7f, ColorPalette.colorSuccess), 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer2, 390, 0, 131066);
                }
                return Unit.INSTANCE;
        }
    }

    public ActivationCodeHintContent(int i) {
        this.kind = i;
    }
}
