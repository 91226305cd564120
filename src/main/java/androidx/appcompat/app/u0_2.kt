package androidx.appcompat.app

import androidx.lifecycle.lifecycleScope
import com.volcengine.androidcloud.common.model.RotationState
import com.volcengine.cloudphone.apiservice.outinterface.IStreamListener
import com.zenbero.app.video.view.VePhoneActivity
import com.zenbero.app.video.view.handleRotation
import com.zenbero.app.video.view.updateFpsDisplay
import java.lang.ref.WeakReference
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * The Volcengine session's stream listener (kind 15): the phone's rotation turns the activity, the
 * measured delay is shown as the latency text. Both run on the main thread in the activity's scope.
 */
class u0_2(
    private val activity: VePhoneActivity,
    private val activityRef: WeakReference<VePhoneActivity>,
    private val host: VePhoneActivity,
    private val kind: Int,
) : IStreamListener {
    override fun onRotation(rotationState: RotationState) {
        host.lifecycleScope.launch(Dispatchers.Main) { handleRotation(rotationState, activity) }
    }

    override fun onDetectDelay(delay: Long) {
        host.lifecycleScope.launch(Dispatchers.Main) { updateFpsDisplay(activityRef, delay) }
    }
}
