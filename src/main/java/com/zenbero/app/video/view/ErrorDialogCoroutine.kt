/*
 * Shows a non-cancelable error dialog titled by the caller, with both buttons routed through
 * FinishOnClickListener using codes 2 and 3; VePhoneCallback.reportError launches it on the main
 * thread.
 */
package com.zenbero.app.video.view

import android.app.AlertDialog
import java.lang.ref.WeakReference

internal suspend fun logErrorAndDialog(
    activityRef: WeakReference<VePhoneActivity>,
    title: String,
    msg: String?,
    code: Int
) {
    val activity = activityRef.get()

    // Returns silently when the activity was collected, so no dialog is built on a dead context.
    if (activity == null) {
        return
    }

    AlertDialog.Builder(activity)
        .setTitle(title)
        .setMessage(if (msg!=null) "$msg,code:$code" else "code:$code")
        .setNegativeButton("确定", FinishOnClickListener(activityRef, 2))
        .setPositiveButton("取消", FinishOnClickListener(activityRef, 3))
        .setCancelable(false)
        .create()
        .show()
}
