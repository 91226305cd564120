/*
 * Copies each incoming list item by item through x1_2.w into a fresh list and forwards it
 * downstream.
 */
package com.zenbero.app.feature.device.viewmodel

import androidx.compose.runtime.x1_2
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.t0_2

class ItemListCopyCollector(
    val downstream: FlowCollector<List<Any?>>
) : FlowCollector<List<t0_2<*>>> {
    override suspend fun emit(value: List<t0_2<*>>) {
        val list = ArrayList<Any?>(value.size)
        for (item in value) {
            x1_2.w(item, list)
        }
        // One downstream emission happens for each incoming list.
        downstream.emit(list)
    }
}
