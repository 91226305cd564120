/*
 * Exposes one static composable lambda, built once at class load from PersonCenterLambdas'
 * getConfirmButton1 content.
 */
package com.zenbero.app.personCenter;

import androidx.compose.runtime.internal.ComposableLambdaImpl;

public abstract class PersonCenterItemComposables {
    public static final ComposableLambdaImpl itemContent = new ComposableLambdaImpl(1824230946, false, PersonCenterLambdasKt.getConfirmButton1(PersonCenterLambdas.Companion));
}
