package com.zenbero.app.feature.home.view

import com.zenbero.app.feature.home.viewmodel.HomeViewModel
import logging.AppLog

class StopTimerRef(
    private val viewModel: HomeViewModel
) : () -> Unit {

    override fun invoke() {
        AppLog.info("离开页面，取消定时器")
        viewModel.pollJob?.cancel()
        // Setting the job to null records that no polling loop is active.
        viewModel.pollJob = null
    }
}
