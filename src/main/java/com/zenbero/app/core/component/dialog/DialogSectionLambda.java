/*
 * Packs the arguments of one of seven dialog composables into four Object slots plus a kind, so
 * that one class serves each dialog as a Function2 of Composer and int. The constructors fill the
 * slots, and invoke casts them back by kind before the call. A slot that holds the wrong type for
 * its kind throws ClassCastException only at invoke, so each constructor must be used with the
 * kinds its slot layout fits.
 */
package com.zenbero.app.core.component.dialog;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.b_2;
import androidx.compose.runtime.t1_2;

import app.compose.AuthButtonComposables;
import app.compose.ComposeScreens;
import app.compose.ComposeScreensKt;
import app.util3.AppHelper;

import com.bumptech.glide.c_2;
import com.zenbero.app.core.model.entity.AuthorizeDeviceEntity;
import com.zenbero.app.core.model.entity.DeviceEntity;
import com.zenbero.app.login.BindPhoneModel;

import java.util.List;
import java.util.Map;

import kotlin.Function;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

    public final class DialogSectionLambda implements Function2 {
    public final Object $data2;
    public final Object $data3;
    public final Object $data4;
    public final Object $data5;
    /**
     * Kinds 0 to 5 have their own cases. Every other value, negatives included, takes the
     * MapSelectionDialog branch.
     */
    public final int $kind;

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        // Slot order is not argument order: kind 1 passes $data3, $data4, $data5 and then $data2,
        // and kind 3 passes $data2, $data4, $data3, $data5. A change to one case's casts must be
        // matched in the constructor that fills it.
        switch (this.$kind) {
            case 0:
                String str = (String) this.$data2;
                String str2 = (String) this.$data3;
                Function0 function0 = (Function0) this.$data4;
                Function0 function02 = (Function0) this.$data5;
                Composer composer = (Composer) obj;
                ((Number) obj2).intValue();
                AppHelper.MessageDialog(str, str2, function0, function02, composer, b_2.E(1));
                return Unit.INSTANCE;
            case 1:
                List list = (List) this.$data3;
                Function1 function1 = (Function1) this.$data4;
                List list2 = (List) this.$data5;
                String str3 = (String) this.$data2;
                Composer composer2 = (Composer) obj;
                ((Number) obj2).intValue();
                ComposeScreensKt.ListSelectionDialog(list, function1, list2, str3, composer2, b_2.E(1));
                return Unit.INSTANCE;
            case 2:
                AuthorizeDeviceEntity authorizeDeviceEntity = (AuthorizeDeviceEntity) this.$data3;
                Function1 function12 = (Function1) this.$data4;
                List list3 = (List) this.$data5;
                String str4 = (String) this.$data2;
                Composer composer3 = (Composer) obj;
                ((Number) obj2).intValue();
                ComposeScreensKt.AuthorizeDeviceDialog(authorizeDeviceEntity, function12, list3, str4, composer3, b_2.E(1));
                return Unit.INSTANCE;
            case 3:
                List list4 = (List) this.$data2;
                Function0 function03 = (Function0) this.$data4;
                Function1 function13 = (Function1) this.$data3;
                Function1 function14 = (Function1) this.$data5;
                Composer composer4 = (Composer) obj;
                ((Number) obj2).intValue();
                c_2.g(list4, function03, function13, function14, composer4, b_2.E(1));
                return Unit.INSTANCE;
            case 4:
                DeviceEntity deviceEntity = (DeviceEntity) this.$data4;
                String str5 = (String) this.$data2;
                String str6 = (String) this.$data3;
                Function1 function15 = (Function1) this.$data5;
                Composer composer5 = (Composer) obj;
                ((Number) obj2).intValue();
                ComposeScreens.DeviceDialog(deviceEntity, str5, str6, function15, composer5, b_2.E(1));
                return Unit.INSTANCE;
            case 5:
                String str7 = (String) this.$data2;
                String str8 = (String) this.$data3;
                t1_2 fieldState = (t1_2) this.$data4;
                BindPhoneModel bindPhoneModel = (BindPhoneModel) this.$data5;
                Composer composer6 = (Composer) obj;
                ((Number) obj2).intValue();
                // Only kind 5 passes 55 to b_2.E; every other kind passes 1.
                AppHelper.BindPhoneDialog(str7, str8, fieldState, bindPhoneModel, composer6, b_2.E(55));
                return Unit.INSTANCE;
            default:
                Map map = (Map) this.$data2;
                Function0 function04 = (Function0) this.$data4;
                Function1 function16 = (Function1) this.$data3;
                Function0 function05 = (Function0) this.$data5;
                Composer composer7 = (Composer) obj;
                ((Number) obj2).intValue();
                AuthButtonComposables.MapSelectionDialog(map, function04, function16, function05, composer7, b_2.E(1));
                return Unit.INSTANCE;
        }
    }

    /**
     * Fits kind 3 and the default. The Function0 lands in $data4 and the Function1 in $data3, as
     * both branches cast them. The last Function, in $data5, is read as a Function1 by kind 3 and
     * as a Function0 by the default.
     */
    public DialogSectionLambda(Object obj, Function0 function0, Function1 function1, Function function2, int i, int i2) {
        this.$kind = i2;
        this.$data2 = obj;
        this.$data4 = function0;
        this.$data3 = function1;
        this.$data5 = function2;
    }

    /**
     * Fits kinds 1 and 2. The first argument goes to $data3, which kind 1 reads as a List and kind
     * 2 as an AuthorizeDeviceEntity, and the trailing String goes to $data2.
     */
    public DialogSectionLambda(Object obj, Function1 function1, List list, String str, int i, int i2) {
        this.$kind = i2;
        this.$data3 = obj;
        this.$data4 = function1;
        this.$data5 = list;
        this.$data2 = str;
    }

    /**
     * Fits kinds 0 and 5. Both Strings fill $data2 and $data3, and the two Objects are read as two
     * Function0 callbacks by kind 0, or as a t1_2 and a BindPhoneModel by kind 5.
     */
    public DialogSectionLambda(String str, String str2, Object obj, Object obj2, int i, int i2) {
        this.$kind = i2;
        this.$data2 = str;
        this.$data3 = str2;
        this.$data4 = obj;
        this.$data5 = obj2;
    }

    /**
     * Sets kind 4 itself, so its slot layout always matches the case that reads it.
     */
    public DialogSectionLambda(DeviceEntity deviceEntity, String str, String str2, Function1 function1, int i) {
        this.$kind = 4;
        this.$data4 = deviceEntity;
        this.$data2 = str;
        this.$data3 = str2;
        this.$data5 = function1;
    }
}
