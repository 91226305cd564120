/*
 * Runs one of several click actions chosen by id, each bound to a receiver object and two ints.
 * For ids 0 and 1 the two ints act as a guard: the action runs only when they are equal. Id 0 then
 * calls the stored callback, and id 1 opens "device/store" if the login check passes. Id 3 writes
 * both ints into a ChooseSytemModel's two state holders. Any other id adds or removes the second
 * int in the list kept under the first int, in the receiver's map. Every branch returns Unit, and
 * the receiver must match the type its branch casts to.
 */
package com.zenbero.app.feature.home.view;

import androidx.compose.runtime.t1_2;
import androidx.compose.runtime.w3_2;
import androidx.compose.runtime.snapshots.a0_2;
import androidx.compose.runtime.snapshots.d0_2;
import androidx.lifecycle.c1_2;

import com.zenbero.app.UserSessionKt;
import com.zenbero.app.me.buy.RenewalSelectionDeviceModel;
import com.zenbero.app.me.change.ChooseSytemModel;
import com.zenbero.app.me.file.FileDelectModel;
import com.zenbero.app.me.file.FileUploadModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import navigation.NavController;
import navigation.NavigationHelper;

public final class HomeActionFunction implements Function0 {

  public final int id;
  public final Object receiver;
  public final int first;
  public final int second;

  /**
   * Stores step in first and expectedStep in second, the same as the Object constructor below.
   * Java picks this overload when the first argument is statically a c1_2.
   */
  public HomeActionFunction(c1_2 entry, int step, int expectedStep, int index) {
    id = index;
    receiver = entry;
    first = step;
    second = expectedStep;
  }

  @Override public final Object invoke() {
    switch (this.id) {
      case 0: {
        Function0 callback = (Function0) this.receiver;
        if (this.first == this.second) {
          callback.invoke();
        }
        return Unit.INSTANCE;
      }
      case 1: {
        NavController navController = (NavController) this.receiver;
        // Because of the short-circuit, checkLogin is only consulted when the two ints match.
        if (this.first == this.second && UserSessionKt.checkLogin(navController)) {
          NavigationHelper.navigate(navController, "device/store", 6);
        }
        return Unit.INSTANCE;
      }
      case 2: {
        // The map's keys are group ints and its values are a0_2 lists of item ints.
        d0_2 selections = ((RenewalSelectionDeviceModel) this.receiver).selectedItems;
        int group = this.first;
        a0_2 items = (a0_2) selections.get(group);
        int item = this.second;
        // toggle the item inside its group, creating the group on first use
        if (items != null && items.contains(item)) {
          items.remove(Integer.valueOf(item));
        } else {
          if (items == null) {
            selections.put(group, new a0_2());
          }
          // The list is read again after the put so that groupItems is the list now stored. For
          // example, with group 2 absent and item 5, the map becomes {2:[5]}. A second identical
          // call finds 5 and leaves {2:[]}, so an emptied group keeps its empty list.
          a0_2 groupItems = (a0_2) selections.get(group);
          if (groupItems != null) {
            groupItems.add(Integer.valueOf(item));
          }
        }
        // The printed text shows the group's list after the change.
        String message = "click = " + selections.get(group);
        System.out.println((Object) message);
        return Unit.INSTANCE;
      }
      case 3: {
        ChooseSytemModel model = (ChooseSytemModel) this.receiver;
        t1_2 groupState = model.selectedGroupIndex;
        // The ints are boxed because setValue takes an Object.
        Integer group = this.first;
        ((w3_2) groupState).setValue(group);
        t1_2 itemState = model.selectedItemIndex;
        Integer item = this.second;
        ((w3_2) itemState).setValue(item);
        return Unit.INSTANCE;
      }
      case 4: {
        // Same add-or-remove as id 2, applied to selectedFiles and without the printout.
        d0_2 selections = ((FileDelectModel) this.receiver).selectedFiles;
        int group = this.first;
        a0_2 items = (a0_2) selections.get(group);
        int item = this.second;
        if (items != null && items.contains(item)) {
          items.remove(Integer.valueOf(item));
        } else {
          if (items == null) {
            selections.put(group, new a0_2());
          }
          a0_2 groupItems = (a0_2) selections.get(group);
          if (groupItems != null) {
            groupItems.add(Integer.valueOf(item));
          }
        }
        return Unit.INSTANCE;
      }
      default: {
        // Same add-or-remove as id 4, on a FileUploadModel's selectedFiles.
        d0_2 selections = ((FileUploadModel) this.receiver).selectedFiles;
        int group = this.first;
        a0_2 items = (a0_2) selections.get(group);
        int item = this.second;
        if (items != null && items.contains(item)) {
          items.remove(Integer.valueOf(item));
        } else {
          if (items == null) {
            selections.put(group, new a0_2());
          }
          a0_2 groupItems = (a0_2) selections.get(group);
          if (groupItems != null) {
            groupItems.add(Integer.valueOf(item));
          }
        }
        return Unit.INSTANCE;
      }
    }
  }

  public HomeActionFunction(Object obj, int first, int second, int id) {
    this.id = id;
    this.second = second;
    this.first = first;
    this.receiver = obj;
  }
}
