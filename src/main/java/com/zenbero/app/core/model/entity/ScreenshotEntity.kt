package com.zenbero.app.core.model.entity

import kotlinx.serialization.Serializable

/**
 * 云机截图结果。
 *
 * @property padCode 云机编码。
 * @property taskId 截图任务 id。
 * @property taskStatus 任务状态。
 * @property url 截图 URL。
 */
@Serializable
data class ScreenshotEntity(
    val padCode: String,
    val taskId: Int?,
    val taskStatus: Int?,
    val url: String?,
)
