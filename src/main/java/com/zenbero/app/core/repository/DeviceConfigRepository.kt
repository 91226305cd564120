/*
 * Caches device settings as JSON under device_config in MmkvStore, using the Json instance of the
 * injected source, which must be a LazyDataSource or the cast throws ClassCastException.
 */
package com.zenbero.app.core.repository

import datasource.DeviceConfigLocalSource
import com.zenbero.app.core.data.imp.LazyDataSource
import com.zenbero.app.core.model.entity.DeviceConfig
import com.zenbero.app.core.utils.MmkvStore

class DeviceConfigRepository(private val deviceConfigDataSource: DeviceConfigLocalSource) {

    suspend fun getDeviceConfig(): DeviceConfig? {
        val dataSource = deviceConfigDataSource as LazyDataSource
        val s = MmkvStore.getString("device_config", "")
        if (s.isNotEmpty()) {
            // A missing key and text that fails to decode both return null, so callers cannot tell
            // the two cases apart.
            try {
                return dataSource.json.decodeFromString(DeviceConfig.serializer(), s)
            } catch (e: Exception) {
                return null
            }
        }
        return null
    }

    suspend fun saveDeviceConfig(config: DeviceConfig) {
        val json = (deviceConfigDataSource as LazyDataSource).json
        MmkvStore.putString("device_config", json.encodeToString(DeviceConfig.serializer(), config))
    }
}
