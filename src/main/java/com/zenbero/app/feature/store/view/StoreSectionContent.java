/*
 * Holds the eleven arguments of ComposeScreens.deviceRenewContent, starting with an
 * AuthorizeDeviceState, and replays that call with the Composer passed to invoke. The trailing
 * changed constructor argument is discarded, and the flags passed are always
 * updateChangedFlags(1).
 */
package com.zenbero.app.feature.store.view;

import java.util.List;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import authorize.AuthorizeDeviceState;

import app.compose.ComposeScreens;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class StoreSectionContent implements Function2 {
   public final AuthorizeDeviceState uiState;
   public final List items;
   public final List selectedItems;
   public final boolean enabled;
   public final String title;
   public final String subtitle;
   public final boolean loading;
   public final Function0 onClick;
   public final Function1 onSelect;
   public final Function0 onRefresh;
   public final Function0 onDismiss;

   /**
    * Several parameters share a type: onClick, onRefresh and onDismiss; enabled and loading; title
    * and subtitle. Reordering any of them therefore compiles but silently swaps behaviour.
    */
   public StoreSectionContent(AuthorizeDeviceState uiState, List items, List selectedItems, boolean enabled, String title, String subtitle, boolean loading, Function0 onClick, Function1 onSelect, Function0 onRefresh, Function0 onDismiss, int changed) {
      this.uiState = uiState;
      this.items = items;
      this.selectedItems = selectedItems;
      this.enabled = enabled;
      this.title = title;
      this.subtitle = subtitle;
      this.loading = loading;
      this.onClick = onClick;
      this.onSelect = onSelect;
      this.onRefresh = onRefresh;
      this.onDismiss = onDismiss;
   }

   @Override
   public final Object invoke(Object o, Object o1) {
      Composer composer = (Composer) o;
      int changedFlags = RecomposeScopeImplKt.updateChangedFlags(1);
      // Forwards the fields in constructor order; invoke's second argument is unused.
      ComposeScreens.deviceRenewContent(this.uiState, this.items, this.selectedItems, this.enabled, this.title, this.subtitle, this.loading, this.onClick, this.onSelect, this.onRefresh, this.onDismiss, composer, changedFlags);
      return Unit.INSTANCE;
   }
}
