/*
 * Captures the twenty arguments of DeviceStoreContent and replays that call when invoked with a
 * Composer. The arguments include tab lists, devices, the selection, an edit-mode flag, a search
 * keyword and many callbacks. Only the Composer argument of invoke is used. The changed flags come
 * from updateChangedFlags(1) rather than from the constructor's changed argument, which is
 * dropped.
 */
package com.zenbero.app.feature.store.view;

import java.util.List;
import java.util.Map;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class StoreScreenPage implements Function2 {
   public final List tabs;
   public final List devices;
   public final int selectedTab;
   public final Function1 onTabSelected;
   public final List selectedDevices;
   public final boolean editMode;
   public final Function1 onDeviceClick;
   public final Function0 onSelectAll;
   public final Function1 onDeviceToggle;
   public final Function0 onRefresh;
   public final Function1 onRename;
   public final Function1 onRemark;
   /**
    * pageIndex is separate from selectedTab; both are ints, forwarded in different argument
    * positions of DeviceStoreContent.
    */
   public final int pageIndex;
   public final Function0 onBack;
   public final Function0 onConfirm;
   public final Map deviceStates;
   public final String keyword;
   public final Function0 onSearch;
   public final Function0 onClear;
   public final Function1 onKeywordChange;

   /**
    * The parameter order mirrors the order of arguments in the DeviceStoreContent call. Many
    * parameters share a type, such as onBack, onConfirm, onSearch and onClear, so swapping two of
    * them still compiles but wires the wrong callback.
    */
   public StoreScreenPage(List tabs, List devices, int selectedTab, Function1 onTabSelected, List selectedDevices, boolean editMode, Function1 onDeviceClick, Function0 onSelectAll, Function1 onDeviceToggle, Function0 onRefresh, Function1 onRename, Function1 onRemark, int pageIndex, Function0 onBack, Function0 onConfirm, Map deviceStates, String keyword, Function0 onSearch, Function0 onClear, Function1 onKeywordChange, int changed) {
      this.tabs = tabs;
      this.devices = devices;
      this.selectedTab = selectedTab;
      this.onTabSelected = onTabSelected;
      this.selectedDevices = selectedDevices;
      this.editMode = editMode;
      this.onDeviceClick = onDeviceClick;
      this.onSelectAll = onSelectAll;
      this.onDeviceToggle = onDeviceToggle;
      this.onRefresh = onRefresh;
      this.onRename = onRename;
      this.onRemark = onRemark;
      this.pageIndex = pageIndex;
      this.onBack = onBack;
      this.onConfirm = onConfirm;
      this.deviceStates = deviceStates;
      this.keyword = keyword;
      this.onSearch = onSearch;
      this.onClear = onClear;
      this.onKeywordChange = onKeywordChange;
   }

   @Override
   public Object invoke(Object o, Object o1) {
      Composer composer = (Composer)o;
      int changedFlags = RecomposeScopeImplKt.updateChangedFlags(1);
      // Every stored field is forwarded in constructor order, followed by the composer and the
      // computed flags; invoke's second argument is ignored.
      DeviceStoreComposables.DeviceStoreContent(this.tabs, this.devices, this.selectedTab, this.onTabSelected, this.selectedDevices, this.editMode, this.onDeviceClick, this.onSelectAll, this.onDeviceToggle, this.onRefresh, this.onRename, this.onRemark, this.pageIndex, this.onBack, this.onConfirm, this.deviceStates, this.keyword, this.onSearch, this.onClear, this.onKeywordChange, composer, changedFlags);
      return Unit.INSTANCE;
   }
}
