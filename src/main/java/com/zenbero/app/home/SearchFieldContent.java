/*
 * Stateless content function, shared through the static instance, that emits the fixed search hint
 * via ca_2.b. It colors the hint with AppColors.textColor() and passes packIntToLong(15).
 */
package com.zenbero.app.home;

import androidx.compose.material3.ca_2;
import androidx.compose.runtime.v_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import theme.AppColors;
import app.compose.ComposeScreensKt;

/**
 * 搜索框的提示文本内容。
 */
public final class SearchFieldContent implements Function2 {
    public static final SearchFieldContent instance = new SearchFieldContent();

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // If the low two bits of the second argument equal 2 and D() returns true, it calls T()
        // and returns without emitting the text; every other case draws.
        if ((((Number) obj2).intValue() & 3) == 2) {
            v_2 composerImpl = (v_2) obj;
            if (composerImpl.D()) {
                composerImpl.T();
                return Unit.INSTANCE;
            }
        }
        ca_2.b("请输入ID或备注名进行搜索", null, AppColors.textColor(), ComposeScreensKt.packIntToLong(15), null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, (androidx.compose.runtime.o_2) obj, 3462, 0, 131058);
        return Unit.INSTANCE;
    }
}
