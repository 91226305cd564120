package com.zenbero.app.personCenter;

import androidx.compose.runtime.internal.ComposableLambdaImpl;

public abstract class PersonCenterToolbarComposables {
    /**
     * Shared wrapper around the third confirm button content, built once.
     */
    public static final ComposableLambdaImpl toolbarContent = new ComposableLambdaImpl(-501927635, false, PersonCenterLambdasKt.getConfirmButton3(PersonCenterLambdas.Companion));
}
