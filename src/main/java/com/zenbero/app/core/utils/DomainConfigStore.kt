/*
 * Keeps the current domain entries both as a key-to-url map and as the full list, and replaces
 * both together while holding the lock on CONFIG_MAP.
 */
package com.zenbero.app.core.utils

import com.zenbero.app.core.model.entity.DomainConfig

object DomainConfigStore {
    // 定义静态共享集合
    val CONFIG_MAP = mutableMapOf<String, String>(
        "api_primary" to "",
        "api_backup" to ""
    )

    val CONFIG_LIST = mutableListOf<DomainConfig>()

    // 更新 XML 解析后的内容
    fun updateDomainConfigs(configList: List<DomainConfig>) {
        synchronized(CONFIG_MAP) {
            // If keys repeat, the map keeps the later url while the list keeps every entry.
            CONFIG_MAP.clear()
            CONFIG_LIST.clear()
            configList.forEach { config ->
                CONFIG_MAP[config.key] = config.url
                CONFIG_LIST.add(config)
            }
        }
    }
}
