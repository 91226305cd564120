/*
 * Maps the ordinal of seven PersonalSettingItem constants to branch numbers 1 to 7. Switches over
 * that enum index this array. Unlisted constants stay 0. Each store is guarded so that a constant
 * missing at run time leaves its slot at 0 instead of stopping class initialisation.
 */
package com.zenbero.app.feature.personal.view;

import setting.PersonalSettingItem;

public abstract class AccountSecurityWhenMappings {

  public static final int[] $EnumSwitchMapping$0;

  static {
    // The array is sized by values().length, so every ordinal is in range.
    int[] mapping = new int[PersonalSettingItem.values().length];
    try {
      mapping[PersonalSettingItem.AVATAR.ordinal()] = 1;
    } catch (NoSuchFieldError e) {}
    try {
      mapping[PersonalSettingItem.NICKNAME.ordinal()] = 2;
    } catch (NoSuchFieldError e) {}
    try {
      mapping[PersonalSettingItem.USERNAME.ordinal()] = 3;
    } catch (NoSuchFieldError e) {}
    try {
      mapping[PersonalSettingItem.SET_LOGIN_PWD.ordinal()] = 4;
    } catch (NoSuchFieldError e) {}
    try {
      mapping[PersonalSettingItem.CANCEL_ACCOUNT.ordinal()] = 5;
    } catch (NoSuchFieldError e) {}
    try {
      mapping[PersonalSettingItem.SECURITY_PWD_MANAGE.ordinal()] = 6;
    } catch (NoSuchFieldError e) {}
    try {
      mapping[PersonalSettingItem.REAL_NAME_AUTH.ordinal()] = 7;
    } catch (NoSuchFieldError e) {}
    $EnumSwitchMapping$0 = mapping;
  }
}
