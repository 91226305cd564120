package com.zenbero.app.feature.personal.viewmodel;

import menu.MeItem;
import menu.ToolItem;

/**
 * Lookup tables indexed by enum ordinal. They turn MeItem constants into the case numbers 1 to 3
 * and ToolItem constants into 1 to 9. Any constant not listed keeps 0.
 */
public abstract class PersonalSwitchMappings {
    public static final int[] $EnumSwitchMapping$0;
    public static final int[] $EnumSwitchMapping$1;

    static {
        int[] iArr = new int[MeItem.values().length];
        // NoSuchFieldError is swallowed so a constant missing from the enum at runtime leaves its
        // slot at 0 instead of failing class initialization.
        try {
            iArr[MeItem.ORDER_RECORD.ordinal()] = 1;
        } catch (NoSuchFieldError unused) {
        }
        try {
            iArr[MeItem.EQUIPMENT_RENEWAL.ordinal()] = 2;
        } catch (NoSuchFieldError unused2) {
        }
        try {
            iArr[MeItem.PURCHASE_EQUIPMENT.ordinal()] = 3;
        } catch (NoSuchFieldError unused3) {
        }
        $EnumSwitchMapping$0 = iArr;
        // The size comes from values().length, so added constants still get a slot.
        int[] iArr2 = new int[ToolItem.values().length];
        try {
            iArr2[ToolItem.FILE_UPLOAD.ordinal()] = 1;
        } catch (NoSuchFieldError unused4) {
        }
        try {
            iArr2[ToolItem.CLOUD_PHONE_AUTHORIZATION.ordinal()] = 2;
        } catch (NoSuchFieldError unused5) {
        }
        try {
            iArr2[ToolItem.CLOUD_PHONE_TRANSFER.ordinal()] = 3;
        } catch (NoSuchFieldError unused6) {
        }
        try {
            iArr2[ToolItem.CLOUD_PHONE_REPLACE.ordinal()] = 4;
        } catch (NoSuchFieldError unused7) {
        }
        try {
            iArr2[ToolItem.BATCH_MANAGEMENT.ordinal()] = 5;
        } catch (NoSuchFieldError unused8) {
        }
        try {
            iArr2[ToolItem.CLOUD_PHONE_SETTINGS.ordinal()] = 6;
        } catch (NoSuchFieldError unused9) {
        }
        try {
            iArr2[ToolItem.NETWORK_SPEED_TEST.ordinal()] = 7;
        } catch (NoSuchFieldError unused10) {
        }
        try {
            iArr2[ToolItem.ACTIVATION_CODE.ordinal()] = 8;
        } catch (NoSuchFieldError unused11) {
        }
        try {
            iArr2[ToolItem.PLAN_UPGRADE.ordinal()] = 9;
        } catch (NoSuchFieldError unused12) {
        }
        $EnumSwitchMapping$1 = iArr2;
    }
}
