/*
 * Draws one ComposeUiHelpers text field from captured values: the text, a change callback, an
 * enabled flag, a state holder and a modifier. Id 0 draws IdCardField and any other id draws
 * NameField. Both pass the result of b_2.E(24577) as the last argument.
 */
package com.zenbero.app.feature.personal.view;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.b_2;
import androidx.compose.runtime.t1_2;

import app.ui.util3.ComposeUiHelpers;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class PersonalSettingItemContent implements Function2 {

  public final int id;
  public final String value;
  public final Function1 onValueChange;
  public final androidx.compose.ui.s modifier;
  public final t1_2 state;
  public final boolean enabled;

  /**
   * The constructor takes enabled before state and modifier, matching the order both field calls
   * use. flags is not kept.
   */
  public PersonalSettingItemContent(String value, Function1 onValueChange, boolean enabled, t1_2 state, androidx.compose.ui.s modifier, int flags, int id) {
    this.id = id;
    this.value = value;
    this.onValueChange = onValueChange;
    this.enabled = enabled;
    this.state = state;
    this.modifier = modifier;
  }

  /**
   * obj must be a Composer, and obj2 is ignored.
   */
  @Override public final Object invoke(Object obj, Object obj2) {
    switch (this.id) {
      case 0: {
        Composer composer = (Composer) obj;
        int $dirty = b_2.E(24577);
        ComposeUiHelpers.IdCardField(this.value, this.onValueChange, this.enabled, this.state, this.modifier, composer, $dirty);
        return Unit.INSTANCE;
      }
      default: {
        Composer composer2 = (Composer) obj;
        int $dirty2 = b_2.E(24577);
        ComposeUiHelpers.NameField(this.value, this.onValueChange, this.enabled, this.state, this.modifier, composer2, $dirty2);
        return Unit.INSTANCE;
      }
    }
  }
}
