package evvavia

import com.zenbero.app.feature.platform.evvavia.viewmodel.EvvaViaViewModel

import kotlinx.coroutines.flow.MutableStateFlow

class HidePreviewRef(private val receiver: Any?) : Function0<Unit> {

    override fun invoke() {
        // Throws ClassCastException if the bound target is not a EvvaViaViewModel.
        val previewSheetVisible: MutableStateFlow<Boolean> = (receiver as EvvaViaViewModel).previewSheetVisible
        // Passes false, where ShowPreviewRef passes true to the same call.
        previewSheetVisible.value = false
    }
}
