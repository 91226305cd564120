/*
 * Builds a store's lazy list. Invoking it with a LazyListScope emits three fixed items (a header,
 * the system selection section and the suggested downloads), then one DeviceServicePanel for each
 * entry in items. Every section receives the same selectedIndex and options, so all of them render
 * against one selection. The click callbacks are passed through unchanged.
 */
package com.zenbero.app.feature.store.view

import androidx.compose.foundation.lazy.LazyListScope
import com.zenbero.app.feature.platform.combo.view.SystemSelectionSection

class StoreListContent(
    val items: ArrayList<Any?>,
    val selectedIndex: Int,
    val options: List<String>,
    val onOptionSelected: (Int) -> Unit,
    val products: ArrayList<Any>,
    val onProductClick: (Int) -> Unit,
    val prices: Map<Double, String>,
    val onPayClick: (Int) -> Unit,
) : (LazyListScope) -> Unit {

    override fun invoke(scope: LazyListScope) { buildItems(scope) }

    /**
     * The fixed entries are emitted even when items is empty.
     */
    private fun buildItems(scope: LazyListScope) {

        // 在 LazyColumn 内部自己调用 item，可以访问 scope
        scope.item { StoreListHeader(selectedIndex, options) }
        scope.item { SystemSelectionSection(selectedIndex, onOptionSelected, options) }
        scope.item {
            DeviceSuggestedDownloads(products, onProductClick, prices, selectedIndex)
        }

        // With no items, only the three fixed entries appear; otherwise two items, for example,
        // give five list entries, with panels at indices 0 and 1.
        if (items.isEmpty()) {
            return
        }

        // Each panel gets its own index next to the shared selectedIndex, so it can compare the
        // two itself.
        scope.items(items.size) { index ->
            DeviceServicePanel(
                item = items[index],
                index = index,
                selectedIndex = selectedIndex,
                options = options,
                onPayClick = onPayClick,
                prices = prices,
            )
        }
    }
}
