/*
 * Serializable notice record; imageUrl and readTime default to null, so decoded input may omit
 * them.
 */
package com.zenbero.app.core.model.entity

import kotlinx.serialization.Serializable

@Serializable
data class NoticeEntity(
    val content: String?,
    val imageUrl: String? = null,
    val isPopup: Int,
    val noticeId: String,
    val readTime: String? = null,
    val title: String?,
    val type: Int
)
