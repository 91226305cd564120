/*
 * Wraps InputFieldLambda kind 3, which draws nothing after its skip check.
 */
package com.zenbero.app.me;

import androidx.compose.runtime.internal.u_2;

public abstract class MeSingletons {

    public static final u_2 meSectionContent = new u_2(742205898, InputFieldLambda.emptyBlockSecond, false);
}
