/*
 * Holds two static composable lambdas built at class load: headerContent wraps
 * ItemRowContent.instance and footerContent wraps PersonCenterLambdas' getDeviceTipContent
 * content.
 */
package com.zenbero.app.personCenter;

import androidx.compose.runtime.internal.ComposableLambdaImpl;

public abstract class PersonCenterSectionComposables {
    public static final ComposableLambdaImpl headerContent = new ComposableLambdaImpl(370957352, false, ItemRowContent.instance);
    public static final ComposableLambdaImpl footerContent = new ComposableLambdaImpl(-1330820773, false, PersonCenterLambdasKt.getDeviceTipContent(PersonCenterLambdas.Companion));
}
