package com.zenbero.app.feature.setting.view

import android.content.Context
import androidx.compose.runtime.State
import androidx.lifecycle.viewModelScope
import app.ui.util.AppUtils
import com.zenbero.app.core.model.entity.AppVersionEntity
import com.zenbero.app.core.utils.ImageSaver
import com.zenbero.app.feature.home.view.LaunchApkCallback
import com.zenbero.app.feature.setting.viewmodel.DownloadApkCoroutine
import com.zenbero.app.feature.setting.viewmodel.SettingViewModel
import kotlinx.coroutines.launch
import java.io.File

/**
 * The update dialog's confirm on the setting page (`MultiActionCallback` kind 1): without a URL a
 * toast; once the download reached 200 the installer; otherwise the download into
 * getExternalFilesDir/exampleapp.apk, its progress in statusCodeFlow.
 */
class UpdateDownloadAction(
    private val context: Context,
    private val viewModel: SettingViewModel,
    private val appVersionInfo: State<AppVersionEntity>,
    private val progressState: State<Int>,
) : () -> Unit {
    override fun invoke() {
        val appUpdateUrl = appVersionInfo.value.appUpdateUrl
        if (!appUpdateUrl.isNullOrEmpty()) {
            val apkFile = File(context.getExternalFilesDir(null), "exampleapp.apk")
            // 进度为 200 表示已下载完成
            if (progressState.value == 200) {
                AppUtils.installApk(context, apkFile)
            } else {
                val onInvoke = LaunchApkCallback(context, apkFile, 1)
                viewModel.viewModelScope.launch {
                    DownloadApkCoroutine(ImageSaver(), appUpdateUrl, apkFile, viewModel, onInvoke).invoke()
                }
            }
        } else {
            com.bumptech.glide.d_2.a0("没有获取到apk下载地址")
        }
    }
}
