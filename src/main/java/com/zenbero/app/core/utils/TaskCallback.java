/*
 * Callbacks for a task's start, progress as current against total, success and failure.
 */
package com.zenbero.app.core.utils;

public interface TaskCallback {
    void onProgress(long current, long total);

    void onFailure();

    void onStart();

    void onSuccess();
}
