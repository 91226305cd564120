/*
 * Draws the personal center screen by passing its fifteen captured values, plus the composer and a
 * value from b_2.E(1), to AppUtils.PersonalContent. The values are the user, the selection, the
 * list of items, a loading flag and eleven callbacks. It returns Unit.
 */
package com.zenbero.app.feature.personal.view;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.b_2;

import com.zenbero.app.core.model.entity.User;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import app.ui.util.AppUtils;

public final class PersonalCenterContent implements Function2 {

  public final User user;
  public final int selectedIndex;
  public final List items;
  public final boolean loading;

  public final Function1 onItemClick;
  public final Function0 onBackClick;
  public final Function0 onAvatarClick;
  public final Function0 onEditClick;
  public final Function1 onBindClick;

  public final Function0 onCopyClick;
  public final Function0 onLogoutClick;
  public final Function0 onDismiss;
  public final Function1 onNicknameChange;
  public final Function1 onAvatarSelected;
  public final Function1 onConfirm;

  /**
   * The trailing flags argument is accepted but not stored.
   */
  public PersonalCenterContent(User user, int selectedIndex, List items, boolean loading, Function1 onItemClick, Function0 onBackClick, Function0 onAvatarClick, Function0 onEditClick, Function1 onBindClick, Function0 onCopyClick, Function0 onLogoutClick, Function0 onDismiss, Function1 onNicknameChange, Function1 onAvatarSelected, Function1 onConfirm, int flags) {
    this.user = user;
    this.selectedIndex = selectedIndex;
    this.items = items;
    this.loading = loading;
    this.onItemClick = onItemClick;
    this.onBackClick = onBackClick;
    this.onAvatarClick = onAvatarClick;
    this.onEditClick = onEditClick;
    this.onBindClick = onBindClick;
    this.onCopyClick = onCopyClick;
    this.onLogoutClick = onLogoutClick;
    this.onDismiss = onDismiss;
    this.onNicknameChange = onNicknameChange;
    this.onAvatarSelected = onAvatarSelected;
    this.onConfirm = onConfirm;
  }

  /**
   * obj must be a Composer. obj2 is not read, so the change bits the caller passes are not
   * forwarded.
   */
  @Override public final Object invoke(Object obj, Object obj2) {
    Composer composer = (Composer) obj;
    int $dirty = b_2.E(1);
    AppUtils.PersonalContent(this.user, this.selectedIndex, this.items, this.loading, this.onItemClick, this.onBackClick, this.onAvatarClick, this.onEditClick, this.onBindClick, this.onCopyClick, this.onLogoutClick, this.onDismiss, this.onNicknameChange, this.onAvatarSelected, this.onConfirm, composer, $dirty);
    return Unit.INSTANCE;
  }
}
