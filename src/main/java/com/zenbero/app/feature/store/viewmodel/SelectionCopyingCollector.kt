package com.zenbero.app.feature.store.viewmodel

import androidx.compose.runtime.x1_2
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.t0_2

class SelectionCopyingCollector(val upstream: FlowCollector<List<Any?>>) : FlowCollector<List<t0_2<*>>> {
    override suspend fun emit(value: List<t0_2<*>>) {
        // Builds a fresh list from the incoming entries and forwards it
        val list = ArrayList<Any?>(value.size)
        for (item in value) {
            x1_2.w(item, list)
        }
        upstream.emit(list)
    }
}
