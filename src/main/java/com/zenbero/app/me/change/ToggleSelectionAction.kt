/*
 * Toggles one device index in the model's selectedDevices and blocks mixed selections in two
 * action modes. For "replace", every already selected device must share the new device's specId;
 * for "upgrade", it must share its vipType. On a mismatch, d_2.a0 is called with a message and the
 * selection stays unchanged. Any other action, or null, toggles with no check. The check runs only
 * when the index is not yet selected, and the add or remove follows the caller's selected flag.
 */
package com.zenbero.app.me.change

class ToggleSelectionAction(
    @JvmField val action: String?,
    @JvmField val viewModel: SelectDevicesModel,
    @JvmField val index: Int,
    @JvmField val selected: Boolean,
) : () -> Unit {

    private fun onToggle() {
        val selectedDevices = viewModel.selectedDevices
        val devices = viewModel.devices
        if (action != null && action == "replace") {
            // 套餐类型
            val isSelected = selectedDevices.contains(index)
            val specId = devices.value[index].getValue("specId")

            if (!isSelected) {
                // 选择时，验证套餐类型是否已选择
                for (i in selectedDevices) {
                    if (devices.value[i].getValue("specId") != specId) {
                        com.bumptech.glide.d_2.a0("不支持不同类型的套餐同时更换，请选择相同类型的套餐")
                        println("没有选择相同套餐")
                        return
                    }
                }
            }
            if (selected) {
                selectedDevices.remove(index)
            } else {
                selectedDevices.add(index)
            }
        } else if (action != null && action == "upgrade") {
            // 升级类型
            val isSelected = selectedDevices.contains(index)
            val vipType = devices.value[index].getValue("vipType")

            if (!isSelected) {
                for (i in selectedDevices) {
                    if (devices.value[i].getValue("vipType") != vipType) {
                        com.bumptech.glide.d_2.a0("不支持不同套餐的设备同时升级，请选择相同套餐的设备")
                        return
                    }
                }
            }
            if (selected) {
                selectedDevices.remove(index)
            } else {
                selectedDevices.add(index)
            }
        } else {
            if (selected) viewModel.selectedDevices.remove(index) else viewModel.selectedDevices.add(index)
        }
    }

    override fun invoke() {
        onToggle()
    }
}
