/*
 * Exposes one static composable lambda, built once at class load from PersonCenterLambdas'
 * getConfirmButton2 content.
 */
package com.zenbero.app.personCenter;

import androidx.compose.runtime.internal.ComposableLambdaImpl;

public abstract class PersonCenterCardComposables {
    public static final ComposableLambdaImpl cardContent = new ComposableLambdaImpl(-1733833009, false, PersonCenterLambdasKt.getConfirmButton2(PersonCenterLambdas.Companion));
}
