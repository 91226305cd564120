/*
 * Draws a picker dialog from two starting indexes and two callbacks, and keeps the two selections
 * in int holders taken from the composer. showPickerDialog widens the caller's mask with one bit
 * pair per parameter and may skip the body. Otherwise it creates the holders and a dismiss runner
 * only when the composer returns the empty marker, wraps a ScreenContentLambda sharing both
 * holders as content, and calls u4_2.a. Finally it stores a FlagLambda in the scope from u(), if
 * any.
 */
package com.zenbero.app.core.component.dialog;

import androidx.compose.material3.u4_2;
import androidx.compose.runtime.m2_2;
import androidx.compose.runtime.r1_2;
import androidx.compose.runtime.w1_2;
import androidx.compose.runtime.x1_2;
import app.devices.ui.ScreenContentLambda;
import com.zenbero.app.CallbackRunner;

import java.util.ArrayList;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public abstract class DialogHelper {
    /**
     * Built once when the class loads: three quality labels, and three duration labels of one,
     * three and five seconds.
     */
    public static final ArrayList durationOptions;
    public static final ArrayList qualityOptions;

    static {
        qualityOptions = CollectionsKt.arrayListOf(new String[]{"高清", "标清", "流畅"});
        durationOptions = CollectionsKt.arrayListOf(new String[]{"1秒", "3秒", "5秒"});
    }

    public static final void showPickerDialog(int firstIndex, int secondIndex, Function0 onDismiss, Function2 onSelected, androidx.compose.runtime.o_2 composer, int changed) {
        androidx.compose.runtime.v_2 composerImpl = (androidx.compose.runtime.v_2) composer;
        composerImpl.b0(-3219191);
        // Each parameter adds one of two bits, the higher one when its f or j check returns true:
        // 4 or 2, 32 or 16, 256 or 128, and 2048 or 1024.
        int changedFlags = changed | (composerImpl.f(firstIndex) ? 4 : 2) | (composerImpl.f(secondIndex) ? 32 : 16) | (composerImpl.j(onDismiss) ? 256 : 128) | (composerImpl.j(onSelected) ? 2048 : 1024);
        // 1171 is 1+2+16+128+1024, so the test holds only when bit 1 is clear and bits 2, 16, 128
        // and 1024 are all set, for example 2|16|128|1024 = 1170, and D() also returns true. In
        // that case only T() runs.
        if ((changedFlags & 1171) == 1170 && composerImpl.D()) {
            composerImpl.T();
        } else {
            composerImpl.Z(-95935018);
            Object next = composerImpl.N();
            w1_2 empty = androidx.compose.runtime.n_2.a;
            // A holder is made from firstIndex only when N() returns the marker kept in empty;
            // otherwise the returned object is reused, so a later firstIndex does not reset the
            // selection here. The second holder follows the same rule with secondIndex.
            if (next == empty) {
                next = androidx.compose.runtime.b_2.n(firstIndex);
                composerImpl.k0(next);
            }
            r1_2 intStateHolder = (r1_2) next;
            Object next2 = x1_2.c(composerImpl, false, -95932719);
            if (next2 == empty) {
                next2 = androidx.compose.runtime.b_2.n(secondIndex);
                composerImpl.k0(next2);
            }
            r1_2 intStateHolder2 = (r1_2) next2;
            composerImpl.q(false);
            long unspecifiedColor = androidx.compose.ui.graphics.x_2.e;
            composerImpl.Z(-95928355);
            // 896 covers the onDismiss bit pair (128+256+512). It equals 256 only when that pair
            // holds just 256, and then, as with an empty slot, a new CallbackRunner wrapping
            // onDismiss replaces the stored one.
            boolean dismissChanged = (changedFlags & 896) == 256;
            Object next3 = composerImpl.N();
            if (dismissChanged || next3 == empty) {
                next3 = new CallbackRunner(onDismiss, 7);
                composerImpl.k0(next3);
            }
            composerImpl.q(false);
            Object composableLambda = androidx.compose.runtime.internal.b0_2.e(-1486138484, new ScreenContentLambda(onSelected, onDismiss, intStateHolder, intStateHolder2), composerImpl);
            u4_2.a((Function0) next3, null, null, 0.0f, null, 0L, unspecifiedColor, 0.0f, 0L, null, null, null, composableLambda, composerImpl, 806879232, 384, 3518);
        }
        m2_2 recomposeScope = composerImpl.u();
        if (recomposeScope != null) {
            // The stored FlagLambda receives the caller's original changed value, not the widened
            // changedFlags.
            recomposeScope.d = new FlagLambda(firstIndex, secondIndex, onDismiss, onSelected, changed);
        }
    }
}
