/*
 * Stateless Compose content callbacks, shared through three static instances. Variant 0 draws a
 * coloured indicator, and variants 1 and 2 draw nothing. Each branch first checks the Integer
 * argument: when its low two bits equal 2 and the composer's D() returns true, it calls T() and
 * returns early. Only the indicator branch reads a composition local.
 */
package com.zenbero.app.feature.device.view;

import androidx.compose.material3.c2_2;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.runtime.k0_2;
import androidx.compose.ui.graphics.x_2;
import app.ui.util.AppUtils;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class DeviceBodyLambda implements Function2 {
    /**
     * The instances hold no per-call state beyond the variant, so a single instance can be reused
     * wherever this content is needed.
     */
    public static final DeviceBodyLambda INDICATOR = new DeviceBodyLambda(0);
    public static final DeviceBodyLambda EMPTY_FIRST = new DeviceBodyLambda(1);
    public static final DeviceBodyLambda EMPTY_SECOND = new DeviceBodyLambda(2);
    public final int variant;

    /**
     * Callers can pass any int here, and any value other than 0 or 1 behaves exactly like variant
     * 2.
     */
    public DeviceBodyLambda(int i) {
        this.variant = i;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        switch (this.variant) {
            case 0:
                // Example: flag values 2 or 6 mask with 3 to 2 and may skip. A value of 3 masks to
                // 3, so the indicator is drawn.
                if ((((Number) obj2).intValue() & 3) == 2) {
                    ComposerImpl composerImpl = (ComposerImpl) composer;
                    if (composerImpl.D()) {
                        composerImpl.T();
                        return Unit.INSTANCE;
                    }
                }
                // Draws the indicator in the current content colour
                k0_2 contentColorLocal = c2_2.a;
                ComposerImpl contentComposer = (ComposerImpl) composer;
                // The colour comes from the composer's lookup of contentColorLocal rather than
                // from a fixed value, so it follows whatever value an enclosing provider set.
                AppUtils.ColoredIndicator(0, 3, ((x_2) contentComposer.l(contentColorLocal)).a, contentComposer, null, null);
                return Unit.INSTANCE;
            case 1:
                if ((((Number) obj2).intValue() & 3) == 2) {
                    ComposerImpl composerImpl2 = (ComposerImpl) composer;
                    if (composerImpl2.D()) {
                        composerImpl2.T();
                        return Unit.INSTANCE;
                    }
                }
                // Variants 1 and 2 run the same skip check and then emit nothing, so they behave
                // identically.
                return Unit.INSTANCE;
            default:
                if ((((Number) obj2).intValue() & 3) == 2) {
                    ComposerImpl composerImpl3 = (ComposerImpl) composer;
                    if (composerImpl3.D()) {
                        composerImpl3.T();
                        return Unit.INSTANCE;
                    }
                }
                return Unit.INSTANCE;
        }
    }
}
