/*
 * Composable content lambda that passes the stored ImageVector and text to s2_2.b together with
 * AppColors.textColor(). The variant changes only the modifier and the two trailing int arguments:
 * variants 1 and 2 share one setup, and any other value, 0 included, takes the default.
 */
package com.zenbero.app.feature.auth.view;

import androidx.compose.foundation.layout.g3_2;
import androidx.compose.material3.s2_2;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.p_2;
import androidx.compose.ui.graphics.vector.ImageVector;

import theme.AppColors;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class AuthLabelText implements Function2 {
    public final int variant;
    public final ImageVector icon;
    public final String text;

    public AuthLabelText(ImageVector imageVector, String str, int i) {
        this.variant = i;
        this.icon = imageVector;
        this.text = str;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer;
        Modifier modifier;
        int i;
        int i2;
        switch (this.variant) {
            case 1:
            case 2:
                composer = (Composer) obj;
                // The group is skipped when the low two bits equal 2 and the composer is skipping;
                // e.g. 2 or 6 qualify, while 3 does not.
                if ((((Number) obj2).intValue() & 3) == 2) {
                    ComposerImpl composerImpl2 = (ComposerImpl) composer;
                    if (composerImpl2.getSkipping()) {
                        composerImpl2.skipToGroupEnd();
                        return Unit.INSTANCE;
                    }
                }
                long j2 = AppColors.textColor();
                i2 = 3456;
                i = 0;
                // Only this branch supplies a modifier, the result of g3_2.j on p_2.a with 20; its
                // int pair, 3456 and 0, also differs from the default branch.
                modifier = g3_2.j(p_2.a, 20);
                s2_2.b(this.icon, this.text, modifier, j2, composer, i2, i);
                return Unit.INSTANCE;
            default:
                composer = (Composer) obj;
                if ((((Number) obj2).intValue() & 3) == 2) {
                    ComposerImpl composerImpl = (ComposerImpl) composer;
                    if (composerImpl.getSkipping()) {
                        composerImpl.skipToGroupEnd();
                        return Unit.INSTANCE;
                    }
                }
                long j = AppColors.textColor();
                i2 = 3072;
                i = 4;
                // The default branch passes a null modifier, with 3072 and 4 where the other
                // branch passes 3456 and 0.
                modifier = null;
                s2_2.b(this.icon, this.text, modifier, j, composer, i2, i);
                return Unit.INSTANCE;
        }
    }
}
