package com.zenbero.app.feature.home.viewmodel;

import menu.HomeMenuAction;

/**
 * Maps each HomeMenuAction ordinal to a 1-based branch number. Ordinals not listed stay 0.
 */
public abstract class HomeMenuActionWhenMappings {

  public static final int[] $EnumSwitchMapping$0;

  static {
    int[] mapping = new int[HomeMenuAction.values().length];
    // A constant missing at run time leaves its slot 0 instead of failing class initialisation.
    try {
      mapping[HomeMenuAction.ADD_CLOUD_PHONE.ordinal()] = 1;
    } catch (NoSuchFieldError e) {}
    try {
      mapping[HomeMenuAction.RENEW_CLOUD_PHONE.ordinal()] = 2;
    } catch (NoSuchFieldError e) {}
    try {
      mapping[HomeMenuAction.UPLOAD_FILE.ordinal()] = 3;
    } catch (NoSuchFieldError e) {}
    try {
      mapping[HomeMenuAction.BATCH_MANAGE.ordinal()] = 4;
    } catch (NoSuchFieldError e) {}
    try {
      mapping[HomeMenuAction.DISPLAY_MODE.ordinal()] = 5;
    } catch (NoSuchFieldError e) {}
    try {
      mapping[HomeMenuAction.SEARCH_DEVICE.ordinal()] = 6;
    } catch (NoSuchFieldError e) {}
    try {
      mapping[HomeMenuAction.BATCH_PURCHASE.ordinal()] = 7;
    } catch (NoSuchFieldError e) {}
    $EnumSwitchMapping$0 = mapping;
  }
}
