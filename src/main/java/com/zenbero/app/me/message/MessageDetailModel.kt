package com.zenbero.app.me.message

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel

/** View-model for a message's detail page. */
class MessageDetailModel : ViewModel() {
    /**
     * Stays empty until an id is stored; MessageDetailLoadEffect treats empty as not started.
     */
    var messageId: String = ""
    val details = mutableStateOf<Map<*, *>>(emptyMap<Any, Any>())
}
