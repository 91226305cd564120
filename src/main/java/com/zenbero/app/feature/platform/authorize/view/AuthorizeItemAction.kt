/*
 * Drives paging for one tab of an AuthorizeRecordViewModel through its per-tab arrays pageNumbers,
 * tabStatuses, tabRefreshing and tabLoadings; each opType changes those entries and then calls
 * loadList(index), which reads them.
 */
package com.zenbero.app.feature.platform.authorize.view

import com.zenbero.app.feature.platform.authorize.viewmodel.AuthorizeRecordViewModel

import uistate.DeviceStatus
import uistate.EmptyState

/** Reload (0), pull-to-refresh (1) or load-more (other) action for the tab at [index]. */
class AuthorizeItemAction(private val viewModel: AuthorizeRecordViewModel, private val index: Int, private val opType: Int) : Function0<Unit>
{
    override fun invoke()
    {
        when (opType)
        {
            0 ->
            {
                // A reload resets the tab to page 1 and marks it LOADING with no guard, so it can
                // start even while an earlier load is still running.
                viewModel.pageNumbers[index] = 1
                viewModel.tabStatuses[index].value = DeviceStatus.LOADING
                viewModel.loadList(index)
            }
            1 ->
            {
                // A refresh is ignored while LOADING and sets tabRefreshing instead of the status.
                if (viewModel.tabStatuses[index].value == DeviceStatus.LOADING) return
                viewModel.tabRefreshing[index].value = true
                viewModel.pageNumbers[index] = 1
                viewModel.loadList(index)
            }
            else ->
            {
                // Load-more is refused while loading, after NO_MORE, or while the tab shows
                // EmptyState; otherwise page 3 becomes page 4, for example.
                if (viewModel.tabStatuses[index].value == DeviceStatus.LOADING ||
                    viewModel.tabStatuses[index].value == DeviceStatus.NO_MORE ||
                    viewModel.tabLoadings[index].value == EmptyState
                ) return
                viewModel.tabStatuses[index].value = DeviceStatus.LOADING
                viewModel.pageNumbers[index] = viewModel.pageNumbers[index] + 1
                viewModel.loadList(index)
            }
        }
    }
}
