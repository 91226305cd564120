/*
 * Turns a settings item into a request that flips its switch. It reads the item's current flag
 * from the view model, sends the opposite value under the item's network key, and on success
 * writes the flipped flag back into the view model state before passing the result on.
 */
package evvavia

import androidx.lifecycle.viewModelScope

import app.catalog.SettingsItem

import com.zenbero.app.core.net.result.NetResultHandler
import com.zenbero.app.core.net.result.toStateFlow
import com.zenbero.app.feature.platform.evvavia.viewmodel.EvvaViaViewModel
import com.zenbero.app.feature.platform.evvavia.viewmodel.EvvaViaCallback

class CheckedChangeRef(private val receiver: Any?) : Function1<SettingsItem, Unit> {

    override fun invoke(p0: SettingsItem) {
        val viewModel = receiver as EvvaViaViewModel
        // An item missing from the map counts as off, so its first toggle sends "1".
        val checked = viewModel.settingStates.value[p0] ?: false
        // The request sends the toggled value
        val params: MutableMap<String, String> = LinkedHashMap()
        params[p0.netParamKey] = if (checked) "0" else "1"
        // On success the item shows the toggled state and the stored config is reloaded.
        NetResultHandler.collectResult(
            viewModel.viewModelScope, viewModel.repository.updateDeviceSetting(params).toStateFlow(), false,
            onSuccess = {
                viewModel._settingFlagsState.value = viewModel.settingStates.value + (p0 to !checked)
                EvvaViaCallback(viewModel, 1).invoke(it)
            }
        )
    }
}
