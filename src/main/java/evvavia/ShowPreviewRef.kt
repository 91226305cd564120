package evvavia

import com.zenbero.app.feature.platform.evvavia.viewmodel.EvvaViaViewModel

import kotlinx.coroutines.flow.MutableStateFlow

class ShowPreviewRef(private val receiver: Any?) : Function0<Unit> {

    override fun invoke() {
        // Throws ClassCastException if the bound target is not a EvvaViaViewModel.
        val previewSheetVisible: MutableStateFlow<Boolean> = (receiver as EvvaViaViewModel).previewSheetVisible
        // Passes true, where HidePreviewRef passes false to the same call.
        previewSheetVisible.value = true
    }
}
