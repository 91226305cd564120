/*
 * Stores the arguments of a DeviceStoreComposables.DeviceList call and replays that call whenever
 * it is invoked with a Composer. The constructor's changed argument is not stored, and invoke
 * ignores its second argument.
 */
package com.zenbero.app.feature.store.view;

import java.util.List;
import java.util.Map;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class StoreListContent2 implements Function2 {
   public final int page;
   public final List devices;
   public final Function1 onDeviceClick;
   public final List selectedDevices;
   public final Function1 onSelect;
   public final Function1 onLongClick;
   public final Map deviceStates;

   public StoreListContent2(int page, List devices, Function1 onDeviceClick, List selectedDevices, Function1 onSelect, Function1 onLongClick, Map deviceStates, int changed) {
      this.page = page;
      this.devices = devices;
      this.onDeviceClick = onDeviceClick;
      this.selectedDevices = selectedDevices;
      this.onSelect = onSelect;
      this.onLongClick = onLongClick;
      this.deviceStates = deviceStates;
   }

   @Override
   public Object invoke(Object o, Object o1) {
      Composer composer = (Composer)o;
      // The flags are computed from the constant 1 rather than from any stored value, so every
      // replay passes the same flags to DeviceList.
      int changedFlags = RecomposeScopeImplKt.updateChangedFlags(1);
      DeviceStoreComposables.DeviceList(this.page, this.devices, this.onDeviceClick, this.selectedDevices, this.onSelect, this.onLongClick, this.deviceStates, composer, changedFlags);
      return Unit.INSTANCE;
   }
}
