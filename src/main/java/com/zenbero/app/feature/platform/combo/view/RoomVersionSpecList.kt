/*
 * Fills a lazy list with the device specs of the selected system version, one item per spec, each
 * drawn by a shared SpecGridItems built from the filtered list.
 */
package com.zenbero.app.feature.platform.combo.view

import androidx.compose.foundation.lazy.LazyListScope
import com.zenbero.app.core.model.entity.DeviceMenuEntity
import com.zenbero.app.core.model.entity.DeviceSpecEntity
import com.zenbero.app.core.model.entity.SystemVersionEntity

internal class RoomVersionSpecList(
    private val systemVersions: List<SystemVersionEntity>,
    private val selectedVersionIndex: Int,
    private val deviceMenus: List<DeviceMenuEntity>,
    private val selectedSpecIndex: Int,
    private val columnCount: Int,
    private val onSpecClick: (DeviceSpecEntity) -> Unit,
    private val onMenuClick: (DeviceMenuEntity) -> Unit,
) : Function1<LazyListScope, Unit> {
    override fun invoke(listScope: LazyListScope) {
        with(listScope) {
            // An out-of-range index gives null, so only specs whose roomVersion is null pass the
            // filter below.
            val selectedVersion = systemVersions.getOrNull(selectedVersionIndex)
            // Each spec takes its menu's VIP name; only specs of the selected system version are listed.
            val filteredSpecs = deviceMenus
                .flatMap { menu ->
                    menu.children.onEach { spec -> spec.name = menu.vipName }
                        .filter { it.roomVersion == selectedVersion?.roomVersion }
                }

            val specContent = SpecGridItems(
                specs = filteredSpecs,
                selectedIndex = selectedSpecIndex,
                mode = selectedVersionIndex,
                columnCount = columnCount,
                onSpecClick = onSpecClick,
                onMenuClick = onMenuClick,
            )

            // The item count comes from the same filtered list, so specIndex always fits the specs
            // handed to SpecGridItems.
            items(filteredSpecs.size) { specIndex ->
                specContent(this, specIndex)
            }
        }
    }
}
