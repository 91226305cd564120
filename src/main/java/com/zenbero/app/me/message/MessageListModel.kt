package com.zenbero.app.me.message

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

/** View-model for the message list; starts loading when created. */
class MessageListModel : ViewModel() {
    val messages = mutableStateOf<List<*>>(emptyList<Any>())
    val loading = mutableStateOf(false)
    /**
     * Loading starts once per view-model and is cancelled when the view-model is cleared.
     */
    init { viewModelScope.launch { MessageListLoader(this@MessageListModel).invoke() } }
}
