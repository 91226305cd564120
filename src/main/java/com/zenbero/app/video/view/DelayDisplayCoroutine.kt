/*
 * Writes a delay in milliseconds into the activity's rate and fps text views, and does nothing
 * once the activity has been collected.
 */
package com.zenbero.app.video.view

import java.lang.ref.WeakReference

internal suspend fun updateFpsDisplay(
    activityRef: WeakReference<VePhoneActivity>,
    delay: Long
) {
    val activity = activityRef.get()
    if (activity != null) {
        activity.rateText?.text = "${delay}ms"
        activity.fpsText?.text = delay.toString()
    }
}
