/*
 * Routes one untyped value by kind into a model update, then calls loadDevices so the reload sees
 * the new state. Kind 0 uses an Int index to take that checkedDevices entry's "id" as sortKey and
 * leaves edit mode. Kind 1 stores an Int as sortIndex. Any other kind stores a String as
 * searchText, and a value of the wrong type fails its cast.
 */
package com.zenbero.app.me.change

class SelectDevicesCallback(
    @JvmField val viewModel: SelectDevicesModel,
    @JvmField val kind: Int,
) : (Any?) -> Unit {

    private fun onSortSelected(index: Int) {
        viewModel.isEditMode.value = false
        val deviceId = viewModel.checkedDevices.value[index]["id"] as String
        viewModel.sortKey.value = deviceId
        viewModel.loadDevices()
    }

    private fun onOrderToggled(index: Int) {
        viewModel.isSortDescending.value = false
        viewModel.sortIndex.value = index
        viewModel.loadDevices()
    }

    private fun onSearchTextChanged(text: String) {
        viewModel.searchText.value = text
        viewModel.loadDevices()
    }

    override fun invoke(value: Any?) {
        when (kind) {
            0 -> onSortSelected(value as Int)
            1 -> onOrderToggled(value as Int)
            else -> onSearchTextChanged(value as String)
        }
    }
}
