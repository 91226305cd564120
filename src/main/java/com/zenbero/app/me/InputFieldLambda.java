/*
 * Supplies two-argument callbacks that take an o_2 and an int, run the same skip check, and then
 * either pass a hint literal to g4.b or do nothing. Four shared instances cover kinds 0 to 3:
 * kinds 0 and 1 both emit the 关键字搜索 literal, and kinds 2 and 3 stop after the skip check. Any
 * other kind is reachable only through the constructor and emits 请输入备注名 with packIntToLong(15).
 */
package com.zenbero.app.me;

import androidx.compose.material.g4;
import androidx.compose.runtime.o_2;
import androidx.compose.runtime.v_2;

import app.compose.ComposeScreensKt;
import theme.AppColors;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class InputFieldLambda implements Function2 {

    /**
     * Shared instances referenced from the singleton holder classes; kind is fixed per instance,
     * so their behaviour never changes.
     */
    public static final InputFieldLambda keywordSearchFirst = new InputFieldLambda(0);
    public static final InputFieldLambda keywordSearchSecond = new InputFieldLambda(1);
    public static final InputFieldLambda emptyBlockFirst = new InputFieldLambda(2);
    public static final InputFieldLambda emptyBlockSecond = new InputFieldLambda(3);

    public final int kind;

    public InputFieldLambda(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object arg0, Object arg1) {
        switch (kind) {
            case 0: {
                o_2 load = (o_2) arg0;
                // Skip recomposition when nothing changed and the composer allows skipping
                if ((((Number) arg1).intValue() & 3) == 2) {
                    v_2 composerImpl = (v_2) load;
                    if (composerImpl.D()) {
                        composerImpl.T();
                        return Unit.INSTANCE;
                    }
                }

                // Called on every pass that is not skipped, with 14 as the input.
                long calledGetterOf = ComposeScreensKt.packIntToLong(14);
                g4.b("关键字搜索", null, AppColors.hintColor(), calledGetterOf, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, load, 3462, 0, 131058);

                return Unit.INSTANCE;
            }
            case 1: {
                o_2 load = (o_2) arg0;
                // Same skip rule as kind 0; when it does not apply, control continues to an
                // identical g4.b call.
                if ((((Number) arg1).intValue() & 3) == 2) {
                    v_2 composerImpl = (v_2) load;
                    if (composerImpl.D()) {
                        composerImpl.T();
                        return Unit.INSTANCE;
                    }
                }

                long calledGetterOf = ComposeScreensKt.packIntToLong(14);
                g4.b("关键字搜索", null, AppColors.hintColor(), calledGetterOf, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, load, 3462, 0, 131058);

                return Unit.INSTANCE;
            }
            case 2: {
                o_2 load = (o_2) arg0;
                if ((((Number) arg1).intValue() & 3) == 2) {
                    v_2 composerImpl = (v_2) load;
                    if (composerImpl.D()) {
                        composerImpl.T();
                        return Unit.INSTANCE;
                    }
                }

                // Kind 2 has no work after the skip check, so both paths return Unit.
                return Unit.INSTANCE;
            }
            case 3: {
                o_2 load = (o_2) arg0;
                if ((((Number) arg1).intValue() & 3) == 2) {
                    v_2 composerImpl = (v_2) load;
                    if (composerImpl.D()) {
                        composerImpl.T();
                        return Unit.INSTANCE;
                    }
                }

                // Kind 3 behaves exactly like kind 2.
                return Unit.INSTANCE;
            }
            default: {
                o_2 load = (o_2) arg0;
                if ((((Number) arg1).intValue() & 3) == 2) {
                    v_2 composerImpl = (v_2) load;
                    if (composerImpl.D()) {
                        composerImpl.T();
                        return Unit.INSTANCE;
                    }
                }

                long calledGetterOf = ComposeScreensKt.packIntToLong(15);
                // Differs from kinds 0 and 1 in the literal, the packIntToLong input 15, and the
                // int 3456 in place of 3462.
                g4.b("请输入备注名", null, AppColors.hintColor(), calledGetterOf, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, load, 3456, 0, 131058);

                return Unit.INSTANCE;
            }
        }
    }
}
