/*
 * Runs a button action against the text held in a MutableState, calling onConfirm in one of four
 * ways depending on variant. Some variants send null and clear the text, and some send the current
 * text and then clear it. Some refuse empty text and pass a prompt to d_2.a0 instead. Two forward
 * the text with no check and no clearing.
 */
package com.zenbero.app;

import androidx.compose.runtime.MutableState;

import com.bumptech.glide.d_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

// Confirm action of a text input dialog; variant selects which dialog it belongs to.
public final class TextInputClickAction implements Function0<Unit> {
    public final int variant;
    public final Function1 onConfirm;
    public final MutableState<String> inputState;

    /**
     * i becomes the variant; values above 13 or below 0 take the default branch, which forwards
     * the current text and then clears it.
     */
    public TextInputClickAction(Function1<? super String, ?> function1, MutableState<String> mutableState, int i) {
        this.variant = i;
        this.onConfirm = function1;
        this.inputState = mutableState;
    }

    @Override
    public final Unit invoke() {
        int i = this.variant;
        MutableState<String> mutableState = this.inputState;
        Function1<String, Unit> function1 = this.onConfirm;
        switch (i) {
            case 0:
                // Sends null rather than the text, then empties the field; variants 1, 6, 7, 12
                // and 13 do the same.
                function1.invoke(null);
                mutableState.setValue("");
                return Unit.INSTANCE;
            case 1:
                function1.invoke(null);
                mutableState.setValue("");
                return Unit.INSTANCE;
            case 2:
                // The text is read before setValue("") runs; reading it afterwards would hand
                // onConfirm an empty string. Variant 8 and the default keep this same order.
                String str = (String) mutableState.getValue();
                function1.invoke(str);
                mutableState.setValue("");
                return Unit.INSTANCE;
            case 3:
                // Empty input stops here with a prompt asking for a new nickname passed to d_2.a0,
                // and onConfirm is not called. On success the text is left in place, unlike the
                // clearing variants. Variants 4, 5 and 9 follow this pattern with their own
                // prompts.
                if (mutableState.getValue().length() == 0) {
                    d_2.a0("请输入新昵称");
                    return Unit.INSTANCE;
                }
                function1.invoke(mutableState.getValue());
                return Unit.INSTANCE;
            case 4:
                if (mutableState.getValue().length() == 0) {
                    d_2.a0("请输入需要增加的授权时长");
                    return Unit.INSTANCE;
                }
                function1.invoke(mutableState.getValue());
                return Unit.INSTANCE;
            case 5:
                if (mutableState.getValue().length() == 0) {
                    d_2.a0("请输入分组名称");
                    return Unit.INSTANCE;
                }
                function1.invoke(mutableState.getValue());
                return Unit.INSTANCE;
            case 6:
                function1.invoke(null);
                mutableState.setValue("");
                return Unit.INSTANCE;
            case 7:
                function1.invoke(null);
                mutableState.setValue("");
                return Unit.INSTANCE;
            case 8:
                String str2 = (String) mutableState.getValue();
                function1.invoke(str2);
                mutableState.setValue("");
                return Unit.INSTANCE;
            case 9:
                if (mutableState.getValue().length() == 0) {
                    d_2.a0("请输入新昵称");
                    return Unit.INSTANCE;
                }
                function1.invoke(mutableState.getValue());
                return Unit.INSTANCE;
            case 10:
                // Forwards whatever the field holds, empty string included, and leaves the field
                // unchanged; variant 11 is identical.
                function1.invoke(mutableState.getValue());
                return Unit.INSTANCE;
            case 11:
                function1.invoke(mutableState.getValue());
                return Unit.INSTANCE;
            case 12:
                function1.invoke(null);
                mutableState.setValue("");
                return Unit.INSTANCE;
            case 13:
                function1.invoke(null);
                mutableState.setValue("");
                return Unit.INSTANCE;
            default:
                String str3 = (String) mutableState.getValue();
                function1.invoke(str3);
                mutableState.setValue("");
                return Unit.INSTANCE;
        }
    }
}
