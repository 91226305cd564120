package evvavia

import com.zenbero.app.feature.platform.evvavia.viewmodel.EvvaViaViewModel

import kotlin.jvm.internal.FunctionReferenceImpl

import kotlinx.coroutines.flow.p1

class ShowPreviewRef(target: Any?) : FunctionReferenceImpl(
    0, target, EvvaViaViewModel::class.java, "onShowPreviewSheet", "onShowPreviewSheet()V", 0
), Function0<Unit> {

    override fun invoke() {
        // Throws ClassCastException if the bound target is not a EvvaViaViewModel.
        val previewSheetVisible: p1 = (receiver as EvvaViaViewModel).previewSheetVisible
        // Passes true, where HidePreviewRef passes false to the same call.
        previewSheetVisible.l(null, true)
    }
}
