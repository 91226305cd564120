/*
 * Runs one device action when invoked, chosen by mode: mode 0 copies the device id to the
 * clipboard, and every other mode serializes the entity with DeviceJsonUtils and starts
 * VePhoneActivity with that JSON under the "deviceData" extra.
 */
package com.zenbero.app.feature.device.view

import android.content.Context
import android.content.Intent
import com.zenbero.app.core.model.entity.DeviceEntity
import com.zenbero.app.core.utils.DeviceJsonUtils
import com.zenbero.app.video.view.VePhoneActivity
import util.copyText

class DeviceActionRunner(
    private val context: Context,
    private val entity: DeviceEntity?,
    private val mode: Int,
) : () -> Unit {

    /**
     * The two-argument form fixes mode at 1, the only launch path that does nothing for a null
     * entity.
     */
    constructor(entity: DeviceEntity?, context: Context) : this(
        context = context,
        entity = entity,
        mode = 1,
    )

    override fun invoke() {
        when (mode) {
            // Copies the device id to the clipboard
            0 -> {
                val code = entity?.id
                // A null entity or a null id copies an empty string.
                copyText(context, code ?: "")
                com.bumptech.glide.d_2.b0("复制成功")
            }

            1 -> {
                if (entity != null) {
                    val payload = DeviceJsonUtils.toJson(entity)
                    val intent = Intent(context, VePhoneActivity::class.java)
                    intent.putExtra("deviceData", payload)
                    context.startActivity(intent)
                }
            }

            2 -> {
                // Mode 2 and the else branch launch without a null check, passing entity as it is.
                val payload = DeviceJsonUtils.toJson(entity)
                val intent = Intent(context, VePhoneActivity::class.java)
                intent.putExtra("deviceData", payload)
                context.startActivity(intent)
            }

            else -> {
                val payload = DeviceJsonUtils.toJson(entity)
                val intent = Intent(context, VePhoneActivity::class.java)
                intent.putExtra("deviceData", payload)
                context.startActivity(intent)
            }
        }
    }
}
