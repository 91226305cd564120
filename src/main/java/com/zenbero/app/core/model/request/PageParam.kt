/*
 * Serializable paging request; by default it asks for page 1 with 10 items per page.
 */
package com.zenbero.app.core.model.request

import kotlinx.serialization.Serializable

@Serializable
data class PageParam(
    val pageNum: Int = 1,
    val pageSize: Int = 10
)
