package com.zenbero.app.video.viewmodel

/** Reports failure to the callback whatever the error. */
class BooleanResultCallback(
    val mode: Int,
    val callback: (Boolean) -> Unit
) : (String?, Throwable?) -> Unit {

    /**
     * Both modes report false; message and error are ignored.
     */
    override fun invoke(message: String?, error: Throwable?) {
        when (mode) {
            0 -> callback(false)
            else -> callback(false)
        }
    }
}
