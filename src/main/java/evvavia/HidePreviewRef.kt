package evvavia

import com.zenbero.app.feature.platform.evvavia.viewmodel.EvvaViaViewModel

import kotlin.jvm.internal.FunctionReferenceImpl

import kotlinx.coroutines.flow.p1

class HidePreviewRef(target: Any?) : FunctionReferenceImpl(
    0, target, EvvaViaViewModel::class.java, "onHidePreviewSheet", "onHidePreviewSheet()V", 0
), Function0<Unit> {

    override fun invoke() {
        // Throws ClassCastException if the bound target is not a EvvaViaViewModel.
        val previewSheetVisible: p1 = (receiver as EvvaViaViewModel).previewSheetVisible
        // Passes false, where ShowPreviewRef passes true to the same call.
        previewSheetVisible.l(null, false)
    }
}
