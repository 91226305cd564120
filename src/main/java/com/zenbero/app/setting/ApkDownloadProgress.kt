package com.zenbero.app.setting

import com.zenbero.app.core.utils.TaskCallback
import com.zenbero.app.feature.setting.viewmodel.SettingViewModel
import timber.log.Timber

/**
 * The APK download's progress (the download kinds of `app.callback.MultiCallback`): -1 on start, the
 * percent while bytes arrive, -200 on failure, 200 on success (then [onDone] runs), written into
 * SettingViewModel.statusCodeFlow (kind 21), AboutUsModel.configState (26) or, for any other kind,
 * AppSettingModel.remoteConfigState.
 */
class ApkDownloadProgress(private val kind: Int, private val target: Any, private val onDone: () -> Unit) : TaskCallback {
    private fun set(value: Int) {
        when (kind) {
            21 -> (target as SettingViewModel).statusCodeFlow.value = value
            26 -> (target as AboutUsModel).configState.intValue = value
            else -> (target as AppSettingModel).remoteConfigState.intValue = value
        }
    }

    override fun onStart() = set(-1)

    override fun onProgress(current: Long, total: Long) {
        // The product is taken in Long before truncating, e.g. 512 of 2048 bytes gives 25.
        val percentage = (current * 100 / total).toInt()
        Timber.v("下载进度：$percentage")
        set(percentage)
    }

    override fun onFailure() = set(-200)

    override fun onSuccess() {
        set(200)
        onDone()
    }
}
