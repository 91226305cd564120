/*
 * After waiting 500 ms, sets the flag of one tab in filterList back to false; tabIndex must be a
 * valid index and the element must be a MutableStateFlow.
 */
package com.zenbero.app.feature.store.viewmodel

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow

class ResetTabLoadingBlock(
    private val viewModel: DeviceSelectionViewModel,
    private val tabIndex: Int,
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        delay(500L)
        (viewModel.filterList.value[tabIndex] as MutableStateFlow<Boolean>).value = false
    }
}
