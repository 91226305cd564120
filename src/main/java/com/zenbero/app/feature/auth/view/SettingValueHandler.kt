/*
 * Serves as a value-change callback in one of two modes, picked by the constructor used. Mode 0
 * trims text to a length limit and calls the caller's change function with the item's position.
 * Mode 1 records a switch state in the setting model at group and position, then sends that one
 * setting as 1 or 0 in the model's scope.
 */
package com.zenbero.app.feature.auth.view

import androidx.lifecycle.viewModelScope
import com.zenbero.app.me.AirMobileSettingModel
import com.zenbero.app.me.DeviceSettingUpdate
import kotlinx.coroutines.launch

/**
 * Mode 0 cuts a new text value down to [limitOrGroup] characters and hands it on with [position];
 * mode 1 stores a switch state of an [AirMobileSettingModel] and sends the changed setting.
 */
class SettingValueHandler private constructor(
    private val mode: Int,
    private val limitOrGroup: Int,
    private val target: Any,
    private val position: Int
) : Function1<Any?, Unit> {

    /**
     * Text mode: limitOrGroup holds the maximum length, and target holds the change callback.
     */
    constructor(maxLength: Int, onValueChange: (Int, String) -> Unit, index: Int) : this(0, maxLength, onValueChange, index)

    /**
     * Switch mode: limitOrGroup holds the group index, and target holds the model.
     */
    constructor(model: AirMobileSettingModel, group: Int, index: Int) : this(1, group, model, index)

    override fun invoke(value: Any?) {
        when (mode) {
            0 -> {
                @Suppress("UNCHECKED_CAST")
                val onValueChange = target as (Int, String) -> Unit
                val newValue = value as String
                // With a limit of 4, "abcdef" becomes "abcd" and "abc" passes unchanged; a limit
                // of 0 always passes an empty string.
                val limited = if (newValue.length > limitOrGroup) newValue.take(limitOrGroup) else newValue
                onValueChange(position, limited)
            }
            else -> {
                val model = target as AirMobileSettingModel
                val checked = value as Boolean
                val isChecked = if (checked) 1 else 0
                // The local state changes before the request is sent, and both arrays are indexed
                // group first; an index out of range throws before anything is sent.
                model.checkedStates[limitOrGroup][position] = checked
                // The map holds one entry, keyed by the settingKeys entry at the same group and
                // position, with the switch state as 1 or 0.
                val setting = mutableMapOf(model.settingKeys[limitOrGroup][position] to isChecked)
                model.viewModelScope.launch {
                    DeviceSettingUpdate(setting)()
                }
            }
        }
    }
}
