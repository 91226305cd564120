/*
 * Replays DeviceStoreComposables.DeviceSpecSummary with a stored index, a specs list and flag
 * values when invoked with a Composer. Every branch of the switch on flags makes the same call, so
 * the flags value does not change what is drawn.
 */
package com.zenbero.app.feature.store.view;

import java.util.List;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class StoreScreenContent implements Function2 {
   public final int flags;
   public final int index;
   public final List specs;
   /**
    * Before being passed through updateChangedFlags, these bits get 1 ORed in; for example,
    * changed 4 becomes 5.
    */
   public final int changed;
   /**
    * Passed unchanged as the last argument of DeviceSpecSummary.
    */
   public final int defaultFlags;

   /**
    * The parameter order differs from the field order, with flags last, so callers must pass the
    * selector in the final position.
    */
   public StoreScreenContent(int index, List specs, int changed, int defaultFlags, int flags) {
      this.flags = flags;
      this.index = index;
      this.specs = specs;
      this.changed = changed;
      this.defaultFlags = defaultFlags;
   }

   @Override
   public Object invoke(Object o, Object o1) {
      int flags = this.flags;
      Composer composer = (Composer)o;
      // Cases 0, 1, 2 and default are identical, so any flags value gives the same call.
      switch(flags) {
      case 0: {
         int changedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
         DeviceStoreComposables.DeviceSpecSummary(this.index, this.specs, composer, changedFlags, this.defaultFlags);
         return Unit.INSTANCE;
      }
      case 1: {
         int changedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
         DeviceStoreComposables.DeviceSpecSummary(this.index, this.specs, composer, changedFlags, this.defaultFlags);
         return Unit.INSTANCE;
      }
      case 2: {
         int changedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
         DeviceStoreComposables.DeviceSpecSummary(this.index, this.specs, composer, changedFlags, this.defaultFlags);
         return Unit.INSTANCE;
      }
      default: {
         int changedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
         DeviceStoreComposables.DeviceSpecSummary(this.index, this.specs, composer, changedFlags, this.defaultFlags);
         return Unit.INSTANCE;
      }
      }
   }
}
