/*
 * Sits between a flow of per-tab state flows and an upstream collector: each emitted value is cast
 * to a list of MutableStateFlow, a new list is filled from those flows, and that list is emitted
 * upstream.
 */
package com.zenbero.app.feature.store.viewmodel

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow

class DeviceItemMapCollector(val upstream: FlowCollector<Any?>) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        // The cast is unchecked, so a value that is not a List fails here with ClassCastException
        // before anything is emitted.
        val flows = value as List<MutableStateFlow<*>>
        val list = ArrayList<Any?>(if (flows is Collection<*>) flows.size else 10)
        // maps each per-tab flow into the emitted list
        for (flow in flows) {
            androidx.compose.runtime.x1_2.w(flow, list)
        }
        upstream.emit(list)
    }
}
