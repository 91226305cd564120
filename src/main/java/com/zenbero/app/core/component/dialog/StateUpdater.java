/*
 * A no-argument callback that writes a number into a state holder chosen at construction, mapping
 * a type index of 0, 1 or 2 to a value. Kind 0 maps them to 1, 2 and 3, and any other kind maps
 * them to 1, 3 and 5. Each write goes through m on the holder cast to q3_2, so the holder must be
 * of that type or the cast fails. A type outside 0 to 2 leaves the state untouched.
 */
package com.zenbero.app.core.component.dialog;

import androidx.compose.runtime.q3_2;
import androidx.compose.runtime.r1_2;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class StateUpdater implements Function0 {
    public final int $kind;
    public final int $type;
    public final r1_2 $state;

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        ArrayList arrayList;
        int i = this.$type;
        r1_2 stateHolder = this.$state;
        switch (this.$kind) {
            case 0:
                // Example: type 1 with kind 0 calls m(2), while the same type with kind 5 calls
                // m(3).
                if (i == 0) {
                    arrayList = DialogHelper.qualityOptions;
                    ((q3_2) stateHolder).m(1);
                } else if (i == 1) {
                    arrayList = DialogHelper.qualityOptions;
                    ((q3_2) stateHolder).m(2);
                } else if (i == 2) {
                    arrayList = DialogHelper.qualityOptions;
                    ((q3_2) stateHolder).m(3);
                }
                return Unit.INSTANCE;
            default:
                if (i == 0) {
                    arrayList = DialogHelper.qualityOptions;
                    ((q3_2) stateHolder).m(1);
                } else if (i == 1) {
                    arrayList = DialogHelper.qualityOptions;
                    ((q3_2) stateHolder).m(3);
                } else if (i == 2) {
                    arrayList = DialogHelper.qualityOptions;
                    ((q3_2) stateHolder).m(5);
                }
                return Unit.INSTANCE;
        }
    }

    public StateUpdater(int i, r1_2 stateHolder, int i2) {
        this.$kind = i2;
        this.$type = i;
        this.$state = stateHolder;
    }
}
