/*
 * Wraps one deferred click action as a no-argument function whose branch is an integer mode fixed
 * at construction. Both constructors fill the same private fields, and invoke casts target and
 * items back to the types its mode expects, so a mismatched pairing surfaces only when the action
 * runs.
 */
package com.zenbero.app.feature.platform.combo.view

import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.lifecycle.ViewModel
import com.zenbero.app.me.DeviceManagerModel
import com.zenbero.app.me.buy.NoviceExperience
import com.zenbero.app.me.buy.RenewalSelectionDeviceModel
import com.zenbero.app.me.file.PushFileSelectDeviceModel

// mode 0 calls both handlers; modes 1 to 4 update the selection held by a view model.
internal class DeferredSelectionAction private constructor(
    private val mode: Int,
    private val index: Int,
    private val value: Int,
    private val target: Any,
    private val items: Any,
) : Function0<Unit> {

    /**
     * Callback form (mode 0): invoke calls selectHandler with selectedIndex first, then
     * appendSelection with selectionValue.
     */
    constructor(
        selectHandler: (Int) -> Unit,
        selectedIndex: Int,
        appendSelection: (Int) -> Unit,
        selectionValue: Int,
    ) : this(
        mode = 0,
        index = selectedIndex,
        value = selectionValue,
        target = selectHandler,
        items = appendSelection,
    )

    /**
     * actionMode 1, 2 and 3 expect the view model types cast in invoke; any other nonzero value
     * takes the PushFileSelectDeviceModel branch.
     */
    constructor(
        viewModel: ViewModel,
        selectedIndex: Int,
        selectionValue: Int,
        entries: List<*>,
        actionMode: Int,
    ) : this(actionMode, selectedIndex, selectionValue, viewModel, entries)

    override fun invoke() {
        when (mode) {
            0 -> {
                val selectHandler = target as (Int) -> Unit
                val appendSelection = items as (Int) -> Unit
                selectHandler(index)
                appendSelection(value)
            }
            1 -> {
                val selectionModel = target as DeviceManagerModel
                val deviceIds = items as List<*>
                // Toggle the device in its group, then refresh the group's select-all flag.
                val currentSelection = selectionModel.selectionStates[index]
                if (currentSelection?.contains(value) == true) {
                    currentSelection.remove(value)
                } else {
                    if (currentSelection == null) {
                        // An untouched group has no list yet; after storing one, the add re-reads
                        // it from selectionStates because currentSelection is still null.
                        selectionModel.selectionStates[index] = SnapshotStateList()
                    }
                    selectionModel.selectionStates[index]?.add(value)
                }
                // Compares sizes only: with 3 deviceIds, adding a third device sets true and any
                // removal sets false.
                selectionModel.allSelected.value[index] =
                    (selectionModel.selectionStates[index]?.size == deviceIds.size)
            }
            2 -> {
                val selectionModel = target as NoviceExperience
                val deviceSpecIds = items as List<Map<String, Any>>
                // value is also an index into deviceSpecIds; that entry must map deviceSpecId to a
                // String or the cast throws.
                selectionModel.loading[index] = value
                selectionModel.message.value =
                    deviceSpecIds[value]["deviceSpecId"] as String
            }
            3 -> {
                val renewalModel = target as RenewalSelectionDeviceModel
                val deviceNames = items as List<Map<String, Any>>
                // Stores the chosen entry position for this row and that entry's deviceSpecId.
                renewalModel.pendingDevices[index] = value
                renewalModel.deviceSpecs[index] =
                    deviceNames[value]["deviceSpecId"] as String
            }
            else -> {
                val selectionModel = target as PushFileSelectDeviceModel
                val deviceIds = items as List<*>
                // Toggle the device in its group, then refresh the group's select-all flag.
                val currentSelection = selectionModel.selectedDevices[index]
                if (currentSelection?.contains(value) == true) {
                    currentSelection.remove(value)
                } else {
                    if (currentSelection == null) {
                        // Same lazy list creation as mode 1, here in selectedDevices.
                        selectionModel.selectedDevices[index] = SnapshotStateList()
                    }
                    selectionModel.selectedDevices[index]?.add(value)
                }
                selectionModel.checkedStates.value[index] =
                    (selectionModel.selectedDevices[index]?.size == deviceIds.size)
            }
        }
    }
}
