/*
 * Receives the OSS client's completion for a single PutObject upload and forwards the outcome to
 * the caller's onResult. On success it passes on whatever resultHolder holds, and the server
 * result is only logged. On failure it logs the error details, clears the shared
 * FileUploadUtils.uploading flag and passes null.
 */
package com.zenbero.app.me.file

import android.util.Log
import com.alibaba.sdk.android.oss.ClientException
import com.alibaba.sdk.android.oss.ServiceException
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback
import com.alibaba.sdk.android.oss.model.PutObjectRequest
import com.alibaba.sdk.android.oss.model.PutObjectResult
import kotlin.jvm.internal.Ref

class UploadCallback(onResult: (String?) -> Unit,resultHolder: Ref.ObjectRef<String?>) : OSSCompletedCallback<PutObjectRequest, PutObjectResult> {

    val onResult:(String?) -> Unit

    /**
     * Its element is read only when onSuccess runs, so a value set after construction but before
     * completion is what the caller receives.
     */
    val resultHolder: Ref.ObjectRef<String?>

    init {
        this.onResult = onResult
        this.resultHolder = resultHolder
    }

    override fun onSuccess(request: PutObjectRequest?,result: PutObjectResult?) {
        Log.d("PutObject", "UploadSuccess")
        Log.d("ETag", result?.eTag ?: "")
        Log.d("RequestId", result?.requestId ?: "")
        onResult(resultHolder.element)
    }

    override fun onFailure(
        request: PutObjectRequest?,
        clientException: ClientException?,
        serviceException: ServiceException?) {
        // Request exception.
        clientException?.printStackTrace()
        serviceException?.let {
            Log.e("ErrorCode", it.errorCode)
            Log.e("RequestId", it.requestId)
            Log.e("HostId", it.hostId)
            Log.e("RawMessage", it.rawMessage)
        }

        FileUploadUtils.uploading = false
        onResult(null)
    }
}
