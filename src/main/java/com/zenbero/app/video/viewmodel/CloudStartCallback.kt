package com.zenbero.app.video.viewmodel

import androidx.lifecycle.viewModelScope
import androidx.navigation.compose.o_2
import com.zenbero.app.core.model.entity.VeTempVouchersEntity
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * Mode 0 starts polling the pod state for a voucher entity,
 * mode 1 handles each polled pod state.
 */
class CloudStartCallback private constructor(
    val mode: Int,
    val viewModel: VePhoneViewModel,
    val callback: (Boolean) -> Unit
) : (Any?) -> Unit {

    constructor(viewModel: VePhoneViewModel, callback: (Boolean) -> Unit) : this(0, viewModel, callback)

    constructor(callback: (Boolean) -> Unit, viewModel: VePhoneViewModel) : this(1, viewModel, callback)

    /**
     * Constructor argument order picks the mode: view model first gives mode 0, callback first
     * gives mode 1.
     */
    override fun invoke(data: Any?) {
        when (mode) {
            0 -> {
                // A null entity starts no polling and never calls the callback.
                val veTempVouchersEntity = data as VeTempVouchersEntity?
                if (veTempVouchersEntity != null) {
                    val podId = veTempVouchersEntity.podId
                    val onInvoke = o_2(viewModel, veTempVouchersEntity, callback, 13)
                    // Set before launching so the polling loop's first check of isPolling passes.
                    viewModel.isPolling = true
                    viewModel.pollingJob = viewModel.viewModelScope.launch(
                        block = PodStatePollingCoroutine(viewModel, podId, onInvoke)
                    )
                }
            }
            else -> {
                // A null state is treated as failure, like any state other than 4355.
                val state = data as Int?
                // Only state 4355 is reported as success
                if (state == null || state != 4355) {
                    callback(false)
                } else {
                    callback(true)
                    // Runs after the callback has already been told true.
                    viewModel.onPodReady()
                }
                // Logged for every state, including null and failures.
                Timber.w("\u4e91\u673a\u72b6\u6001\uff1a" + state)
            }
        }
    }
}
