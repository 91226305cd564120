/*
 * Renders one label text through ca_2.b, with styling chosen by the bold flag. Bold picks font
 * weight n_2.h, packIntToLong(16) and selectedTextColor; otherwise it picks n_2.e,
 * packIntToLong(14) and normalTextColor. All seven branches of invoke, kinds 0 to 5 and the
 * default, hold the same code, so kind does not change the output. Each branch first runs the
 * usual skip check on the int argument and returns Unit without drawing when it applies.
 */
package com.zenbero.app.me;

import androidx.compose.material3.ca_2;
import androidx.compose.runtime.o_2;
import androidx.compose.runtime.v_2;
import androidx.compose.ui.text.font.n_2;

import app.compose.ComposeScreensKt;
import theme.AppColors;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class TextLabel implements Function2 {

    public final int kind;
    /**
     * Fixed at construction; the three styling choices in invoke all key off this one value, so
     * they never mix: a bold label never gets the normal colour.
     */
    public final boolean bold;
    /**
     * Passed unchanged as the first argument to ca_2.b.
     */
    public final String text;

    /**
     * The parameter order is kind, text, bold, unlike the field order, so callers must pass the
     * string second.
     */
    public TextLabel(int kind, String str, boolean bold) {
        this.kind = kind;
        this.bold = bold;
        this.text = str;
    }

    @Override
    public final Object invoke(Object arg0, Object arg1) {
        switch (kind) {
            case 0: {
                o_2 load = (o_2) arg0;
                // The test keeps only the low two bits: an int of 2 or 6 qualifies, while 0, 1 or
                // 3 do not and go straight to drawing.
                if ((((Number) arg1).intValue() & 3) == 2) {
                    v_2 composerImpl = (v_2) load;
                    // Even when the bits qualify, drawing is skipped only if D() returns true;
                    // otherwise the label is emitted.
                    if (composerImpl.D()) {
                        composerImpl.T();
                        return Unit.INSTANCE;
                    }
                }

                String str = text;
                boolean bold = this.bold;
                // Worked example: bold true gives n_2.h, packIntToLong(16) and selectedTextColor.
                n_2 fontWeight = bold ? n_2.h : n_2.e;
                long calledGetterOf = bold ? ComposeScreensKt.packIntToLong(16) : ComposeScreensKt.packIntToLong(14);
                long colorValue = bold ? AppColors.selectedTextColor() : AppColors.normalTextColor();
                // The trailing 0, 0, 131026 are fixed in every branch; only text, colour, size
                // value and weight vary between labels.
                ca_2.b(str, null, colorValue, calledGetterOf, null, fontWeight, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, load, 0, 0, 131026);

                return Unit.INSTANCE;
            }
            case 1: {
                o_2 load = (o_2) arg0;
                if ((((Number) arg1).intValue() & 3) == 2) {
                    v_2 composerImpl = (v_2) load;
                    if (composerImpl.D()) {
                        composerImpl.T();
                        return Unit.INSTANCE;
                    }
                }

                String str = text;
                boolean bold = this.bold;
                // Worked example: bold false gives n_2.e, packIntToLong(14) and normalTextColor.
                n_2 fontWeight = bold ? n_2.h : n_2.e;
                long calledGetterOf = bold ? ComposeScreensKt.packIntToLong(16) : ComposeScreensKt.packIntToLong(14);
                long colorValue = bold ? AppColors.selectedTextColor() : AppColors.normalTextColor();
                // Identical call to kind 0, so a label built with kind 1 looks the same as one
                // built with kind 0.
                ca_2.b(str, null, colorValue, calledGetterOf, null, fontWeight, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, load, 0, 0, 131026);

                return Unit.INSTANCE;
            }
            case 2: {
                o_2 load = (o_2) arg0;
                // Kind 2 repeats the kind 0 steps unchanged.
                if ((((Number) arg1).intValue() & 3) == 2) {
                    v_2 composerImpl = (v_2) load;
                    if (composerImpl.D()) {
                        composerImpl.T();
                        return Unit.INSTANCE;
                    }
                }

                String str = text;
                boolean bold = this.bold;
                n_2 fontWeight = bold ? n_2.h : n_2.e;
                long calledGetterOf = bold ? ComposeScreensKt.packIntToLong(16) : ComposeScreensKt.packIntToLong(14);
                long colorValue = bold ? AppColors.selectedTextColor() : AppColors.normalTextColor();
                ca_2.b(str, null, colorValue, calledGetterOf, null, fontWeight, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, load, 0, 0, 131026);

                return Unit.INSTANCE;
            }
            case 3: {
                o_2 load = (o_2) arg0;
                // Both arguments are cast without checks, so a second argument that is not a
                // Number fails with ClassCastException before any drawing.
                if ((((Number) arg1).intValue() & 3) == 2) {
                    v_2 composerImpl = (v_2) load;
                    if (composerImpl.D()) {
                        composerImpl.T();
                        return Unit.INSTANCE;
                    }
                }

                // Reads the fields at each call; since they are final, every call on one instance
                // draws the same label.
                String str = text;
                boolean bold = this.bold;
                n_2 fontWeight = bold ? n_2.h : n_2.e;
                long calledGetterOf = bold ? ComposeScreensKt.packIntToLong(16) : ComposeScreensKt.packIntToLong(14);
                long colorValue = bold ? AppColors.selectedTextColor() : AppColors.normalTextColor();
                ca_2.b(str, null, colorValue, calledGetterOf, null, fontWeight, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, load, 0, 0, 131026);

                return Unit.INSTANCE;
            }
            case 4: {
                o_2 load = (o_2) arg0;
                if ((((Number) arg1).intValue() & 3) == 2) {
                    v_2 composerImpl = (v_2) load;
                    if (composerImpl.D()) {
                        composerImpl.T();
                        return Unit.INSTANCE;
                    }
                }

                String str = text;
                boolean bold = this.bold;
                // The three choices are made separately but from the same boolean, so they always
                // agree.
                n_2 fontWeight = bold ? n_2.h : n_2.e;
                long calledGetterOf = bold ? ComposeScreensKt.packIntToLong(16) : ComposeScreensKt.packIntToLong(14);
                long colorValue = bold ? AppColors.selectedTextColor() : AppColors.normalTextColor();
                ca_2.b(str, null, colorValue, calledGetterOf, null, fontWeight, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, load, 0, 0, 131026);

                return Unit.INSTANCE;
            }
            case 5: {
                o_2 load = (o_2) arg0;
                if ((((Number) arg1).intValue() & 3) == 2) {
                    v_2 composerImpl = (v_2) load;
                    if (composerImpl.D()) {
                        composerImpl.T();
                        return Unit.INSTANCE;
                    }
                }

                String str = text;
                boolean bold = this.bold;
                n_2 fontWeight = bold ? n_2.h : n_2.e;
                // Kind 5 computes the size value the same way: 16 when bold, 14 otherwise.
                long calledGetterOf = bold ? ComposeScreensKt.packIntToLong(16) : ComposeScreensKt.packIntToLong(14);
                long colorValue = bold ? AppColors.selectedTextColor() : AppColors.normalTextColor();
                ca_2.b(str, null, colorValue, calledGetterOf, null, fontWeight, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, load, 0, 0, 131026);

                return Unit.INSTANCE;
            }
            // Any kind outside 0 to 5, including negatives, runs this branch, which matches the
            // others.
            default: {
                o_2 load = (o_2) arg0;
                if ((((Number) arg1).intValue() & 3) == 2) {
                    v_2 composerImpl = (v_2) load;
                    if (composerImpl.D()) {
                        composerImpl.T();
                        return Unit.INSTANCE;
                    }
                }

                String str = text;
                boolean bold = this.bold;
                n_2 fontWeight = bold ? n_2.h : n_2.e;
                long calledGetterOf = bold ? ComposeScreensKt.packIntToLong(16) : ComposeScreensKt.packIntToLong(14);
                long colorValue = bold ? AppColors.selectedTextColor() : AppColors.normalTextColor();
                // arg0, cast to o_2, is handed to ca_2.b as its eighteenth argument.
                ca_2.b(str, null, colorValue, calledGetterOf, null, fontWeight, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, load, 0, 0, 131026);

                return Unit.INSTANCE;
            }
        }
    }
}
