package com.zenbero.app.me

import com.zenbero.app.HttpMethod
import com.zenbero.app.core.utils.ApiEnvConfig
import com.zenbero.app.personCenter.httpRequestExecutor
import com.zenbero.app.userProperties
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * The older pages' user load: `GET login/user`, its data kept in [userProperties] and handed to
 * [onLoaded] (on the main thread). A failure was already shown as a toast; [onLoaded] is not called.
 */
@Suppress("UNCHECKED_CAST")
fun LoadUserInfo(onLoaded: (Any?) -> Unit) {
    CoroutineScope(Dispatchers.Main).launch {
        httpRequestExecutor(HttpMethod.GET, ApiEnvConfig.getBaseUrl(), "login/user", emptyMap<String, Any>(), isJsonParams = false, path = "data")
            .onSuccess {
                userProperties = it as? Map<String, Any?>
                onLoaded(it)
            }
    }
}
