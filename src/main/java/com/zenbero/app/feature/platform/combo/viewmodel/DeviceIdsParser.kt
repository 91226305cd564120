/*
 * Sits between a String flow and a List<String> collector, turning each JSON string of device IDs
 * into a list before passing it downstream.
 */
package com.zenbero.app.feature.platform.combo.viewmodel

import com.zenbero.app.core.utils.GsonHolder
import kotlinx.coroutines.flow.FlowCollector

/**
 * 将设备ID的JSON解析为List<String>，空白或解析失败时为空列表
 */
class DeviceIdsParser(private val upstream: FlowCollector<List<String>>) :
    FlowCollector<String> {
    override suspend fun emit(value: String) {
        val list = try {
            if (value.isBlank()) emptyList() else
                GsonHolder.gson.fromJson<List<String>>(value, DeviceIdsListType().type)
                    ?: emptyList()
        } catch (e: Exception) {
            // The error is printed and not rethrown, so the collecting flow keeps running after
            // bad JSON.
            e.printStackTrace();
            emptyList();
        }
        upstream.emit(list)
    }
}
