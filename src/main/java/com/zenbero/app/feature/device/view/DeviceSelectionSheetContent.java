/*
 * Compose content lambda for a device-picking sheet with two layouts chosen by mode: mode 0 draws
 * a TitledSheet and any other mode draws a HeaderSheet. Each call passes a fixed title string, a
 * value computed by ka_2.e, the dismiss callback and a nested composable lambda. That nested
 * lambda is built from DeviceManagerActionsContent with the confirm and select callbacks, using
 * kind 1 for the titled sheet and kind 3 for the header sheet.
 */
package com.zenbero.app.feature.device.view;

import androidx.compose.material3.ka_2;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import app.compose.AuthButtonComposables;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class DeviceSelectionSheetContent implements Function2 {
    public final int mode;
    public final Function0 onDismiss;
    public final Function0 onConfirm;
    public final Function1 onSelect;

    public DeviceSelectionSheetContent(int mode, Function0 onDismiss, Function0 onConfirm, Function1 onSelect) {
        this.mode = mode;
        this.onDismiss = onDismiss;
        this.onConfirm = onConfirm;
        this.onSelect = onSelect;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int mode = this.mode;
        Function1 onSelect = this.onSelect;
        Function0 onConfirm = this.onConfirm;
        switch (mode) {
            case 0:
                // Worked cases: changed 2 with a skipping composer jumps to the group end, while
                // changed 0, 1 or 3, or a composer that is not skipping, draws the sheet.
                int intValue = ((Number) obj2).intValue();
                // Skip the content when nothing changed since the last composition
                if ((intValue & 3) != 2 || !((ComposerImpl) composer).getSkipping()) {
                    float elevation = ka_2.a;
                    // The title string sits first here but second in the HeaderSheet call, because
                    // the two sheets take different argument orders and counts.
                    AuthButtonComposables.TitledSheet("\u9009\u62e9\u8bbe\u5907", null, ka_2.e(androidx.compose.ui.graphics.x_2.e, composer), ComposableLambdaKt.e(1870050833, new DeviceManagerActionsContent(1, onConfirm, onSelect), composer), this.onDismiss, false, 0L, composer, 24624, 197);
                    break;
                } else {
                    ((ComposerImpl) composer).skipToGroupEnd();
                    break;
                }
            default:
                int intValue2 = ((Number) obj2).intValue();
                // Uses the same skip test as mode 0, applied to the header layout.
                if ((intValue2 & 3) != 2 || !((ComposerImpl) composer).getSkipping()) {
                    float elevation = ka_2.a;
                    // Wraps its nested content under a different fixed key than mode 0 and passes
                    // a different set of trailing constants.
                    AuthButtonComposables.HeaderSheet(null, "\u9009\u62e9\u7eed\u8d39\u8bbe\u5907", ka_2.e(androidx.compose.ui.graphics.x_2.e, composer), ComposableLambdaKt.e(-898300123, new DeviceManagerActionsContent(3, onConfirm, onSelect), composer), this.onDismiss, false, 0L, null, composer, 24624, 453);
                    break;
                } else {
                    ((ComposerImpl) composer).skipToGroupEnd();
                    break;
                }
        }
        return Unit.INSTANCE;
    }
}
