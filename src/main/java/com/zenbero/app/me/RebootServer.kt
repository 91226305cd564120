/*
 * Sends one batch reboot request for the given instance codes on the IO dispatcher and reports the
 * outcome through complete.
 */
package com.zenbero.app.me

import com.zenbero.app.HttpMethod
import com.zenbero.app.core.utils.ApiEnvConfig
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** Batch reboot of the older device manager: POST third/server/reboot {"instanceCode":[…]}, then complete(true|false). */
class RebootServer(
    private val list: List<String>,
    private val complete: (Boolean) -> Unit,
) {
    suspend fun run() {
        // The network call runs on the IO thread pool. run() suspends until it finishes, then
        // resumes on the caller's dispatcher.
        val result = withContext(Dispatchers.IO) {
            InstanceResetTask.ApiRequest(HttpMethod.POST, ApiEnvConfig.getBaseUrl(), "third/server/reboot", mapOf("instanceCode" to list),
                null, null, "files", true, null, "").run()
        }
        // complete gets true only when the returned Result is a success.
        complete(result.isSuccess)
    }
}
