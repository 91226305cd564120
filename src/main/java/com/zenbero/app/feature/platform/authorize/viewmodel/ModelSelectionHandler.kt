/*
 * Implements one Function1 whose behaviour is chosen by kind, so a single class can stand in for
 * several callbacks owned by different view models. Kind 0 takes a NetworkResponse and writes its
 * list into the owner's records, refresh flag, device status and load state slots at index. Every
 * other kind takes a LazyListScope and emits one row per entry of the owner's list at index, then
 * an empty row when there are none. Kind 1 and the fallback branch also add a loading row and a
 * no-more row, depending on two per-index flags. The owner is cast to the type each kind expects,
 * so a mismatched owner and kind fails with a ClassCastException when the callback runs.
 */
package com.zenbero.app.feature.platform.authorize.viewmodel

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.lifecycle.ViewModel
import com.zenbero.app.me.buy.LazyItemRenderer
import com.zenbero.app.me.change.AuthorizationComposables
import com.zenbero.app.me.change.AuthorizationRecordModel
import com.zenbero.app.me.change.AuthorizationRecordRenderer
import com.zenbero.app.me.file.FileBottomBarComposables
import com.zenbero.app.me.file.FileDelectModel
import com.zenbero.app.me.file.FileDialogComposables
import com.zenbero.app.me.file.FileScreenComposables
import com.zenbero.app.me.file.FileUploadModel
import com.zenbero.app.me.file.PushFileSelectDeviceModel
import app.net.response.NetworkResponse
import state.DeviceStatus
import state.EmptyState
import state.LoadedState

/**
 * Shared single-argument callback selected by [kind]: kind 0 applies a record
 * page response for tab [index]; the other kinds fill a lazy list for tab [index].
 */
class ModelSelectionHandler(
    val owner: ViewModel,
    val index: Int,
    val kind: Int,
) : Function1<Any?, Any> {

    /**
     * The expected type of p depends on kind, and an argument of the wrong type throws a
     * ClassCastException.
     */
    override fun invoke(p: Any?): Any {
        when (kind) {
            CHUNK_ZERO -> {
                val parent = owner as AuthorizeRecordViewModel
                val response = p as NetworkResponse<*>
                // A null data field becomes an empty list, so a response without data yields
                // EmptyState instead of failing.
                val list = response.data as List<*>? ?: emptyList<Any?>()

                // These three writes run whatever the result, so the refresh flag for this tab is
                // always cleared and its device status is reset to IDLE.
                parent.records[index].value = list
                parent.refreshing[index].value = false
                parent.deviceStatuses[index].value = DeviceStatus.IDLE

                // For example, an empty list sets EmptyState and a two-item list sets LoadedState.
                if (list.isEmpty()) {
                    parent.loadStates[index].value = EmptyState
                } else {
                    parent.loadStates[index].value = LoadedState
                }


            }

            CHUNK_ONE -> {
                val parent = owner as AuthorizationRecordModel
                val scope = p as LazyListScope
                val state = parent.records[index]
                // A missing entry at index counts as zero rows, so the empty row below is still
                // emitted.
                val currentItems = state?.size ?: 0

                // Each row's content comes from AuthorizationRecordRenderer, which receives the
                // whole list and the owner.
                scope.items(
                    count = currentItems,
                    itemContent = composableLambdaInstance(
                        1140929967,
                        true,
                        AuthorizationRecordRenderer(
                            allRecords = state,
                            parent = parent,
                            tabIndex = 0,
                        )
                    )
                )

                if (currentItems == 0) {
                    scope.item(content = AuthorizationComposables.emptyContent)

                }


                // A null flag at index counts as false, so the loading row appears only when the
                // entry is true.
                val loading = parent.expandedStates[index] ?: false
                if (loading) {
                    scope.item(content = AuthorizationComposables.loadingContent)

                }


                val expanded = parent.checkedStates[index]
                // The no-more row needs the flag to be exactly false; a null flag, or an empty or
                // missing list, adds nothing, so the empty row and the no-more row never appear
                // together.
                if (expanded == false && state != null && state.isNotEmpty()) {
                    scope.item(content = AuthorizationComposables.noMoreContent)

                }


            }

            CHUNK_TWO -> {
                val parent = owner as FileDelectModel
                val scope = p as LazyListScope
                val state = parent.deletingIds[index]
                val currentItems = state?.size ?: 0

                // LazyItemRenderer gets the list, the owner and index, with group set to
                // CHUNK_THREE; kind 3 and the fallback branch pass CHUNK_FOUR and CHUNK_FIVE in
                // the same way.
                scope.items(
                    count = currentItems,
                    itemContent = composableLambdaInstance(
                        814972677,
                        true,
                        LazyItemRenderer(
                            state = state,
                            parent = parent,
                            index = index,
                            group = CHUNK_THREE,
                        )
                    )
                )

                // Kinds 2 and 3 add only this empty row, with no loading or no-more rows.
                if (currentItems == 0) {
                    scope.item(content = FileScreenComposables.emptyContent)

                }


            }

            CHUNK_THREE -> {
                val parent = owner as FileUploadModel
                val scope = p as LazyListScope
                val state = parent.uploadTasks[index]
                val currentItems = state?.size ?: 0

                scope.items(
                    count = currentItems,
                    itemContent = composableLambdaInstance(
                        1392543789,
                        true,
                        LazyItemRenderer(
                            state = state,
                            parent = parent,
                            index = index,
                            group = CHUNK_FOUR,
                        )
                    )
                )

                if (currentItems == 0) {
                    scope.item(content = FileDialogComposables.emptyContent)

                }


            }

            else -> {
                // Every kind outside 0 to 3 lands here, so the owner must be a
                // PushFileSelectDeviceModel.
                val parent = owner as PushFileSelectDeviceModel
                val scope = p as LazyListScope
                val state = parent.deviceList[index]
                val currentItems = state?.size ?: 0

                scope.items(
                    count = currentItems,
                    itemContent = composableLambdaInstance(
                        -987170718,
                        true,
                        LazyItemRenderer(
                            state = state,
                            parent = parent,
                            index = index,
                            group = CHUNK_FIVE,
                        )
                    )
                )

                if (currentItems == 0) {
                    scope.item(content = FileBottomBarComposables.emptyContent)

                }


                // The footer rules are the same as for kind 1, but are read from expandedMap and
                // selectionMap.
                val loading = parent.expandedMap[index] ?: false
                if (loading) {
                    scope.item(content = FileBottomBarComposables.loadingContent)

                }


                val expanded = parent.selectionMap[index]
                if (expanded == false && state != null && state.isNotEmpty()) {
                    scope.item(content = FileBottomBarComposables.noMoreContent)

                }


            }

        }
        // Unit is returned explicitly because the Function1<Any?, Any> signature needs a non-null
        // Any.
        return kotlin.Unit

    }

    /**
     * These are the kind values matched in invoke; CHUNK_FOUR and CHUNK_FIVE are only passed on as
     * renderer groups and are never matched here.
     */
    companion object {
        internal const val CHUNK_ZERO = 0
        internal const val CHUNK_ONE = 1
        internal const val CHUNK_TWO = 2
        internal const val CHUNK_THREE = 3
        internal const val CHUNK_FOUR = 4
        internal const val CHUNK_FIVE = 5

    }

}
