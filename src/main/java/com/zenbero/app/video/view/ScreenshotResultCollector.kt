/*
 * Handles each screenshot result: the loading dialog is closed, a success is saved and announced
 * with a toast, and a failure is announced and logged.
 */
package com.zenbero.app.video.view

import android.graphics.Bitmap
import android.widget.Toast
import com.zenbero.app.core.utils.ScreenshotSaver2
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.withContext
import timber.log.Timber

/**
 * 截屏结果处理方法。
 * 成功时保存截图，并提示截屏结果
 */
class ScreenshotResultCollector(
    private val activity: VePhoneActivity
) : FlowCollector<Result<Bitmap>> {

    override suspend fun emit(value: Result<Bitmap>) {
        // Dismissed before branching, so the dialog closes on success and failure alike.
        activity.dismissLoadingDialog()
        if (value.isSuccess) {
            val bitmap = value.getOrThrow()
            // Saving runs on the IO dispatcher, and the toast below appears only after the save
            // has finished.
            withContext(Dispatchers.IO) { ScreenshotSaver2(activity, bitmap).save() }
            Toast.makeText(activity, "截屏成功", Toast.LENGTH_SHORT).show()
        } else if (value.isFailure) {
            Toast.makeText(activity, "截屏失败", Toast.LENGTH_SHORT).show()
            Timber.tag("VePhoneActivity").w(value.exceptionOrNull(), "截屏失败")
        }
    }
}
