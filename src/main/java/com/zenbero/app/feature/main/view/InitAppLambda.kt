/*
 * Builds a coroutine block that awaits the domain configuration setup, then calls
 * setFirstRun(true) whether that setup returns or throws an Exception.
 */
package com.zenbero.app.feature.main.view

import com.zenbero.app.NNApplication
import kotlinx.coroutines.CoroutineScope

/**
 * 初始化应用配置后标记首次运行状态；初始化失败时同样标记。
 */
fun initAppLambda(
    nnApplication: NNApplication,
    setFirstRun: (Boolean) -> Unit,
): suspend CoroutineScope.() -> Unit = {
    try {
        nnApplication.initDomainConfigAsync()
        setFirstRun(true)
    } catch (_: Exception) {
        setFirstRun(true)
    }
}
