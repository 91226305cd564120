/*
 * Builds two static u_2 values once at class load, each from an int constant, a shared callback
 * and false.
 */
package com.zenbero.app.me;

import androidx.compose.runtime.internal.u_2;

public abstract class MeInputSingletons {

    public static final u_2 searchFieldContent = new u_2(-1359306011, InputFieldLambda.keywordSearchFirst, false);

    public static final u_2 deviceListContent = new u_2(806074901, CloudPhoneSyncItem.instance, false);
}
