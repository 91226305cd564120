/*
 * A single page of records plus the total, current page, page count and page size, all nullable.
 */
package app.net.response

import kotlinx.serialization.Serializable

@Serializable
data class NetworkPageData<T>(
    var records: MutableList<T>? = null,
    var total: Int?,
    var current: Int?,
    var pages: Int?,
    var size: Int?
)
