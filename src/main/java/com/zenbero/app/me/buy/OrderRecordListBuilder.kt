/*
 * Fills a LazyListScope with the order records stored for one position in OrderRecordModel,
 * followed by status rows. It is used as a function value: OrderItemRenderer renders each record,
 * then the per-position flags decide whether empty, loading and footer rows are appended.
 */
package com.zenbero.app.me.buy

import android.content.Context
import androidx.compose.foundation.lazy.LazyListScope
import navigation.NavController

internal class OrderRecordListBuilder(
    private val model: OrderRecordModel,
    private val position: Int,
    private val context: Context,
    private val menuItems: List<MenuItem>,
    private val navController: NavController
) : (LazyListScope) -> Unit {
    override fun invoke(scope: LazyListScope) {
        // A null entry counts as zero records, which shows the empty row. A null flag shows
        // neither the loading row nor the footer.
        val pageRecords = model.records[position]
        val recordCount = pageRecords?.size ?: 0
        scope.items(recordCount, itemContent = OrderItemRenderer(pageRecords, context, model, menuItems, position, navController))
        if (recordCount == 0) {
            scope.item(content = DeviceCommandAction.EmptyContent)
        }
        if (model.pageLoadFlags[position] == true) {
            scope.item(content = DeviceCommandAction.LoadingContent)
        }
        if (model.loadedFlags[position] == false && !pageRecords.isNullOrEmpty()) {
            scope.item(content = DeviceCommandAction.FooterContent)
        }
    }
}
