/*
 * Receives upload progress reports, logs each one under the tag "PutObject", and writes the
 * completed fraction into FileUploadUtils.INSTANCE.getUploadProgress().
 */
package com.zenbero.app.me.file;

import android.util.Log;

import com.alibaba.sdk.android.oss.callback.OSSProgressCallback;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;

public final class UploadProgressCallback implements OSSProgressCallback {
    @Override
    public final void onProgress(Object request, long currentSize, long totalSize) {
        PutObjectRequest putObjectRequest = (PutObjectRequest) request;
        StringBuilder builder = new StringBuilder("currentSize: ").append(currentSize).append(" totalSize: ");
        builder.append(totalSize);
        String str = builder.toString();
        Log.d("PutObject", str);
        // Float division gives the fraction, so 512 of 2048 yields 0.25. A totalSize of 0 yields
        // NaN or Infinity instead of throwing.
        FileUploadUtils.INSTANCE.getUploadProgress().setFloatValue((currentSize * 1.0f) / totalSize);
    }
}
