/*
 * Seeds the name input with nick only when it is empty, stores id as groupName, then loads members
 * in a coroutine on the view model's scope.
 */
package com.zenbero.app.home.group

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

suspend fun CoroutineScope.GroupDetailInitCoroutine(viewModel: GroupDetailModel, nick: String, id: String) {
    if (viewModel.nameInput.value.length == 0) viewModel.nameInput.value = nick
    viewModel.groupName = id

    viewModel.viewModelScope.launch {
        MemberListLoader(viewModel).load()
    }
}
