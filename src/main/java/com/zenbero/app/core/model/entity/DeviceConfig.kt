package com.zenbero.app.core.model.entity

import kotlinx.serialization.Serializable

/**
 * 设备配置实体
 */
@Serializable
data class DeviceConfig(
    val createTime: String = "",
    val id: String = "",
    val setting1: Int = 0,
    val setting10: Int = 0,
    val setting11: Int = 0,
    val setting12: Int = 0,
    val setting13: Int = 0,
    val setting14: Int = 0,
    val setting15: Int = 0,
    val setting16: Int = 0,
    val setting17: Int = 0,
    val setting2: Int = 0,
    val setting3: Int = 0,
    val setting4: Int = 0,
    val setting5: Int = 0,
    val setting6: Int = 0,
    val setting7: Int = 0,
    val setting8: Int = 0,
    val setting9: Int = 0,
    val userId: String = ""
) {
    /**
     * 将设置项转换为布尔值
     */
    fun getSettingAsBoolean(key: String): Boolean? = when (key) {
        "setting1" -> setting1 == 1
        "setting2" -> setting2 == 1
        "setting3" -> setting3 == 1
        "setting4" -> setting4 == 1
        "setting5" -> setting5 == 1
        "setting6" -> setting6 == 1
        "setting7" -> setting7 == 1
        "setting8" -> setting8 == 1
        "setting9" -> setting9 == 1
        "setting10" -> setting10 == 1
        "setting11" -> setting11 == 1
        "setting12" -> setting12 == 1
        "setting13" -> setting13 == 1
        "setting14" -> setting14 == 1
        "setting15" -> setting15 == 1
        "setting16" -> setting16 == 1
        "setting17" -> setting17 == 1
        else -> null
    }
    
    /**
     * 根据设置项名称获取对应的值
     */
    fun getSettingValue(key: String): Int = when (key) {
        "setting1" -> setting1
        "setting2" -> setting2
        "setting3" -> setting3
        "setting4" -> setting4
        "setting5" -> setting5
        "setting6" -> setting6
        "setting7" -> setting7
        "setting8" -> setting8
        "setting9" -> setting9
        "setting10" -> setting10
        "setting11" -> setting11
        "setting12" -> setting12
        "setting13" -> setting13
        "setting14" -> setting14
        "setting15" -> setting15
        "setting16" -> setting16
        "setting17" -> setting17
        else -> 0
    }
}
