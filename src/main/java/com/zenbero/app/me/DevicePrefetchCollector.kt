/*
 * Reacts to each list emitted by a snapshot flow by deciding whether to launch the next load for
 * one pager page. The kind value picks three things: the ViewModel type that owner is cast to, the
 * pair of boolean maps that guard the load, and the block that is launched. Every branch follows
 * the same steps. The position is read from the field a of the list's last element and falls back
 * to 0 when the list is empty. The second map acts as an in-flight latch: it is set to true before
 * launching, so later emissions skip the launch while it stays true.
 */
package com.zenbero.app.me

import androidx.compose.foundation.lazy.x_2
import androidx.compose.foundation.pager.PagerState
import androidx.lifecycle.ViewModel
import com.zenbero.app.me.buy.OrderRecordModel
import com.zenbero.app.me.buy.SetPagerStateLambda
import com.zenbero.app.me.change.AuthorizationPagerSyncJob
import com.zenbero.app.me.change.AuthorizationRecordModel
import com.zenbero.app.me.file.PushFileSelectDeviceModel
import com.zenbero.app.me.file.PushFileSelectPageEffect
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

// Starts loading the next page once the last visible item is within three items of the end of the loaded list.
class DevicePrefetchCollector(
    val owner: ViewModel,
    val index: Int,
    val scope: CoroutineScope,
    val pagerState: PagerState,
    val kind: Int,
) : FlowCollector<Any?> {

    /**
     * If kind does not match the owner's real type, the cast throws ClassCastException. Any kind
     * other than 0, 1 or 2 takes the last branch.
     */
    override suspend fun emit(value: Any?) {
        when (kind) {
            0 -> {
                val firstIndex =
                    ((value as List<*>).lastOrNull() as x_2?)?.a ?: 0
                val model = owner as DeviceManagerModel
                val dataList = model.deviceLists.get(index) as List<*>? ?: emptyList<Any>()
                val size = dataList.size
                // All four conditions must hold. The list must be non-empty, and the first map
                // must hold true. The second map must hold an explicit false, so a missing entry
                // reads as null and blocks the load. The position must be within three of the end:
                // with 20 items it must be at least 17, so 17 launches and 16 does not.
                if (size != 0 &&
                    model.selectionMap.get(index) == true &&
                    model.selectedFlags.get(index) == false &&
                    firstIndex >= size - 3
                ) {
                    // Set before launching, so an emission that arrives while SyncPageEffect runs
                    // sees true and does not start a second one.
                    model.selectedFlags[index] = true
                    scope.launch(block = SyncPageEffect(model, pagerState))
                }
            }

            1 -> {
                val firstIndex =
                    ((value as List<*>).lastOrNull() as x_2?)?.a ?: 0
                val model = owner as OrderRecordModel
                val dataList = model.records.get(index) as List<*>? ?: emptyList<Any>()
                val size = dataList.size
                if (size != 0 &&
                    model.loadedFlags.get(index) == true &&
                    model.pageLoadFlags.get(index) == false &&
                    firstIndex >= size - 3
                ) {
                    // Same latch as kind 0, here on pageLoadFlags.
                    model.pageLoadFlags[index] = true
                    scope.launch(block = SetPagerStateLambda(pagerState, model))
                }
            }

            2 -> {
                val firstIndex =
                    ((value as List<*>).lastOrNull() as x_2?)?.a ?: 0
                val model = owner as AuthorizationRecordModel
                val dataList = model.records.get(index) as List<*>? ?: emptyList<Any>()
                val size = dataList.size
                if (size != 0 &&
                    model.checkedStates.get(index) == true &&
                    model.expandedStates.get(index) == false &&
                    firstIndex >= size - 3
                ) {
                    // Same latch, here on expandedStates.
                    model.expandedStates[index] = true
                    scope.launch(block = AuthorizationPagerSyncJob(model, pagerState))
                }
            }

            else -> {
                val firstIndex =
                    ((value as List<*>).lastOrNull() as x_2?)?.a ?: 0
                val model = owner as PushFileSelectDeviceModel
                val dataList = model.deviceList.get(index) as List<*>? ?: emptyList<Any>()
                val size = dataList.size
                if (size != 0 &&
                    model.selectionMap.get(index) == true &&
                    model.expandedMap.get(index) == false &&
                    firstIndex >= size - 3
                ) {
                    // Same latch, here on expandedMap.
                    model.expandedMap[index] = true
                    scope.launch(block = PushFileSelectPageEffect(model, pagerState))
                }
            }
        }
    }
}
