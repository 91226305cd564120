/*
 * Shows a non-cancelable error dialog while the activity is still alive; its two buttons get
 * FinishOnClickListener ids 0 and 1.
 */
package com.zenbero.app.video.view

import android.app.AlertDialog
import java.lang.ref.WeakReference

class ErrorDialogTask(
  private val activityRef: WeakReference<VePhoneActivity>,
  private val title: String?,
  private val msg: String?,
  private val code: Int
) {
  public suspend operator fun invoke() {
    val activity = activityRef.get() ?: return
    // Example: msg "timeout" with code 7 gives "timeout,code:7", and a null msg gives "code:7".
    AlertDialog.Builder(activity).setTitle(title).setMessage(
        if (msg != null) ("$msg,code:$code") else ("code:$code")).setNegativeButton("确定",
        FinishOnClickListener(activityRef, 0)).setPositiveButton("取消",
        FinishOnClickListener(activityRef, 1)).setCancelable(false).create().show()
  }
}
