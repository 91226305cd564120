package com.zenbero.app.core.model.entity

import kotlinx.serialization.Serializable

/**
 * 系统镜像版本 DTO。
 *
 * @property id 系统版本 id。
 * @property roomVersion 镜像版本名。
 * @property roomName 镜像名称。
 * @property activateCodeEnabled 激活码开关；可缺省。
 */
@Serializable
data class SystemVersionEntity(
    val id: String,
    val roomVersion: String,
    val roomName: String,
    val activateCodeEnabled: String? = null,
)
