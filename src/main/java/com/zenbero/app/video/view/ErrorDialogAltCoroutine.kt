/*
 * Shows a non-cancelable error dialog on a still-live activity whose two buttons use
 * FinishOnClickListener with codes 4 and 5, where the sibling dialog uses 2 and 3.
 */
package com.zenbero.app.video.view

import android.app.AlertDialog
import java.lang.ref.WeakReference

internal suspend fun logErrorAndDialogAlt(
    activityRef: WeakReference<VePhoneActivity>,
    title: String,
    msg: String?,
    code: Int
) {
    val activity = activityRef.get()

    if (activity == null) {
        return
    }

    AlertDialog.Builder(activity)
        .setTitle(title)
        .setMessage(if (msg!=null) "$msg,code:$code" else "code:$code")
        .setNegativeButton("确定", FinishOnClickListener(activityRef, 4))
        .setPositiveButton("取消", FinishOnClickListener(activityRef, 5))
        .setCancelable(false)
        .create()
        .show()
}
