/*
 * Reads paging fields from the value passed in. When more pages remain, it sets the shared
 * hasNextPage flag and stores pageNum + 1 in ResourceUtils.pageCache under cacheKey; a missing or
 * malformed data map only prints a message.
 */
package com.zenbero.app

import kotlin.jvm.internal.Ref

class PageIncrementer(
    @JvmField val hasNextPage: Ref.BooleanRef,
    @JvmField val cacheKey: String,
    @JvmField val params: Map<String, Any?>,
) : Function1<Any?, Unit> {

    override fun invoke(it: Any?) {
        var node: Any? = it
        // Splitting "data" on "/" gives one segment, so this reads it["data"] once, or stops if it
        // is not a Map.
        for (s in "data".split("/")) {
            if (node !is Map<*, *>) {
                break
            }
            node = node[s]
        }
        if (node is Map<*, *>) {
            val map = node
            val current = map["current"]
            val pages = map["pages"]
            // Both fields must be Strings, so numeric values take the else branch; non-numeric
            // strings make toInt throw NumberFormatException.
            if (current != null && pages != null && current is String && pages is String) {
                // More pages left: flag it and store the next page number for this key
                if (current.toInt() < pages.toInt()) {
                    hasNextPage.element = true
                    val cache = ResourceUtils.pageCache
                    val pageNum = params["pageNum"]
                    // Example: current "2", pages "5", pageNum 2 stores 3. pageNum must be an Int
                    // or the cast throws; when current is not below pages, nothing changes and the
                    // flag keeps its old value.
                    val next: Int = (pageNum as Int) + 1
                    cache[cacheKey] = next
                }
            } else {
                println("\u5206\u9875\u5931\u8d25, \u8bf7\u68c0\u67e5\u4e00\u4e0b")
            }
        } else {
            println("\u5206\u9875\u5931\u8d25, \u8bf7\u68c0\u67e5\u4e00\u4e0b")
        }
    }
}
