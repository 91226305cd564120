/*
 * Two-argument callback whose branch is fixed by actionKind. Kind 0 passes host, one of two
 * strings picked by isTransfer, and a wrapped AuthorizeUserContent to d_2.d. Any other kind passes
 * host and a different pair of strings with no content. Both branches cast the first argument to
 * o_2 and read the second as an int of flags.
 */
package com.zenbero.app.me.change;

import androidx.compose.runtime.o_2;
import androidx.compose.runtime.v_2;

import com.bumptech.glide.d_2;
import com.zenbero.app.feature.platform.authorize.view.AuthorizeUserContent;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class AuthorizeDialogContent implements Function2 {
    public final int actionKind;
    public final q2.d0_2 host;
    public final boolean isTransfer;

    public AuthorizeDialogContent(q2.d0_2 navController, boolean z, int i) {
        actionKind = i;
        host = navController;
        isTransfer = z;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (actionKind) {
            case 0:
                o_2 composer = (o_2) obj;
                // Skip recomposition when nothing changed and the composer allows skipping
                if ((((Number) obj2).intValue() & 3) != 2 || !((v_2) composer).D()) {
                    boolean z = this.isTransfer;
                    d_2.d(host, z ? "设备转移" : "云手机授权", null, androidx.compose.runtime.internal.b0_2.e(-2074278318, new AuthorizeUserContent(1, host, z), composer), composer, 3072, 4);
                } else {
                    ((v_2) composer).T();
                }
                return Unit.INSTANCE;
            default:
                o_2 composer2 = (o_2) obj;
                // This uses the same flag test as kind 0. With flags 6, 6 & 3 is 2, so T() runs
                // when D() is true. With flags 7, the masked value is 3, so d_2.d is always
                // called.
                if ((((Number) obj2).intValue() & 3) != 2 || !((v_2) composer2).D()) {
                    d_2.d(host, isTransfer ? "忘记密码" : "使用手机验证码修改", null, null, composer2, 0, 12);
                } else {
                    ((v_2) composer2).T();
                }
                return Unit.INSTANCE;
        }
    }
}
