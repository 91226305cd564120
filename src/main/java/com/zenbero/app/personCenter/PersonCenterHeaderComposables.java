/*
 * Holds two static composable lambdas built at class load, each with its own key: one wraps
 * PersonCenterTextContent.personCenterTitleContent, the other the getCancelButton content from
 * PersonCenterLambdas.
 */
package com.zenbero.app.personCenter;

import androidx.compose.runtime.internal.ComposableLambdaImpl;

public abstract class PersonCenterHeaderComposables {
    public static final ComposableLambdaImpl headerTitleContent = new ComposableLambdaImpl(-1360655159, false, PersonCenterTextContent.personCenterTitleContent);
    public static final ComposableLambdaImpl headerActionContent = new ComposableLambdaImpl(-1967866103, false, PersonCenterLambdasKt.getCancelButton(PersonCenterLambdas.Companion));
}
