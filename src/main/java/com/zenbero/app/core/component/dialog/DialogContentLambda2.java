/*
 * Defers one of seven composables that each take a title String and a Function1, running it only
 * when invoke receives a Composer. The constructor stores the title, the content and a kind, and
 * invoke switches on the kind to choose the target. The title and content reach every target
 * unchanged.
 */
package com.zenbero.app.core.component.dialog;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.b_2;

import app.compose.AppUtils;
import app.compose.ComposeUtils;

import com.bumptech.glide.c_2;
import com.bumptech.glide.d_2;
import com.zenbero.app.feature.device.view.DeviceSelectionScreenKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

    public final class DialogContentLambda2 implements Function2 {
    public final String $title;
    public final Function1 $content;
    public final int $kind;

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        // The kind picks the target: 0 is c_2.j, 1 is TitledContent, 2 is the device selection
        // screen, 3 is TitledOptions, 4 is the util TitledDialog and 5 is the store device
        // selection screen. Any other value, negative or above 5, goes to d_2.z. Kind 0 and the
        // default pass 55 to b_2.E where the others pass 1, so each kind must keep its constant if
        // the cases are reordered.
        switch ($kind) {
            case 0:
                Composer composer = (Composer) obj;
                ((Number) obj2).intValue();
                c_2.j(this.$title, this.$content, composer, b_2.E(55));
                return Unit.INSTANCE;
            case 1:
                Composer composer2 = (Composer) obj;
                ((Number) obj2).intValue();
                ComposeUtils.TitledContent(this.$title, this.$content, composer2, b_2.E(1));
                return Unit.INSTANCE;
            case 2:
                Composer composer3 = (Composer) obj;
                ((Number) obj2).intValue();
                DeviceSelectionScreenKt.DeviceSelectionScreen(this.$title, this.$content, composer3, b_2.E(1));
                return Unit.INSTANCE;
            case 3:
                Composer composer4 = (Composer) obj;
                ((Number) obj2).intValue();
                AppUtils.TitledOptions(this.$title, this.$content, composer4, b_2.E(1));
                return Unit.INSTANCE;
            case 4:
                Composer composer5 = (Composer) obj;
                ((Number) obj2).intValue();
                app.compose.util.ComposeUtils.TitledDialog(this.$title, this.$content, composer5, b_2.E(1));
                return Unit.INSTANCE;
            case 5:
                Composer composer6 = (Composer) obj;
                ((Number) obj2).intValue();
                // This class has the same simple name as the DeviceSelectionScreenKt used in case
                // 2 but lives in another package, so it has to be fully qualified here.
                com.zenbero.app.feature.store.view.DeviceSelectionScreenKt.StoreDeviceSelectionScreen(this.$title, this.$content, composer6, b_2.E(1));
                return Unit.INSTANCE;
            default:
                Composer composer7 = (Composer) obj;
                ((Number) obj2).intValue();
                d_2.z(this.$title, this.$content, composer7, b_2.E(55));
                return Unit.INSTANCE;
        }
    }

    public DialogContentLambda2(String str, int i, int kind, Function1 function1) {
        this.$kind = kind;
        this.$title = str;
        this.$content = function1;
    }
}
