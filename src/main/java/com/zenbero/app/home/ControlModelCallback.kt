/*
 * Handles both steps of a device screenshot: action 0 gets an image URL and has Glide load it into
 * a SaveBitmapTarget that reports to an action-1 callback; any other action takes the Boolean
 * result.
 */
package com.zenbero.app.home

import com.bumptech.glide.Glide

class ControlModelCallback(
    private val model: DeviceControlModel,
    private val action: Int
) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        when {
            action == 0 -> {
                val it = value as String
                if (it.isEmpty()) model.isPowerOn.value = false
                else Glide.with(model.context!!)
                    .asBitmap()
                    .load(it)
                    .into(
                        SaveBitmapTarget(
                            model.context!!,
                            ControlModelCallback(model, 1)
                        )
                    )
            }

            else -> {
                (value as Boolean)
                // Success or failure alike, clearing isPowerOn closes the 截屏中 dialog.
                model.isPowerOn.value = false
            }
        }
    }
}
