package androidx.appcompat.app

import android.app.Activity
import android.os.Handler
import android.os.Looper
import android.os.Message
import com.zenbero.app.video.VideoPlay2Activity
import com.zenbero.app.video.VideoPlayActivity
import com.zenbero.app.video.view.VePhoneActivity
import java.lang.ref.WeakReference

/**
 * The player's message handler on its "CloudPhoneThread": message 1 opens the first session, to
 * the device the activity was started with, on the main thread (views and the view model live
 * there). The older players build it as (activity, looper, kind): 1 VideoPlay2Activity,
 * 2 video.VideoPlayActivity, 3 video.view.VideoPlayActivity; message 1 (also sent after a stop
 * for a device switch) initialises their BgsSdk session.
 */
class g_2(looper: Looper, activity: Activity, private val kind: Int = 0) : Handler(looper) {
    constructor(activity: Activity, looper: Looper, kind: Int) : this(looper, activity, kind)

    private val activityRef = WeakReference(activity)

    override fun handleMessage(msg: Message) {
        if (msg.what != 1) return
        val activity = activityRef.get() ?: return
        activity.runOnUiThread {
            if (!activity.isFinishing) when (kind) {
                0 -> (activity as VePhoneActivity).currentDevice?.let { activity.switchDevice(it) }
                1 -> (activity as VideoPlay2Activity).initSdk()
                2 -> (activity as VideoPlayActivity).initSdk()
                else -> (activity as com.zenbero.app.video.view.VideoPlayActivity).initSdk()
            }
        }
    }
}
