/*
 * Holds three shared u_2 instances, each built from a number, a content object and false. As
 * static finals, each is created once when the class loads.
 */
package com.zenbero.app.feature.main.view;

import androidx.compose.runtime.internal.u_2;

public abstract class MainComposableSingletons {

  public static final u_2 horizontalPagerLambda = new u_2(142488747, HorizontalPagerContent.INSTANCE, false);
  public static final u_2 protocolButtonLambda = new u_2(-1741348112, ProtocolButtonContent.FIRST, false);
  public static final u_2 protocolButtonSecondLambda = new u_2(-260646233, ProtocolButtonContent.SECOND, false);
}
