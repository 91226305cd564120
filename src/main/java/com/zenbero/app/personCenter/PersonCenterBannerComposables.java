/*
 * Exposes one static composable lambda, built once at class load from PersonCenterLambdas'
 * getConfirmButton4 content.
 */
package com.zenbero.app.personCenter;

import androidx.compose.runtime.internal.ComposableLambdaImpl;

public abstract class PersonCenterBannerComposables {
    public static final ComposableLambdaImpl bannerContent = new ComposableLambdaImpl(1203300430, false, PersonCenterLambdasKt.getConfirmButton4(PersonCenterLambdas.Companion));
}
