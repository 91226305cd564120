/*
 * Collects the view model's screenshot results into ScreenshotResultCollector only while the
 * activity is at least started.
 */
package com.zenbero.app.video.view

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

/**
 * 视图生命周期started阶段进行截屏结果接收。
 */
internal suspend fun VePhoneActivity.collectWhileStarted() {
    // Collection is cancelled when the activity stops and restarted on each new start.
    lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
        screenshotFlowCollector()
    }
}

private suspend fun VePhoneActivity.screenshotFlowCollector() {
    viewModel.stateFlow.collect(ScreenshotResultCollector(this))
}
