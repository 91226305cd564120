package evvavia

import com.zenbero.app.feature.platform.evvavia.viewmodel.EvvaViaViewModel

import kotlin.jvm.internal.FunctionReferenceImpl

class BackClickRef(target: Any?) : FunctionReferenceImpl(
    0, target, EvvaViaViewModel::class.java, "onBackClick", "onBackClick()V", 0
), Function0<Unit> {

    override fun invoke() {
        (receiver as EvvaViaViewModel).onBackClick()
    }
}
