/*
 * Builds two static int tables when the class loads, so that a switch over CenterFunctionItem or
 * PlatformServerItem can branch on small case numbers. A caller indexes a table with the
 * constant's ordinal() and switches on the value stored there. Each array is sized from its enum's
 * values().length, so every constant has a slot and any ordinal is in range.
 */
package com.zenbero.app.feature.personal.viewmodel;

import mode.CenterFunctionItem;
import mode.PlatformServerItem;

/**
 * Lookup tables indexed by enum ordinal. They turn CenterFunctionItem constants into the case numbers 1 to 3
 * and PlatformServerItem constants into 1 to 9. Any constant not listed keeps 0.
 */
public abstract class PersonalSwitchMappings {
    /**
     * Indexed by CenterFunctionItem ordinal. For example, reading the slot at
     * ORDER_RECORD.ordinal() yields 1 and the slot at PURCHASE_EQUIPMENT.ordinal() yields 3.
     */
    public static final int[] $EnumSwitchMapping$0;
    public static final int[] $EnumSwitchMapping$1;

    static {
        int[] iArr = new int[CenterFunctionItem.values().length];
        // Each assignment has its own try. A constant that is missing from the enum at run time
        // then raises NoSuchFieldError for that entry only: its slot stays 0 and the later entries
        // are still filled.
        try {
            iArr[CenterFunctionItem.ORDER_RECORD.ordinal()] = 1;
        } catch (NoSuchFieldError unused) {
        }
        try {
            iArr[CenterFunctionItem.EQUIPMENT_RENEWAL.ordinal()] = 2;
        } catch (NoSuchFieldError unused2) {
        }
        try {
            iArr[CenterFunctionItem.PURCHASE_EQUIPMENT.ordinal()] = 3;
        } catch (NoSuchFieldError unused3) {
        }
        $EnumSwitchMapping$0 = iArr;
        // This array is sized from PlatformServerItem, so its length does not depend on the first
        // table.
        int[] iArr2 = new int[PlatformServerItem.values().length];
        try {
            iArr2[PlatformServerItem.FILE_UPLOAD.ordinal()] = 1;
        } catch (NoSuchFieldError unused4) {
        }
        try {
            iArr2[PlatformServerItem.CLOUD_PHONE_AUTHORIZATION.ordinal()] = 2;
        } catch (NoSuchFieldError unused5) {
        }
        try {
            iArr2[PlatformServerItem.CLOUD_PHONE_TRANSFER.ordinal()] = 3;
        } catch (NoSuchFieldError unused6) {
        }
        try {
            iArr2[PlatformServerItem.CLOUD_PHONE_REPLACE.ordinal()] = 4;
        } catch (NoSuchFieldError unused7) {
        }
        try {
            iArr2[PlatformServerItem.BATCH_MANAGEMENT.ordinal()] = 5;
        } catch (NoSuchFieldError unused8) {
        }
        try {
            iArr2[PlatformServerItem.CLOUD_PHONE_SETTINGS.ordinal()] = 6;
        } catch (NoSuchFieldError unused9) {
        }
        try {
            iArr2[PlatformServerItem.NETWORK_SPEED_TEST.ordinal()] = 7;
        } catch (NoSuchFieldError unused10) {
        }
        try {
            iArr2[PlatformServerItem.ACTIVATION_CODE.ordinal()] = 8;
        } catch (NoSuchFieldError unused11) {
        }
        try {
            iArr2[PlatformServerItem.PLAN_UPGRADE.ordinal()] = 9;
        } catch (NoSuchFieldError unused12) {
        }
        $EnumSwitchMapping$1 = iArr2;
    }
}
