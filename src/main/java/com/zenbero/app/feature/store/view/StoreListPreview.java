/*
 * Wraps a DeviceList call as a composable lambda that can skip its body when the composer reports
 * it is skipping. It holds the same seven arguments as StoreListContent2 but passes 0 as the
 * changed flags instead of computed ones.
 */
package com.zenbero.app.feature.store.view;

import java.util.List;
import java.util.Map;

import androidx.compose.runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class StoreListPreview implements Function2 {
   public final int page;
   public final List devices;
   public final Function1 onDeviceClick;
   public final List selectedDevices;
   public final Function1 onSelect;
   public final Function1 onLongClick;
   public final Map deviceStates;

   public StoreListPreview(int page, List devices, Function1 onDeviceClick, List selectedDevices, Function1 onSelect, Function1 onLongClick, Map deviceStates) {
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
      // Only the low two bits of the second argument are tested. For example, 6 (binary 110) gives
      // 2, so the group is skipped if the composer is skipping; 1 or 3 never skip, so DeviceList
      // runs.
      if ((((Number)o1).intValue() & 3) == 2 && composer.getSkipping()) {
         composer.skipToGroupEnd();
      } else {
         Map deviceStates = this.deviceStates;
         DeviceStoreComposables.DeviceList(this.page, this.devices, this.onDeviceClick, this.selectedDevices, this.onSelect, this.onLongClick, deviceStates, composer, 0);
      }

      return Unit.INSTANCE;
   }
}
