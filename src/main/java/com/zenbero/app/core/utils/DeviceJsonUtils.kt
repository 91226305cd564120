/*
 * Converts DeviceEntity to and from JSON with one shared Json instance that ignores unknown keys.
 */
package com.zenbero.app.core.utils

import com.zenbero.app.core.model.entity.DeviceEntity
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.json.Json

object DeviceJsonUtils {
    // 提前定义配置好的 Json 实例，避免重复创建
    private val JSON = Json { ignoreUnknownKeys = true }

    // 对象解析为 JSON 字符串
    fun toJson(device: DeviceEntity?): String {
        // A null device is encoded as the JSON literal null.
        return JSON.encodeToString(DeviceEntity.serializer().nullable, device)
    }

    // JSON 字符串解析为对象
    fun fromJson(jsonString: String): DeviceEntity {
        // Fields not in DeviceEntity are skipped, and malformed JSON throws.
        return JSON.decodeFromString(DeviceEntity.serializer(), jsonString)
    }
}
