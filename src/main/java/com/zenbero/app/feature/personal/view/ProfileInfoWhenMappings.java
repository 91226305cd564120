/*
 * Maps the ordinal of eight PersonalSettingItem constants to branch numbers 1 to 8 for switches
 * over that enum. Any other constant stays 0. Each store is guarded so that a constant missing at
 * run time leaves its slot at 0.
 */
package com.zenbero.app.feature.personal.view;

import setting.PersonalSettingItem;

/**
 * Branch numbers for PersonalSettingItem, local to this table. REAL_NAME_AUTH is 8 here but 7 in
 * AccountSecurityWhenMappings.
 */
public abstract class ProfileInfoWhenMappings {

  public static final int[] $EnumSwitchMapping$0;

  static {
    // AVATAR, NICKNAME and USERNAME get the same numbers as in AccountSecurityWhenMappings. Branch
    // 4 is REGISTER_TIME here but SET_LOGIN_PWD there.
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
      mapping[PersonalSettingItem.REGISTER_TIME.ordinal()] = 4;
    } catch (NoSuchFieldError e) {}
    try {
      mapping[PersonalSettingItem.BIND_WECHAT.ordinal()] = 5;
    } catch (NoSuchFieldError e) {}
    try {
      mapping[PersonalSettingItem.BIND_QQ.ordinal()] = 6;
    } catch (NoSuchFieldError e) {}
    try {
      mapping[PersonalSettingItem.BIND_PHONE.ordinal()] = 7;
    } catch (NoSuchFieldError e) {}
    try {
      mapping[PersonalSettingItem.REAL_NAME_AUTH.ordinal()] = 8;
    } catch (NoSuchFieldError e) {}
    $EnumSwitchMapping$0 = mapping;
  }
}
