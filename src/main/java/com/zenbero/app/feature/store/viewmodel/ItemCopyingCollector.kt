package com.zenbero.app.feature.store.viewmodel

import androidx.compose.runtime.x1_2
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.t0_2

class ItemCopyingCollector(val upstream: FlowCollector<List<Any?>>) : FlowCollector<List<t0_2<*>>> {
    override suspend fun emit(value: List<t0_2<*>>) {
        // Builds a fresh list from the incoming entries and forwards it
        val list = ArrayList<Any?>(value.size)
        for (item in value) {
            x1_2.w(item, list)
        }
        // A new list is built on every emission, so upstream never receives the incoming list
        // object itself.
        upstream.emit(list)
    }
}
