package com.zenbero.app.feature.personal.view;

import profile.ProfileItem;

/**
 * Same enum as ProfileInfoWhenMappings but a different subset. Items not listed here, such as
 * BIND_QQ, map to 0.
 */
public abstract class AccountSecurityWhenMappings {

  public static final int[] $EnumSwitchMapping$0;

  static {
    int[] mapping = new int[ProfileItem.values().length];
    // A constant missing at run time leaves 0 instead of failing class initialisation.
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
      mapping[ProfileItem.SET_LOGIN_PWD.ordinal()] = 4;
    } catch (NoSuchFieldError e) {}
    try {
      mapping[ProfileItem.CANCEL_ACCOUNT.ordinal()] = 5;
    } catch (NoSuchFieldError e) {}
    try {
      mapping[ProfileItem.SECURITY_PWD_MANAGE.ordinal()] = 6;
    } catch (NoSuchFieldError e) {}
    try {
      mapping[ProfileItem.REAL_NAME_AUTH.ordinal()] = 7;
    } catch (NoSuchFieldError e) {}
    $EnumSwitchMapping$0 = mapping;
  }
}
