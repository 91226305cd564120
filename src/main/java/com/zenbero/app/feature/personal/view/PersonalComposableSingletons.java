package com.zenbero.app.feature.personal.view;

import androidx.compose.runtime.internal.u_2;

/**
 * Held statically so each composable lambda is built once and shared by every caller.
 */
public abstract class PersonalComposableSingletons {

  public static final u_2 emptyFirstLambda = new u_2(-218952767, PersonalComposableLambda.EMPTY_FIRST, false);
  public static final u_2 emptySecondLambda = new u_2(-681478205, PersonalComposableLambda.EMPTY_SECOND, false);
  public static final u_2 customerServiceButtonLambda = new u_2(-1119760756, CustomerServiceButton.INSTANCE, false);
}
