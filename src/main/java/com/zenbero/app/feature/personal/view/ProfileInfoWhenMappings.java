package com.zenbero.app.feature.personal.view;

import profile.ProfileItem;

/**
 * Branch numbers for ProfileItem, local to this table. REAL_NAME_AUTH is 8 here but 7 in
 * AccountSecurityWhenMappings.
 */
public abstract class ProfileInfoWhenMappings {

  public static final int[] $EnumSwitchMapping$0;

  static {
    int[] mapping = new int[ProfileItem.values().length];
    // A constant missing at run time leaves 0 rather than breaking class initialisation.
    try {
      mapping[ProfileItem.AVATAR.ordinal()] = 1;
    } catch (NoSuchFieldError e) {}
    try {
      mapping[ProfileItem.NICKNAME.ordinal()] = 2;
    } catch (NoSuchFieldError e) {}
    try {
      mapping[ProfileItem.USERNAME.ordinal()] = 3;
    } catch (NoSuchFieldError e) {}
    try {
      mapping[ProfileItem.REGISTER_TIME.ordinal()] = 4;
    } catch (NoSuchFieldError e) {}
    try {
      mapping[ProfileItem.BIND_WECHAT.ordinal()] = 5;
    } catch (NoSuchFieldError e) {}
    try {
      mapping[ProfileItem.BIND_QQ.ordinal()] = 6;
    } catch (NoSuchFieldError e) {}
    try {
      mapping[ProfileItem.BIND_PHONE.ordinal()] = 7;
    } catch (NoSuchFieldError e) {}
    try {
      mapping[ProfileItem.REAL_NAME_AUTH.ordinal()] = 8;
    } catch (NoSuchFieldError e) {}
    $EnumSwitchMapping$0 = mapping;
  }
}
