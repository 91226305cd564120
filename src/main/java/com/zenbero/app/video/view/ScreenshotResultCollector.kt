package com.zenbero.app.video.view

import android.graphics.Bitmap
import com.bumptech.glide.d_2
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

    /**
     * The loading dialog closes on both outcomes before anything else runs.
     */
    override suspend fun emit(value: Result<Bitmap>) {
        activity.dismissLoadingDialog()
        if (value.isSuccess) {
            val bitmap = value.getOrThrow()
            // Saving runs on IO, and the success toast shows only after the save returns.
            withContext(Dispatchers.IO, ScreenshotSaver2(activity, bitmap))
            d_2.b0("截屏成功")
        } else if (value.isFailure) {
            d_2.b0("截屏失败")
            // The exception may be null and is logged with the failure.
            Timber.tag("VePhoneActivity").w(value.exceptionOrNull(), "截屏失败")
        }
    }
}
