/*
 * Shows a short toast with a fixed permission-denied text, using the application context.
 */
package com.zenbero.app.feature.platform.fileupload.viewmodel

import android.widget.Toast
import com.zenbero.app.core.utils.ApiEnvConfig

internal object PermissionDeniedNotifier {

    fun show() {
        Toast.makeText(ApiEnvConfig.appContext(), "无应用包访问权限", Toast.LENGTH_SHORT).show()
    }
}
