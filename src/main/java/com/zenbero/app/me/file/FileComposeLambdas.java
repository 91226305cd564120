/*
 * Four shared instances of one Function2 class, where the stored index picks the branch that
 * invoke runs. Every branch first unboxes changed and may return early through impl.T(). Only
 * index 2 goes on to do work: it passes a fixed string, AppColors.hintTextColor() and a value
 * packed from 14 to g4.b with composer3. Indexes 0, 1 and 3 return Unit either way.
 * FileBottomBarComposables, FileDialogComposables and FileScreenComposables reference these
 * instances.
 */
package com.zenbero.app.me.file;

import androidx.compose.material.g4;
import androidx.compose.runtime.o_2;
import androidx.compose.runtime.v_2;

import app.compose.ComposeScreensKt;
import theme.AppColors;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class FileComposeLambdas implements Function2 {
    public static final FileComposeLambdas case0Lambda = new FileComposeLambdas(0);
    public static final FileComposeLambdas case1Lambda = new FileComposeLambdas(1);
    public static final FileComposeLambdas case2Lambda = new FileComposeLambdas(2);
    public static final FileComposeLambdas case3Lambda = new FileComposeLambdas(3);
    public final int index;

    public FileComposeLambdas(int index) {
        this.index = index;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        // The constructor sets index once, so each instance always takes the same branch;
        // case0Lambda through case3Lambda map to 0 through 3.
        switch (this.index) {
            case 0:
                o_2 composer = (o_2) composerArg;
                // nothing changed: let the composer skip this group
                if ((((Number) changedArg).intValue() & 3) == 2) {
                    v_2 impl = (v_2) composer;
                    if (impl.D()) {
                        impl.T();
                        return Unit.INSTANCE;
                    }
                }
                return Unit.INSTANCE;
            case 1:
                o_2 composer2 = (o_2) composerArg;
                // This is the early-return check from index 0. For example, changed = 6 gives 6 &
                // 3 = 2, so impl2.D() is consulted; changed = 1 gives 1 and goes straight on to
                // return.
                if ((((Number) changedArg).intValue() & 3) == 2) {
                    v_2 impl2 = (v_2) composer2;
                    if (impl2.D()) {
                        impl2.T();
                        return Unit.INSTANCE;
                    }
                }
                return Unit.INSTANCE;
            case 2:
                o_2 composer3 = (o_2) composerArg;
                if ((((Number) changedArg).intValue() & 3) == 2) {
                    v_2 impl3 = (v_2) composer3;
                    if (impl3.D()) {
                        impl3.T();
                        return Unit.INSTANCE;
                    }
                }
                String text = "\u5173\u952e\u5b57\u641c\u7d22";
                // The trailing 3462, 0 and 131058 are passed as fixed int literals alongside
                // composer3, and the null and zero arguments are left at those values.
                g4.b(text, null, AppColors.hintTextColor(), ComposeScreensKt.packIntToLong(14), null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer3, 3462, 0, 131058);
                return Unit.INSTANCE;
            // Default serves case3Lambda and any other index, and it does nothing beyond the
            // early-return check.
            default:
                o_2 composer4 = (o_2) composerArg;
                if ((((Number) changedArg).intValue() & 3) == 2) {
                    v_2 impl4 = (v_2) composer4;
                    if (impl4.D()) {
                        impl4.T();
                        return Unit.INSTANCE;
                    }
                }
                return Unit.INSTANCE;
        }
    }
}
