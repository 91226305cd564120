package com.zenbero.app.core.net.result

import android.widget.Toast
import app.net.response.NetworkResponse
import com.zenbero.app.core.utils.ApiEnvConfig
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/** A response envelope that reached the app, whatever its code. */
class NetSuccess<T>(val response: NetworkResponse<T>) : NetResult<T>

/** A request that failed before a response arrived (no connection, unreadable body, ...). */
class NetFailure<T>(val error: Throwable) : NetResult<T>

/**
 * Turns a PageRepository flow into results: each response becomes a NetSuccess and a thrown
 * error a NetFailure, so collecting it never throws.
 */
fun <T> Flow<NetworkResponse<T>>.toStateFlow(): Flow<NetResult<T>> =
    map<NetworkResponse<T>, NetResult<T>> { NetSuccess(it) }.catch { emit(NetFailure(it)) }

object NetResultHandler {

    /**
     * Collects [flow] in [scope]. Code 200 hands the envelope's data to [onSuccess]. Any other
     * code, or a failed request, shows its message as a toast (unless [showToast] is false) and
     * hands it to [onError]. [onFinally] then gets the code as text ("-1" for a failed request).
     */
    @JvmStatic
    fun <T> collectResult(
        scope: CoroutineScope,
        flow: Flow<NetResult<T>>,
        showToast: Boolean = true,
        onError: ((String) -> Unit)? = null,
        onSuccess: (T?) -> Unit,
        onFinally: ((String) -> Unit)? = null,
    ): Job = scope.launch {
        flow.collect { result ->
            val response = (result as? NetSuccess)?.response
            if (response?.code == 200) {
                onSuccess(response.data)
            } else {
                val msg = response?.msg ?: (result as? NetFailure)?.error?.message ?: "未知错误"
                if (showToast) {
                    withContext(Dispatchers.Main) {
                        Toast.makeText(ApiEnvConfig.appContext(), msg, Toast.LENGTH_SHORT).show()
                    }
                }
                onError?.invoke(msg)
            }
            onFinally?.invoke((response?.code ?: -1).toString())
        }
    }
}
