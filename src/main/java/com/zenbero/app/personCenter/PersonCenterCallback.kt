/*
 * Acts as one function object whose i selects how a value arriving as Any? is handled. Branch 0
 * expects a list of Uris and launches uploadAvatar in the view model's scope. Branch 1 expects a
 * nullable string and launches updateNick on the main dispatcher. Any other i expects a map and
 * refreshes the nickname, avatar and statusMap.
 */
package com.zenbero.app.personCenter

import android.net.Uri
import androidx.lifecycle.viewModelScope
import com.zenbero.app.userProperties
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class PersonCenterCallback(
    val personCenterViewModel: PersonCenterModel,
    val i: Int
) : (Any?) -> Unit {

    override fun invoke(p1: Any?) {
        when (i) {
            0 -> {
                val u = p1 as List<Uri>
                // An empty list leaves state untouched, and only the first Uri is used even when
                // several arrive.
                if (u.isNotEmpty()) {
                    val firstUri = u.first()
                    personCenterViewModel.viewModelScope.launch {
                        uploadAvatar(personCenterViewModel, firstUri)
                    }
                }
            }

            1 -> {
                val u = p1 as String?
                personCenterViewModel.isLoading.value = false
                // isLoading is cleared before this check, so a null or blank string still ends
                // loading but keeps the previous nickname.
                u?.trim()?.let { trim ->
                    if (trim.isNotEmpty()) {
                        personCenterViewModel.nickname.value = trim
                        CoroutineScope(Dispatchers.Main).launch {
                            updateNick(trim)
                        }
                    }
                }
            }

            else -> {
                val l = p1 as Map<String, Any>
                // A null userProperties, a missing or non-string entry, or an empty value all fall
                // back to an empty string.
                val nickName = (userProperties?.get("nick") as? String)?.takeIf { it.isNotEmpty() } ?: ""
                personCenterViewModel.nickname.value = nickName
                val avatarUrl = (userProperties?.get("avatar") as? String)?.takeIf { it.isNotEmpty() } ?: ""
                personCenterViewModel.avatarUrl.value = avatarUrl
                personCenterViewModel.statusMap.value = l
            }
        }
    }
}
