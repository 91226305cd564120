/*
 * Holds the group screen's Compose state (submitting flag, loaded group maps, dialog visibility,
 * name input) plus plain nick and name fields.
 */
package com.zenbero.app.home.group

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel

class GroupControlModel : ViewModel() {
    val submitting = mutableStateOf(false)
    val groups = mutableStateOf<List<Map<String, Any?>>>(emptyList())
    var groupNick: String = ""
    val showDialog = mutableStateOf(false)
    val nameInput = mutableStateOf("")
    var groupName : String? = null
}
