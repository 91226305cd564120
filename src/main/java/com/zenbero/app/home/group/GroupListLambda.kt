/*
 * Implements a one-argument callback whose role is fixed by kind: kind 0 fills a LazyListScope
 * with one GroupItemContent row per member, and any other kind treats its argument as an Int
 * action code.
 */
package com.zenbero.app.home.group

import androidx.compose.foundation.lazy.LazyListScope
import androidx.lifecycle.viewModelScope
import com.zenbero.app.RouteNavigationAction
import kotlinx.coroutines.launch
import navigation.AppNavigator

class GroupListLambda(
    val viewModel: GroupDetailModel,
    val scope: AppNavigator,
    val kind: Int,
) : (Any) -> Unit {

    override fun invoke(p1: Any) {
        when (kind) {
            0 -> {
                val list = p1 as LazyListScope
                val members = viewModel.members.value as List<*>
                val size = members.size
                list.items(size) {
                    GroupItemContent(it, viewModel, scope)
                }
                // An empty member list gets the shared cached composable as a single placeholder
                // item instead of rows.
                if (size == 0) {
                    list.item(content = GroupLambdaCache.composable)
                }
            }
            else -> {
                val action = p1 as Int
                // Loading is cleared before either action, and also for codes other than 0 and 1,
                // which do nothing further.
                viewModel.loading.value = false
                if (action == 0) {
                    viewModel.showDialog.value = true
                } else if (action == 1) {
                    val onDeleted = RouteNavigationAction(scope, 6)
                    viewModel.viewModelScope.launch {
                        DeleteGroupAction(viewModel, onDeleted)
                    }
                }
            }
        }
    }
}
