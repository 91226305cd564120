/*
 * Five composables share this one function class. Each constructor stores its arguments in the
 * generic first-to-fourth and callback fields plus flags, and sets the mode that invoke switches
 * on. Mode numbers do not follow constructor order: the constructors set 0, 2, 4, 1 and 3 in turn.
 * Every branch casts composerArg to Composer, unboxes and discards changedArg, casts the fields
 * back to the types its constructor stored, and returns Unit.
 */
package com.zenbero.app.core.component.ui;

import androidx.compose.foundation.text.a2_2;
import androidx.compose.runtime.Composer;

import com.zenbero.app.core.model.entity.User;
import com.zenbero.app.feature.home.view.HomeScreenKt;
import com.zenbero.app.feature.store.view.DeviceStoreComposables;
import app.ui.util.AppUtils;
import app.ui.util2.ComposeHelpers;

import java.util.List;
import java.util.Map;

import kotlin.Function;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public final class ScreenContentLambda implements Function2 {
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;
    public final Function callback;
    public final int flags;
    public final int mode;

    /**
     * Mode 0 stores three strings, flags, an a2_2 options value and a Function2 content slot for
     * TitledButton.
     */
    public ScreenContentLambda(String first, String second, String third, int flags, a2_2 fourth, Function2 callback, int changed) {
        this.mode = 0;
        this.first = first;
        this.second = second;
        this.third = third;
        this.flags = flags;
        this.fourth = fourth;
        this.callback = callback;
    }

    /**
     * Mode 2 keeps a String, three Function1 handlers and a Function0, all forwarded to d_2.s
     * along with flags.
     */
    public ScreenContentLambda(String first, int flags, Function1 second, Function1 third, Function1 fourth, Function0 callback, int changed) {
        this.mode = 2;
        this.first = first;
        this.flags = flags;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.callback = callback;
    }

    /**
     * Mode 4 reaches the default branch, where the String in first is placed fourth, after flags
     * and the second and third Function0 values.
     */
    public ScreenContentLambda(int flags, Function0 second, Function0 third, String first, Function0 fourth, Function1 callback, int changed) {
        this.mode = 4;
        this.flags = flags;
        this.second = second;
        this.third = third;
        this.first = first;
        this.fourth = fourth;
        this.callback = callback;
    }

    /**
     * Mode 1 holds a List, a Map, a Function0, a Function1 and a Function3 for FunctionGrid, with
     * flags passed first.
     */
    public ScreenContentLambda(int flags, List first, Map second, Function0 third, Function1 fourth, Function3 callback, int changed) {
        this.mode = 1;
        this.flags = flags;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.callback = callback;
    }

    /**
     * This constructor has no separate change parameter; its last int is stored as flags and used
     * only to build the final argument of UserProfileCard.
     */
    public ScreenContentLambda(User first, List second, Function1 third, Function0 fourth, Function1 callback, int flags) {
        this.mode = 3;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.callback = callback;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        switch (this.mode) {
            case 0: {
                Composer composer = (Composer) composerArg;
                ((Number) changedArg).intValue();
                String firstText = (String) this.first;
                String secondText = (String) this.second;
                String thirdText = (String) this.third;
                int flags = this.flags;
                a2_2 options = (a2_2) this.fourth;
                Function2 content = (Function2) this.callback;
                // TitledButton gets a final int built from the constant 55, regardless of the
                // stored flags, which go in as an ordinary argument.
                ComposeHelpers.TitledButton(firstText, secondText, thirdText, flags, options, content, composer, androidx.compose.runtime.b_2.E(55));
                return Unit.INSTANCE;
            }
            case 1: {
                Composer composer = (Composer) composerArg;
                ((Number) changedArg).intValue();
                HomeScreenKt.FunctionGrid(this.flags, (List) this.first, (Map) this.second, (Function0) this.third, (Function1) this.fourth, (Function3) this.callback, composer, androidx.compose.runtime.b_2.E(1));
                return Unit.INSTANCE;
            }
            case 2: {
                Composer composer = (Composer) composerArg;
                ((Number) changedArg).intValue();
                com.bumptech.glide.d_2.s((String) this.first, this.flags, (Function1) this.second, (Function1) this.third, (Function1) this.fourth, (Function0) this.callback, composer, androidx.compose.runtime.b_2.E(1));
                return Unit.INSTANCE;
            }
            case 3: {
                Composer composer = (Composer) composerArg;
                ((Number) changedArg).intValue();
                // Only mode 3 builds the final int from flags with bit 1 set, so flags 6 yields
                // E(7); the other modes use fixed constants.
                AppUtils.UserProfileCard((User) this.first, (List) this.second, (Function1) this.third, (Function0) this.fourth, (Function1) this.callback, composer, androidx.compose.runtime.b_2.E(this.flags | 1));
                return Unit.INSTANCE;
            }
            default: {
                Composer composer = (Composer) composerArg;
                ((Number) changedArg).intValue();
                // The argument order differs from field order: flags, second, third, then the
                // String from first, then fourth and callback.
                DeviceStoreComposables.ActionBar(this.flags, (Function0) this.second, (Function0) this.third, (String) this.first, (Function0) this.fourth, (Function1) this.callback, composer, androidx.compose.runtime.b_2.E(1));
                return Unit.INSTANCE;
            }
        }
    }
}
