/*
 * Wraps a downstream collector so that each received list is rebuilt element by element through
 * x1_2.w into a new list, and only that new list is emitted downstream.
 */
package com.zenbero.app.feature.store.viewmodel

import androidx.compose.runtime.x1_2
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.t0_2

/**
 * 把收到列表中的每个元素经 [x1_2.w] 写入新列表，再把新列表发给下游。
 */
internal class CopyingListCollector(
    private val downstream: FlowCollector<List<t0_2>>,
) : FlowCollector<List<t0_2>> {

    override suspend fun emit(value: List<t0_2>) {
        // Presized to the input length, so an empty input still emits an empty list.
        val copied = ArrayList<t0_2>(value.size)
        for (item in value) {
            x1_2.w(item, copied)
        }
        downstream.emit(copied)
    }
}
