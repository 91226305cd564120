package com.zenbero.app.me.buy

import androidx.compose.foundation.pager.PagerState
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import app.compose.loadOrderPage

/** Kind 0 clears [OrderRecordModel.busy] and, when a key is set, launches the order action that refreshes afterwards; other kinds refresh the current page. */
internal class OrderRecordActionFunction(val model: OrderRecordModel, val pagerState: PagerState, val kind: Int) : () -> Unit {
    /**
     * Kind 0 clears busy and may launch the order action; any other kind refreshes the current
     * page.
     */
    override fun invoke() {
        when (kind) {
            0 -> {
                // Cleared before the key check, so busy drops even when no action is launched.
                model.busy = false
                // Kind 1 makes the follow-up a page refresh.
                val onInvoke = OrderRecordActionFunction(model, pagerState, 1)
                if (model.currentKey != null) {
                    model.viewModelScope.launch { CancelOrderAction(model, onInvoke) }
                }
            }
            else -> { model.refreshing = true; loadOrderPage(pagerState, model, true) }
        }
    }
}
