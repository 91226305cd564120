package com.zenbero.app.feature.home.view

import com.zenbero.app.feature.home.viewmodel.HomeViewModel
import com.zenbero.app.feature.home.viewmodel.PeriodicRefreshTask
import kotlinx.coroutines.launch
import androidx.lifecycle.viewModelScope
import timber.log.Timber

class StartTimerRef(
    private val viewModel: HomeViewModel
) : () -> Unit {

    override fun invoke() {
        Timber.i("进入页面，开始定时器")
        // The previous job is cancelled first so that re-entering the page never leaves two
        // polling loops running.
        viewModel.pollJob?.cancel()
        viewModel.pollJob = viewModel.viewModelScope.launch(block = PeriodicRefreshTask(viewModel))
    }
}
