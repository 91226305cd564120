/*
 * Builds LazyListScope content for choosing a system version, with both builders implementing the
 * function type so they can be passed directly as list content. SystemVersionRowBuilder emits one
 * DeviceComposeLambda item for each version entity. SystemVersionListBuilder takes the roomVersion
 * of the entity at the selected index, then for each entry of the view model's systemList emits
 * the children whose roomVersion matches, rendered by LazyItemRenderer together with that entry's
 * column index.
 */
package com.zenbero.app.me.change

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.g4
import com.zenbero.app.core.model.entity.SystemVersionEntity
import com.zenbero.app.feature.device.view.DeviceComposeLambda
import com.zenbero.app.me.buy.LazyItemRenderer

class SystemVersionListBuilder(
    private val versionsState: g4<List<SystemVersionEntity>>,
    private val viewModel: ChooseSytemModel,
    private val selectedIndexState: g4<Int>
) : (LazyListScope) -> Unit {
    override fun invoke(scope: LazyListScope) {
        val versions = versionsState.value
        // An empty list emits nothing and avoids indexing an empty list with the selected index.
        if (versions.isEmpty()) return
        // The selected index must fall within versions, or this throws.
        val currentRoom = versions[selectedIndexState.value].roomVersion
        val list = viewModel.systemList.value
        for (column in list.indices) {
            // Keep only the children whose roomVersion matches the selected version
            val systemVersionsFilter = (list[column]["children"] as List<Map<String, Any>>)
                .filter {
                    it["roomVersion"] as? String == currentRoom
                }
            // Each column adds its own items block without keys, so items are identified by
            // position.
            scope.items(
                systemVersionsFilter.size,
                key = null,
                itemContent = (LazyItemRenderer(
                    systemVersionsFilter,
                    viewModel,
                    column
                ))
            )
        }
    }
}

class SystemVersionRowBuilder(
    private val versionsState: g4<List<SystemVersionEntity>>,
    private val viewModel: ChooseSytemModel,
    private val selectedIndexState: g4<Int>
) : (LazyListScope) -> Unit {
    override fun invoke(scope: LazyListScope) {
        val versions = versionsState.value
        scope.items(
            versions.size,
            key = null,
            itemContent = DeviceComposeLambda(viewModel, versions, selectedIndexState, 6)
        )
    }
}
