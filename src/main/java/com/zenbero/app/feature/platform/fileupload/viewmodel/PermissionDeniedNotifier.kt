package com.zenbero.app.feature.platform.fileupload.viewmodel

import androidx.compose.runtime.x1_2

internal object PermissionDeniedNotifier {

    /**
     * InstalledAppsLoader calls this on the Main dispatcher after a SecurityException.
     */
    fun show() {
        x1_2.u("无应用包访问权限")
    }
}
