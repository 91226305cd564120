/*
 * Captures every value a device control card needs and, when invoked with a composer, forwards
 * them unchanged to AppUtils.DeviceControlContent. The constructor only stores its arguments.
 * invoke takes the composer from its first argument, ignores the second and always returns Unit,
 * so the card's content can be passed around and run later as a two-argument function.
 */
package com.zenbero.app.feature.device.view;

import com.zenbero.app.core.model.entity.DeviceEntity;

import app.compose.AppUtils;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class DeviceDetailContent implements Function2 {
    public final boolean $addBtnVisible;
    public final Function2 $baseSettingContent;
    public final DeviceEntity $device;
    public final Function0 $onAddBtnClick;
    public final Function0 $onCancel;
    public final Function0 $onClick;
    public final Function0 $onConfirm;
    public final Function0 $onDelete;
    public final Function0 $onEdit;
    public final Function1 $onNameChange;
    public final Function1 $onRemarkChange;
    public final Function0 $onToSetting;
    public final String $remarkValue;
    public final boolean $selectState;
    public final boolean $selectable;
    public final boolean $selected;
    public final long $uniqueId;

    /**
     * Stores each argument in the field of the same name. The fields are final, so a changed value
     * needs a new instance.
     */
    public DeviceDetailContent(DeviceEntity $device, String $remarkValue, long $uniqueId, boolean $selectable, boolean $selected, boolean $selectState, boolean $addBtnVisible, Function0 $onAddBtnClick, Function0 $onToSetting, Function0 $onEdit, Function0 $onClick, Function2 $baseSettingContent, Function1 $onNameChange, Function1 $onRemarkChange, Function0 $onConfirm, Function0 $onDelete, Function0 $onCancel, int flags) {
        this.$device = $device;
        this.$remarkValue = $remarkValue;
        this.$uniqueId = $uniqueId;
        this.$selectable = $selectable;
        this.$selected = $selected;
        this.$selectState = $selectState;
        this.$addBtnVisible = $addBtnVisible;
        this.$onAddBtnClick = $onAddBtnClick;
        this.$onToSetting = $onToSetting;
        this.$onEdit = $onEdit;
        this.$onClick = $onClick;
        this.$baseSettingContent = $baseSettingContent;
        this.$onNameChange = $onNameChange;
        this.$onRemarkChange = $onRemarkChange;
        this.$onConfirm = $onConfirm;
        this.$onDelete = $onDelete;
        this.$onCancel = $onCancel;
    }

    /**
     * Reads the composer from p1. The change value passed on is computed from b_2.E(1), not taken
     * from p2, so the caller's flags are not forwarded.
     */
    @Override
    public final Object invoke(Object p1, Object p2) {
        androidx.compose.runtime.o_2 $this$DeviceControlCard = (androidx.compose.runtime.o_2) p1;
        int $dirty = androidx.compose.runtime.b_2.E(1);
        // Arguments must follow DeviceControlContent's parameter order exactly. Seven are
        // Function0 and four are boolean, so swapping two of the same type still compiles but
        // wires the wrong callback or flag.
        AppUtils.DeviceControlContent(this.$device, this.$remarkValue, this.$uniqueId, this.$selectable, this.$selected, this.$selectState, this.$addBtnVisible, this.$onAddBtnClick, this.$onToSetting, this.$onEdit, this.$onClick, this.$baseSettingContent, this.$onNameChange, this.$onRemarkChange, this.$onConfirm, this.$onDelete, this.$onCancel, $this$DeviceControlCard, $dirty);
        return Unit.INSTANCE;
    }
}
