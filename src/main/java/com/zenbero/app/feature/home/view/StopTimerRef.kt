/*
 * Cancels the polling job kept in pollJob and resets pollJob to null; when no job exists, the
 * cancel call is skipped.
 */
package com.zenbero.app.feature.home.view

import com.zenbero.app.feature.home.viewmodel.HomeViewModel
import timber.log.Timber

class StopTimerRef(
    private val viewModel: HomeViewModel
) : () -> Unit {

    override fun invoke() {
        Timber.i("离开页面，取消定时器")
        viewModel.pollJob?.cancel()
        viewModel.pollJob = null
    }
}
