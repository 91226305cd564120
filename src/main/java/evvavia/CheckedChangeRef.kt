package evvavia

import androidx.lifecycle.w0_2
import androidx.navigation.compose.l_2

import app.catalog.SettingsItem

import com.zenbero.app.core.net.result.NetResultHandler
import com.zenbero.app.feature.platform.evvavia.viewmodel.EvvaViaViewModel

import kotlin.jvm.internal.FunctionReferenceImpl

import resultflow.ResultFlows

class CheckedChangeRef(target: Any?) : FunctionReferenceImpl(
    1, target, EvvaViaViewModel::class.java, "onCheckedChange",
    "onCheckedChange(Lcom/zenbero/app/feature/platform/evvavia/model/SettingsItem;)V", 0
), Function1<SettingsItem, Unit> {

    override fun invoke(p0: SettingsItem) {
        val viewModel = receiver as EvvaViaViewModel
        // An item with no stored state counts as unchecked.
        val checked = (viewModel.settingStates.value as Map<*, *>)[p0] as Boolean? ?: false
        // The request sends the toggled value
        val params: MutableMap<String, String> = LinkedHashMap()
        // A currently checked item sends "0" and an unchecked one sends "1".
        params[p0.netParamKey] = if (checked) "0" else "1"
        // The callback gets the item and its state from before the toggle.
        NetResultHandler.collectResult(
            w0_2.h(viewModel), ResultFlows.asResult(viewModel.repository.updateDeviceSetting(params)), false, null,
            l_2(viewModel, p0, checked), null, 44
        )
    }
}
