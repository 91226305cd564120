package com.zenbero.app.me.file;

import android.util.Log;

import androidx.compose.runtime.w3_2;
import androidx.compose.runtime.x1_2;

import com.alibaba.sdk.android.oss.callback.OSSProgressCallback;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;

public final class UploadProgressCallback implements OSSProgressCallback {
    @Override
    public final void onProgress(Object request, long currentSize, long totalSize) {
        // The request is cast but not otherwise used.
        PutObjectRequest putObjectRequest = (PutObjectRequest) request;
        StringBuilder builder = x1_2.l(currentSize, "currentSize: ", " totalSize: ");
        builder.append(totalSize);
        String str = builder.toString();
        // Logs both sizes, then publishes currentSize / totalSize as a Float; 512 of 2048 gives
        // 0.25, and a totalSize of 0 gives NaN or Infinity rather than throwing.
        Log.d("PutObject", str);
        ((w3_2) FileUploadUtils.uploadProgress).setValue(Float.valueOf((currentSize * 1.0f) / totalSize));
    }
}
