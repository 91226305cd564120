package androidx.appcompat.app

import android.os.Handler
import android.os.Looper
import android.os.Message
import com.zenbero.app.video.view.VePhoneActivity
import java.lang.ref.WeakReference

/**
 * The player's message handler on its "CloudPhoneThread": message 1 opens the first session, to
 * the device the activity was started with, on the main thread (views and the view model live
 * there).
 */
class g_2(looper: Looper, activity: VePhoneActivity) : Handler(looper) {
    private val activityRef = WeakReference(activity)

    override fun handleMessage(msg: Message) {
        if (msg.what != 1) return
        val activity = activityRef.get() ?: return
        activity.runOnUiThread {
            if (!activity.isFinishing) activity.currentDevice?.let { activity.switchDevice(it) }
        }
    }
}
