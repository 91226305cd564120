package com.zenbero.app.feature.grouping.view

import androidx.lifecycle.viewModelScope
import com.zenbero.app.feature.grouping.viewmodel.DeviceCheckViewModel
import com.zenbero.app.feature.grouping.viewmodel.ToggleCheckedIdAction
import kotlinx.coroutines.launch
import kotlin.jvm.internal.FunctionReferenceImpl

class UpdateCheckStateReference(viewModel: Any?) : (String) -> Unit, FunctionReferenceImpl(1, viewModel, DeviceCheckViewModel::class.java, "updateCheckState", "updateCheckState(Ljava/lang/String;)V", 0) {
    override fun invoke(id: String) {
        val vm = receiver as DeviceCheckViewModel
        // Each tap launches its own coroutine in viewModelScope, so pending toggles are cancelled
        // when the view model is cleared. Quick repeated taps on one id run as separate toggles.
        vm.viewModelScope.launch(block = ToggleCheckedIdAction(vm, id, null))
    }
}
