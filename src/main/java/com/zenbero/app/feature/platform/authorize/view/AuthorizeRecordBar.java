/*
 * Draws a bar through AuthButtonComposables.AuthButton. Its title depends on the revoked flag,
 * onClick is passed as the fifth argument, and a slot built from TopBarActions around onDismiss is
 * passed as the fourth.
 */
package com.zenbero.app.feature.platform.authorize.view;

import androidx.compose.material3.ka_2;
import androidx.compose.runtime.internal.b0_2;
import androidx.compose.runtime.o_2;
import androidx.compose.runtime.v_2;
import androidx.compose.ui.graphics.x_2;

import com.zenbero.app.feature.grouping.view.TopBarActions;

import app.compose.AuthButtonComposables;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class AuthorizeRecordBar implements Function2 {
    public final boolean revoked;
    public final Function0 onClick;
    public final Function0 onDismiss;

    /**
     * The constructor takes the two callbacks before the flag, while the fields list the flag
     * first. Callers must follow the parameter order.
     */
    public AuthorizeRecordBar(Function0 function0, Function0 function02, boolean z) {
        this.revoked = z;
        this.onClick = function0;
        this.onDismiss = function02;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        o_2 composer = (o_2) obj;
        // With the low two bits of the int argument equal to 2 and D() returning true, only T()
        // runs and no bar is drawn.
        if ((((Number) obj2).intValue() & 3) == 2 && ((v_2) composer).D()) {
            ((v_2) composer).T();
        } else {
            // revoked false selects the first of the two fixed Chinese titles; true selects the
            // second.
            String title = !this.revoked ? "授权记录" : "被授权记录";
            float barDefault = ka_2.a;
            // A new TopBarActions with kind 2 is constructed on every pass through this branch and
            // wrapped by b0_2.e under a fixed key.
            AuthButtonComposables.AuthButton(null, title, ka_2.e(x_2.e, composer), b0_2.e(-315082105, new TopBarActions(this.onDismiss, 2), composer), this.onClick, false, 0L, null, composer, 24576, 453);
        }
        return Unit.INSTANCE;
    }
}
