/*
 * Builds four static lambda holders once, at class load. Three wrap DeviceSelectionLambdas button
 * constants and one wraps StoreComposeLambdas.authorizePlusIcon, each paired with its own fixed
 * integer and a false flag.
 */
package com.zenbero.app.feature.store.view;

import androidx.compose.runtime.internal.u_2;

public abstract class StoreButtonLambdas {
   public static final u_2 primaryButtonLambda;
   public static final u_2 secondaryButtonLambda;
   public static final u_2 tertiaryButtonLambda;
   public static final u_2 iconButtonLambda;

   static {
      DeviceSelectionLambdas primaryButton = DeviceSelectionLambdas.PRIMARY_BUTTON;
      primaryButtonLambda = new u_2(-1335973886, primaryButton, false);
      DeviceSelectionLambdas secondaryButton = DeviceSelectionLambdas.SECONDARY_BUTTON;
      secondaryButtonLambda = new u_2(2068934647, secondaryButton, false);
      DeviceSelectionLambdas tertiaryButton = DeviceSelectionLambdas.TERTIARY_BUTTON;
      tertiaryButtonLambda = new u_2(-1379008103, tertiaryButton, false);
      // Unlike the other three holders, this one draws its lambda from StoreComposeLambdas rather
      // than DeviceSelectionLambdas.
      StoreComposeLambdas iconButton = StoreComposeLambdas.authorizePlusIcon;
      iconButtonLambda = new u_2(1072654177, iconButton, false);
   }
}
