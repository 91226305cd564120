/*
 * Builds the item section of a lazy device list by calling z_2.a with an item count and a
 * DeviceListItemRenderer. The public constructor that receives its arguments decides the mode, and
 * the mode decides which list is counted and what the renderer gets.
 */
package com.zenbero.app.feature.platform.authorize.view

import com.zenbero.app.core.model.entity.DeviceEntity
import com.zenbero.app.feature.device.view.DeviceListItemRenderer

import androidx.compose.foundation.lazy.z_2
import androidx.compose.runtime.internal.u_2

/** Fills a refreshable lazy list with device items; [mode] selects which list and renderer arguments are used. */
class DeviceListLayoutBuilder private constructor(private val mode: Int, private val devices: List<DeviceEntity>, private val deviceList: List<DeviceEntity>, private val vipType: String, private val onItemClick: Function1<DeviceEntity, Unit>) : Function1<z_2, Unit>
{
    /**
     * The two constructors differ only in parameter order: this one selects mode 0, and the one
     * below selects mode 1.
     */
    constructor(devices: List<DeviceEntity>, onItemClick: Function1<DeviceEntity, Unit>, deviceList: List<DeviceEntity>, vipType: String) : this(0, devices, deviceList, vipType, onItemClick)

    constructor(devices: List<DeviceEntity>, deviceList: List<DeviceEntity>, vipType: String, onItemClick: Function1<DeviceEntity, Unit>) : this(1, devices, deviceList, vipType, onItemClick)

    override fun invoke(scope: z_2)
    {
        when (mode)
        {
            // In mode 0 the item count comes from devices, which is the list passed first to the
            // renderer.
            0 -> z_2.a(
                scope,
                devices.size,
                null,
                u_2(866808542, DeviceListItemRenderer(devices, onItemClick, deviceList, vipType), true),
                6
            )
            else ->
            {
                // When devices is empty, or its first entry has a null vipType, vh falls back to
                // an empty string.
                val first = devices.firstOrNull()
                val vh = first?.vipType.orEmpty()
                // In mode 1 both the count and the rendered items come from deviceList, while
                // devices only supplies vh.
                z_2.a(
                    scope,
                    deviceList.size,
                    null,
                    u_2(-1232669060, DeviceListItemRenderer(deviceList, vh, vipType, onItemClick), true),
                    6
                )
            }
        }
    }
}
