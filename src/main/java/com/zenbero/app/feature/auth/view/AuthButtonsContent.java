/*
 * Composable content lambda that draws one of three authentication buttons, picked by variant,
 * each wired to a PageStateAction built over the stored view model. Variant 0 shows a
 * PrimaryAuthButton labelled with R.string.login, while variant 1 and every other value each show
 * an AuthButton with a fixed text label. Each branch first applies the Compose skip check, then
 * remembers its click lambda in the composition so the same instance survives recomposition until
 * the view model changes.
 */
package com.zenbero.app.feature.auth.view;

import androidx.compose.material3.ja_2;
import androidx.compose.material3.ka_2;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.runtime.n_2;
import androidx.compose.runtime.w1_2;
import androidx.compose.ui.graphics.x_2;

import com.zenbero.app.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import app.compose.AuthButtonComposables;

public final class AuthButtonsContent implements Function2 {
    public final int variant;
    public final q2.p_2 viewModel;

    public AuthButtonsContent(q2.p_2 navigationHelper, int i) {
        this.variant = i;
        this.viewModel = navigationHelper;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        // This is the value treated as 'nothing stored' in the checks below: when
        // rememberedValue() returns it, a fresh action is built.
        w1_2 empty = n_2.a;
        Function0 function0;
        switch (this.variant) {
            case 0:
                Composer composer = (Composer) obj;
                // When the low two bits equal 2 and the composer is skipping, the whole group is
                // skipped and nothing is emitted again; e.g. 6 & 3 = 2 skips, while 7 & 3 = 3
                // recomposes.
                if ((((Number) obj2).intValue() & 3) == 2) {
                    ComposerImpl composerImpl = (ComposerImpl) composer;
                    if (composerImpl.getSkipping()) {
                        composerImpl.skipToGroupEnd();
                        return Unit.INSTANCE;
                    }
                }
                Integer valueOf = Integer.valueOf(R.string.login);
                float f2 = ka_2.a;
                ja_2 e = ka_2.e(x_2.e, composer);
                ComposerImpl composerImpl2 = (ComposerImpl) composer;
                composerImpl2.Z(1096047172);
                // A new PageStateAction(viewModel, 0) replaces the remembered one only when the
                // view model changed or nothing is stored yet; otherwise the earlier lambda is
                // reused, so the button keeps the same instance across recompositions.
                boolean changed = composerImpl2.changed(this.viewModel);
                Object m = composerImpl2.rememberedValue();
                if (changed || m == empty) {
                    m = new PageStateAction(this.viewModel, 0);
                    composerImpl2.updateRememberedValue(m);
                }
                function0 = (Function0) m;
                composerImpl2.q(false);
                // The remembered action is the fifth argument; null is passed for the second,
                // fourth and eighth arguments.
                AuthButtonComposables.PrimaryAuthButton(valueOf, null, e, null, function0, false, 0L, null, composer, 0, 470);
                return Unit.INSTANCE;
            case 1:
                Composer composer2 = (Composer) obj;
                // Same skip check as variant 0.
                if ((((Number) obj2).intValue() & 3) == 2) {
                    ComposerImpl composerImpl3 = (ComposerImpl) composer2;
                    if (composerImpl3.getSkipping()) {
                        composerImpl3.skipToGroupEnd();
                        return Unit.INSTANCE;
                    }
                }
                float f3 = ka_2.a;
                ja_2 e2 = ka_2.e(x_2.e, composer2);
                ComposerImpl composerImpl4 = (ComposerImpl) composer2;
                composerImpl4.Z(-1014073567);
                // Same remember pattern as variant 0, but the action is built with variant 1, so
                // each button gets its own PageStateAction on the same view model.
                boolean changed2 = composerImpl4.changed(this.viewModel);
                Object m2 = composerImpl4.rememberedValue();
                if (changed2 || m2 == empty) {
                    m2 = new PageStateAction(this.viewModel, 1);
                    composerImpl4.updateRememberedValue(m2);
                }
                function0 = (Function0) m2;
                composerImpl4.q(false);
                // AuthButton takes a literal label string instead of a resource id, and one
                // argument fewer than PrimaryAuthButton.
                AuthButtonComposables.AuthButton("新增云手机", null, e2, null, function0, false, 0L, composer2, 48, 213);
                return Unit.INSTANCE;
            default:
                Composer composer3 = (Composer) obj;
                if ((((Number) obj2).intValue() & 3) == 2) {
                    ComposerImpl composerImpl5 = (ComposerImpl) composer3;
                    if (composerImpl5.getSkipping()) {
                        composerImpl5.skipToGroupEnd();
                        return Unit.INSTANCE;
                    }
                }
                float f4 = ka_2.a;
                ja_2 e3 = ka_2.e(x_2.e, composer3);
                ComposerImpl composerImpl6 = (ComposerImpl) composer3;
                composerImpl6.Z(445525549);
                // The default branch covers every variant other than 0 and 1, and its action is
                // always built with variant 2, even if this object's variant is, say, 5.
                boolean changed3 = composerImpl6.changed(this.viewModel);
                Object m3 = composerImpl6.rememberedValue();
                if (changed3 || m3 == empty) {
                    m3 = new PageStateAction(this.viewModel, 2);
                    composerImpl6.updateRememberedValue(m3);
                }
                function0 = (Function0) m3;
                composerImpl6.q(false);
                AuthButtonComposables.AuthButton("云手机续时", null, e3, null, function0, false, 0L, composer3, 48, 213);
                return Unit.INSTANCE;
        }
    }
}
