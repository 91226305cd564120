/*
 * Fills a list scope according to kind: kind 0 draws from DeviceListComposableSingletons and any
 * other kind draws from StoreComposableSingletons. An empty items list gets exactly one singleton
 * entry. A non-empty list gets one leading singleton entry, then z_2.a with items.size and a
 * DeviceItemsRenderer that carries the same callbacks and lists.
 */
package com.zenbero.app.feature.device.view

import androidx.compose.foundation.lazy.z_2
import androidx.compose.runtime.internal.u_2
import com.zenbero.app.feature.store.view.StoreComposableSingletons
import kotlin.jvm.functions.Function1

class DeviceListContent(
    val items: ArrayList<Any>,
    val onItemClick: (Any) -> Unit,
    val extras: List<Any>,
    val onRetry: (Any) -> Unit,
    val kind: Int
) : Function1<z_2, Unit> {
    override fun invoke(p1: z_2) {
        when (kind) {
            0 -> if (items.isEmpty()) {
                z_2.b(p1, DeviceListComposableSingletons.itemComposable)
            } else {
                z_2.b(p1, DeviceListComposableSingletons.footerComposable)
                val device_list = items
                // The renderer gets kind 0 here so its per-item branch matches this list branch.
                z_2.a(p1, device_list.size, null,
                    u_2(-1025161214, DeviceItemsRenderer(items, onItemClick, extras, onRetry, 0), true), 6)
            }
            else -> if (items.isEmpty()) {
                z_2.b(p1, StoreComposableSingletons.emptyItem)
            } else {
                z_2.b(p1, StoreComposableSingletons.headerItem)
                val device_list3 = items
                // Every non-zero kind lands here, but the renderer always receives kind 1.
                z_2.a(p1, device_list3.size, null,
                    u_2(-939626192, DeviceItemsRenderer(items, onItemClick, extras, onRetry, 1), true), 6)
            }
        }
    }
}
