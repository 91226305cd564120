/*
 * Builds three static lambda holders once, at class load. Each wraps a shared lambda instance from
 * StoreComposeLambdas or DeviceSelectionLambdas, paired with its own fixed integer and a false
 * flag.
 */
package com.zenbero.app.feature.store.view;

import androidx.compose.runtime.internal.u_2;

public abstract class StoreBarLambdas {
   public static final u_2 firstBarLambda;
   public static final u_2 secondBarLambda;
   public static final u_2 thirdBarLambda;

   static {
      StoreComposeLambdas firstBar = StoreComposeLambdas.emptyContentFirst;
      // Each holder gets a different integer constant, so no two of the three share one.
      firstBarLambda = new u_2(1528239124, firstBar, false);
      DeviceSelectionLambdas secondBar = DeviceSelectionLambdas.SECOND_BAR;
      secondBarLambda = new u_2(1503799782, secondBar, false);
      StoreComposeLambdas thirdBar = StoreComposeLambdas.emptyContentSecond;
      thirdBarLambda = new u_2(607476797, thirdBar, false);
   }
}
