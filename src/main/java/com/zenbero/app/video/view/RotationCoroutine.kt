/*
 * Maps the rotation angle in a RotationState to a requested orientation on the activity: 0 and 180
 * request portrait, and 90 and 270 pass 0, the value of ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE.
 */
package com.zenbero.app.video.view

import android.content.pm.ActivityInfo
import android.util.Log
import com.volcengine.androidcloud.common.model.RotationState

internal suspend fun handleRotation(
    rotationState: RotationState,
    activity: VePhoneActivity
) {
    Log.d("vePhone", "onRotation: " + rotationState.rotation)
    val rotation = rotationState.rotation
    // Any other angle, such as 45, matches no branch and leaves the orientation unchanged.
    when (rotation) {
        0 -> {
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
        }

        90 -> {
            activity.setRequestedOrientation(0)
        }

        180 -> {
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
        }

        270 -> {
            activity.setRequestedOrientation(0)
        }
    }
}
