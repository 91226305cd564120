/*
 * Effect that stores the message id and starts the detail load, but only while the model has no id
 * yet.
 */
package com.zenbero.app.me.message

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

/** Stores the message id and starts loading the detail, once. */
@Composable
fun MessageDetailLoadEffect(viewModel: MessageDetailModel, id: String) {
    LaunchedEffect(viewModel, id) {
        // An empty messageId marks a fresh model, so a later id is ignored.
        if (viewModel.messageId.length == 0) {
            viewModel.messageId = id
            // Launched in viewModelScope, the load keeps running if this effect leaves
            // composition.
            viewModel.viewModelScope.launch { MessageDetailLoader(viewModel).load() }
        }
    }
}
