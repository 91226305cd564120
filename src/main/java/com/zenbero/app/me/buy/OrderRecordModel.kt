package com.zenbero.app.me.buy

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateMapOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch

/** One order as order/page returns it (id, orderNo, status, amount, createTime, ...). */
typealias OrderItem = Map<String, Any?>

class OrderRecordModel : ViewModel() {
    /* ─────── 后台枚举 ─────── */
    val statusLabels = mapOf(
        0.0 to "已提交", 1.0 to "已支付", 2.0 to "已取消",
        3.0 to "已退款", 4.0 to "已到账", 5.0 to "待支付"
    )

    /* Tab 标题 */
    val tabTitles = listOf("购买", "续费", "更换升级")

    /* ─────── 三个分页各自数据 ─────── */

    val records            = mutableStateMapOf<Int, MutableList<OrderItem>>()
    var refreshing by mutableStateOf(false)
    /**
     * Pre-seeded for tabs 0 to 2, one per entry in tabTitles.
     */
    val loadedFlags = mutableStateMapOf(0 to false, 1 to false, 2 to false)
    val hasMoreFlags= mutableStateMapOf<Int, MutableMap<String, Any>>()
    val pageLoadFlags = mutableStateMapOf(0 to false, 1 to false,2 to false)
    var busy by mutableStateOf(false)

    var currentKey: String? = null
    /* 保存每页已拉取的 createTime */
    val createTimesByPage = mutableStateMapOf<Int, MutableList<String>>()

    /* 记住每个 key 的 SharedFlow */
    val flowsByKey = mutableMapOf<String, SharedFlow<Any>>()

    /** 把当前页数据中的 createTime 写入记录；
     *  replace = true ⇒ 覆盖原列表；false ⇒ 追加
     */
    fun storeCreateTimes(replace: Boolean, page: Int, data: List<Map<String, Any?>>) {
        // Only entries whose createTime is a String are kept, in their original order; missing,
        // null or non-string values are dropped.
        val times = data
            .filter { it.containsKey("createTime") && it["createTime"] != null && it["createTime"] is String }
            .map { it["createTime"] as String }.toMutableList()

        if (replace) {
            createTimesByPage[page] = times
        } else {
            // Appending does nothing until the page has a list, so the first call for a page must
            // use replace = true.
            createTimesByPage[page]?.addAll(times)
        }
    }

    /** Loads tab [page] (0 购买, 1 续费, 2 更换升级): the first page when [isFirst], else the next one. */
    suspend fun loadOrders(page: Int, isFirst: Boolean) = OrderPageLoader(page, isFirst, this).load()

    fun replayFlow(key: String) {
        // An unknown key does nothing. Collecting a SharedFlow never completes, so this coroutine
        // runs until viewModelScope is cancelled.
        flowsByKey[key]?.let { viewModelScope.launch { it.collect() } }
    }
}
