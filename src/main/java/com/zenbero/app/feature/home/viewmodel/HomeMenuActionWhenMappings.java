/*
 * Maps the ordinal of seven CloudPhoneAction constants to fixed branch numbers 1 to 7. Switches
 * over that enum index this array. Any constant that is not listed keeps 0. Each store is wrapped
 * so that a constant missing at run time (NoSuchFieldError) leaves its slot at 0 instead of
 * failing class initialisation.
 */
package com.zenbero.app.feature.home.viewmodel;

import cloudphone.CloudPhoneAction;

public abstract class HomeMenuActionWhenMappings {

  public static final int[] $EnumSwitchMapping$0;

  static {
    // The array is sized by values().length, so any ordinal is a valid index.
    int[] mapping = new int[CloudPhoneAction.values().length];
    try {
      mapping[CloudPhoneAction.ADD_CLOUD_PHONE.ordinal()] = 1;
    } catch (NoSuchFieldError e) {}
    try {
      mapping[CloudPhoneAction.RENEW_CLOUD_PHONE.ordinal()] = 2;
    } catch (NoSuchFieldError e) {}
    try {
      mapping[CloudPhoneAction.UPLOAD_FILE.ordinal()] = 3;
    } catch (NoSuchFieldError e) {}
    try {
      mapping[CloudPhoneAction.BATCH_MANAGE.ordinal()] = 4;
    } catch (NoSuchFieldError e) {}
    try {
      mapping[CloudPhoneAction.DISPLAY_MODE.ordinal()] = 5;
    } catch (NoSuchFieldError e) {}
    try {
      mapping[CloudPhoneAction.SEARCH_DEVICE.ordinal()] = 6;
    } catch (NoSuchFieldError e) {}
    try {
      mapping[CloudPhoneAction.BATCH_PURCHASE.ordinal()] = 7;
    } catch (NoSuchFieldError e) {}
    $EnumSwitchMapping$0 = mapping;
  }
}
