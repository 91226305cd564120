/*
 * Holds six static u_2 values, each built once when the class loads from an int constant, one
 * shared handler instance and false.
 */
package com.zenbero.app.me;

import androidx.compose.runtime.internal.u_2;

public abstract class MeDialogSingletons {

    public static final u_2 dialogHeaderContent = new u_2(962769806, DeviceActionHandler.headerHandler, false);

    /**
     * Wraps InputFieldLambda kind 1, which emits the 关键字搜索 literal; the callback behind
     * dialogFooterContent only runs the skip check.
     */
    public static final u_2 dialogBodyContent = new u_2(-1763834124, InputFieldLambda.keywordSearchSecond, false);

    public static final u_2 dialogFooterContent = new u_2(634612038, InputFieldLambda.emptyBlockFirst, false);

    public static final u_2 dialogActionContent = new u_2(1584207872, DeviceActionHandler.actionHandler, false);

    public static final u_2 dialogIconContent = new u_2(1716786167, DeviceActionHandler.iconHandler, false);

    public static final u_2 dialogTextContent = new u_2(1601078392, DeviceActionHandler.textHandler, false);
}
