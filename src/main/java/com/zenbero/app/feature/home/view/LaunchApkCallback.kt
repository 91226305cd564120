package com.zenbero.app.feature.home.view

import android.content.Context
import app.ui.util.AppUtils
import java.io.File

/** Runs when an update download finishes: opens the installer on the downloaded APK (kind 0 home, 1 settings). */
class LaunchApkCallback(private val context: Context, private val file: File, private val kind: Int) : () -> Unit {
    override fun invoke() = AppUtils.installApk(context, file)
}
