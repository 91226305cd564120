/*
 * Shows a cancellable confirmation dialog whose commit button runs onRestart and then closes it,
 * while cancel only closes it; tapping outside also dismisses it. The content view is set before
 * the window is sized, so the width applies to the inflated layout.
 */
package com.zenbero.app.video

import android.app.Dialog
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.zenbero.app.R

class RestartDeviceDialog(context: AppCompatActivity, val onRestart: () -> Any?) : Dialog(context) {

    init {
        val view = LayoutInflater.from(context).inflate(R.layout.dialog_restart_device_view, null)
        setContentView(view)

        // 设置窗口大小
        window?.let {
            val displayMetrics = context.resources.displayMetrics
            // Width is 85% of the screen, e.g. 1080 px gives 918 px; height follows the content.
            val width = (displayMetrics.widthPixels * 0.85).toInt()
            it.setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT)
        }

        setCancelable(true)
        setCanceledOnTouchOutside(true)

        // 设置取消按钮点击事件
        val cancelButton = view.findViewById<TextView>(R.id.tv_cancel)

        val restartButton = view.findViewById<TextView>(R.id.tv_commit)

        val title = view.findViewById<TextView>(R.id.tv_title)
        val tip = view.findViewById<TextView>(R.id.tv_tip)

        cancelButton?.setOnClickListener {
            dismiss()
        }
        // onRestart runs before dismiss, so the callback fires while the dialog is still showing.
        restartButton?.setOnClickListener {
            onRestart.invoke()
            dismiss()
        }

    }
}
