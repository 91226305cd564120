/*
 * A single Function0 click handler whose invoke dispatches on mode, reading the untyped owner,
 * context and state fields as whichever types that mode needs. Mode 0 reports the page to a
 * callback and then hands a ScrollToPage task for the same page to i0_2.i with the scope. Mode 1
 * checks the device selection stored under pagerState.j() before setting a dialog flag or running
 * a batch action. Any other mode passes a login check and then navigates from the me page. The
 * five-argument constructor lets callers choose the mode, while the four-argument one fixes mode
 * 1.
 */
package com.zenbero.app.feature.store.view;

import android.content.Context;

import androidx.compose.foundation.pager.s0_2;
import androidx.compose.runtime.snapshots.a0_2;

import com.zenbero.app.UserSessionKt;
import com.zenbero.app.me.DeviceManagerModel;
import com.zenbero.app.me.MePageModel;

import navigation.NavController;
import navigation.NavigationHelper;

import app.ui.util.InvitationCodeScreen;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.i0_2;

// mode 0: select a page and scroll the pager to it; 1: device batch action; otherwise: "me" page menu item
public final class StoreClickAction implements Function0 {
   /**
    * Chooses the branch in invoke, so the objects stored in owner, context and state must match
    * the casts for that mode, or invoke throws a ClassCastException.
    */
   public final int mode;
   public final Object owner;
   /**
    * Its meaning depends on mode: the page number, the device action code or the menu item number.
    */
   public final int index;
   public final Object context;
   public final Object state;

   public StoreClickAction(int index, int mode, Object owner, Object context, Object state) {
      this.mode = mode;
      this.owner = owner;
      this.index = index;
      this.context = context;
      this.state = state;
   }

   @Override
   public Object invoke() {
      switch(this.mode) {
      case 0:
         return selectPage((Function1)this.owner, (CoroutineScope)this.context, (s0_2)this.state, this.index);
      case 1:
         return runDeviceAction((DeviceManagerModel)this.owner, (s0_2)this.state, this.index, (Context)this.context);
      default:
         return openMenuItem((NavController)this.owner, (Context)this.context, (MePageModel)this.state, this.index);
      }
   }

   /**
    * Fixes mode 1, so each argument is stored in exactly the type runDeviceAction casts it back
    * to.
    */
   public StoreClickAction(DeviceManagerModel owner, s0_2 state, int index, Context context) {
      this.mode = 1;
      this.owner = owner;
      this.state = state;
      this.index = index;
      this.context = context;
   }

   private Unit selectPage(Function1 onPageSelected, CoroutineScope scope, s0_2 pagerState, int page) {
      onPageSelected.invoke(page);
      // The page callback runs first and synchronously; only after it does the scroll task, built
      // for the same page number, go to i0_2.i.
      i0_2.i(scope, null, null, new ScrollToPage(pagerState, page, null), 3);
      return Unit.INSTANCE;
   }

   private Unit runDeviceAction(DeviceManagerModel model, s0_2 pagerState, int action, Context context) {
      // Looks up the selection under the key pagerState.j(); a missing entry is treated the same
      // as an empty selection, so no action runs.
      a0_2 selection = (a0_2)model.selectionStates.get(pagerState.j());
      boolean empty;
      if (selection != null) {
         empty = selection.isEmpty();
      } else {
         empty = true;
      }

      // With nothing selected, only the fixed prompt string is passed to d_2.a0 and the action
      // code is ignored.
      if (empty) {
         com.bumptech.glide.d_2.a0("请先选择设备");
      } else {
         // Codes 0, 1 and 4 only set a dialog flag to TRUE. Every other code, for example 2 or 3,
         // goes straight to runBatchAction$default with the same pagerState.j() key.
         switch(action) {
         case 0:
            model.showRestartDialog.setValue(Boolean.TRUE);
            break;
         case 1:
            model.showFactoryDialog.setValue(Boolean.TRUE);
            break;
         case 4:
            model.showRemarkDialog.setValue(Boolean.TRUE);
            break;
         default:
            DeviceManagerModel.runBatchAction$default(model, action, pagerState.j(), context, null, 8);
         }
      }

      return Unit.INSTANCE;
   }

   private Unit openMenuItem(NavController navController, Context context, MePageModel model, int item) {
      // When the check returns false, no menu action runs and Unit is returned at once.
      if (!UserSessionKt.navigateToLoginIfNeeded(navController)) {
         return Unit.INSTANCE;
      } else {
         // Items 0 to 5 and 8 navigate to fixed routes, 6 opens a web page through
         // InvitationCodeScreen.openUrl, 7 sets isLoggedIn to TRUE, and any other number does
         // nothing.
         switch(item) {
         case 0:
            NavigationHelper.navigate$default(navController, "FileUpload", 6);
            break;
         case 1:
            NavigationHelper.navigate$default(navController, "DevicesAuthorize?nick=&id=", 6);
            break;
         case 2:
            NavigationHelper.navigate$default(navController, "DeviceTransfer", 6);
            break;
         case 3:
            NavigationHelper.navigate$default(navController, "DeviceReplacement", 6);
            break;
         case 4:
            NavigationHelper.navigate$default(navController, "DeviceManager", 6);
            break;
         case 5:
            NavigationHelper.navigate$default(navController, "AirMobileSetting", 6);
            break;
         case 6:
            InvitationCodeScreen.openUrl(context, "https://www.speedtest.cn/");
            break;
         case 7:
            model.isLoggedIn.setValue(Boolean.TRUE);
            break;
         case 8:
            NavigationHelper.navigate$default(navController, "CommonProblem", 6);
            break;
         default:
            break;
         }

         return Unit.INSTANCE;
      }
   }
}
