/*
 * Starts a group-list reload in the view model's scope. refreshGroupsTask wraps that call as a
 * coroutine body that finishes as soon as the reload is launched.
 */
package com.zenbero.app.home.group

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal fun GroupControlModel.refreshGroups() {
    viewModelScope.launch {
        GroupListLoader(this@refreshGroups).load()
    }
}

// 重新加载分组列表的协程体
internal fun refreshGroupsTask(viewModel: GroupControlModel): suspend CoroutineScope.() -> Unit = {
    viewModel.refreshGroups()
}
