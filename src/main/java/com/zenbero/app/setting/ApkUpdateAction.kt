package com.zenbero.app.setting

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.ui.util.AppUtils
import com.bumptech.glide.d_2
import com.zenbero.app.core.utils.ImageSaver
import kotlinx.coroutines.launch
import java.io.File

/**
 * The update dialog's button on the older About-us (kind 17) and settings (kind 18) pages
 * (`DialogActionInvoker` there): no URL -> "没有获取到apk下载地址"; a finished download (progress
 * 200) is installed; otherwise the APK is downloaded into getExternalFilesDir/exampleapp.apk with
 * its progress written into the page's model, and installed when done.
 */
class ApkUpdateAction(private val url: String, private val context: Context, private val model: ViewModel) : () -> Unit {
    override fun invoke() {
        if (url.isEmpty()) {
            d_2.a0("没有获取到apk下载地址")
            return
        }
        val file = File(context.getExternalFilesDir(null), "exampleapp.apk")
        val progress = if (model is AboutUsModel) model.configState.intValue else (model as AppSettingModel).remoteConfigState.intValue
        if (progress == 200) {
            AppUtils.installApk(context, file)
            return
        }
        val onDone = { AppUtils.installApk(context, file) }
        model.viewModelScope.launch {
            if (model is AboutUsModel) ApkDownloadCoroutine(ImageSaver(), url, file, model, onDone).invoke()
            else ApkDownloadLambda(ImageSaver(), url, file, model as AppSettingModel, onDone).invoke(this)
        }
    }
}
