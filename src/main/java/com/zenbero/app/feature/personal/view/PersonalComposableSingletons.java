/*
 * Holds three ComposableLambdaImpl instances created once at class load. Two wrap the empty bodies
 * in PersonalComposableLambda, and one wraps the content returned by CustomerServiceButtonKt.
 */
package com.zenbero.app.feature.personal.view;

import androidx.compose.runtime.internal.ComposableLambdaImpl;

public abstract class PersonalComposableSingletons {

  public static final ComposableLambdaImpl emptyFirstLambda = new ComposableLambdaImpl(-218952767, false, PersonalComposableLambda.EMPTY_FIRST);
  public static final ComposableLambdaImpl emptySecondLambda = new ComposableLambdaImpl(-681478205, false, PersonalComposableLambda.EMPTY_SECOND);
  public static final ComposableLambdaImpl customerServiceButtonLambda = new ComposableLambdaImpl(-1119760756, false, CustomerServiceButtonKt.getCustomerServiceButtonContent());
}
