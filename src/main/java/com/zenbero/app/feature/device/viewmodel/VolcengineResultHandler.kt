package com.zenbero.app.feature.device.viewmodel

import android.widget.Toast
import com.zenbero.app.core.utils.ApiEnvConfig

/**
 * Success of the Volcengine one-click new machine (kind 0) or same-model new machine (kind 1)
 * request: the server took the task.
 */
class VolcengineResultHandler(private val kind: Int) : (String?) -> Unit {
    override fun invoke(data: String?) {
        Toast.makeText(ApiEnvConfig.appContext(), "任务提交成功", Toast.LENGTH_SHORT).show()
    }
}
