/*
 * Casts each incoming value to a list, passes every element with one shared result list to x1_2.w,
 * then emits that list to upstream once per value.
 */
package com.zenbero.app.feature.device.viewmodel

import androidx.compose.runtime.x1_2
import kotlinx.coroutines.flow.h_2
import kotlinx.coroutines.flow.t0_2

/**
 * 把上游发来的状态流列表逐个转换后，再整体发给下游收集器
 */
class DeviceTabFlowCollector(@JvmField val upstream: h_2<Any?>) : h_2<Any?> {
    override suspend fun emit(value: Any?) {
        val flows = value as List<t0_2<*>>
        val mapped = ArrayList<Any?>(flows.size)
        for (flow in flows) {
            x1_2.w(flow, mapped)
        }
        upstream.emit(mapped)
    }
}
