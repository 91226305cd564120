package com.zenbero.app.video.view

/**
 * 清理 Handler 和 HandlerThread 资源。
 */
internal fun VePhoneActivity.cleanupHandler() {
    // Queued work is dropped first, then quitSafely lets the looper end cleanly.
    handler?.removeCallbacksAndMessages(null)
    handler = null
    handlerThread?.quitSafely()
    handlerThread = null
}
