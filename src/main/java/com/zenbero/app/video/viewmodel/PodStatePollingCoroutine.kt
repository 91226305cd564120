package com.zenbero.app.video.viewmodel

import androidx.lifecycle.viewModelScope
import com.zenbero.app.core.net.result.collectResult
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import timber.log.Timber
import util.toFlow

/** Polls the pod state until the view model stops polling. */
class PodStatePollingCoroutine(
    val viewModel: VePhoneViewModel,
    val cloudDev: String,
    val onInvoke: (Boolean) -> Unit
) : suspend (CoroutineScope) -> Unit {

    /**
     * isPolling is only checked between rounds, so a stop takes effect after the current request
     * and delay.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        while (viewModel.isPolling) {
            try {
                // Each round reports through onInvoke; an error result reports false.
                collectResult(
                    viewModel.viewModelScope,
                    toFlow(viewModel.repository.vePodState(cloudDev)),
                    false,
                    null,
                    CloudStartCallback(onInvoke, viewModel),
                    BooleanResultCallback(0, onInvoke)
                )
            } catch (e: Exception) {
                // A thrown request is logged and retried after the same interval, so only
                // isPolling ends the loop.
                Timber.w("\u8f6e\u8be2\u63a5\u53e3\u8bf7\u6c42\u5f02\u5e38\uff1a" + e.message)
                delay(viewModel.pollingInterval)
                continue
            }
            delay(viewModel.pollingInterval)
        }
    }
}
