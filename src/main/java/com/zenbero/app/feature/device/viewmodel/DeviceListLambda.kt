/*
 * Packs several single-argument callbacks into one class: mode picks which branch of invoke runs,
 * and target, extra and the argument are cast to the types that branch expects, so each
 * constructor must pair the right objects with its mode. Mode 0 reloads devices after the last
 * entry, mode 1 scans a path into a shared file list, and mode 2 and any other mode add items to
 * the object passed to invoke.
 */
package com.zenbero.app.feature.device.viewmodel

import androidx.compose.foundation.lazy.z_2
import androidx.compose.runtime.internal.u_2
import androidx.lifecycle.ViewModel
import com.zenbero.app.feature.platform.fileupload.viewmodel.FileAddViewModel
import com.zenbero.app.me.ComboItemContent
import com.zenbero.app.me.DeviceManagerModel
import com.zenbero.app.me.MeDialogSingletons
import com.zenbero.app.me.buy.NoviceExperience
import com.zenbero.app.me.buy.PlanItemRenderer
import timber.log.Timber
import navigation.AppNavController
import java.nio.file.Path
import java.util.concurrent.CopyOnWriteArrayList
import kotlin.jvm.internal.Ref

// Shared callback; [mode] selects which body runs and how [target] and [extra] are read.
final class DeviceListLambda private constructor(
    val mode: Int,
    val position: Int,
    val target: Any?,
    val extra: Any?,
) : Function1<Any?, Unit> {

    /**
     * Mode 0, where position is compared with the list's last index so that only the callback
     * built for the final entry triggers a reload.
     */
    constructor(i: Int, arrayList: ArrayList<*>, deviceManagementViewModel: DeviceManagementViewModel) : this(0, i, arrayList, deviceManagementViewModel)

    /**
     * The caller chooses mode, so viewModel and extra must match the casts in that mode's branch
     * or invoke throws ClassCastException.
     */
    constructor(viewModel: ViewModel, i: Int, extra: Any?, mode: Int) : this(mode, i, viewModel, extra)

    /**
     * Always mode 3, which falls to the else branch.
     */
    constructor(objectRef: Ref.ObjectRef<*>, novicePlanAdapter: NoviceExperience, i: Int) : this(3, i, objectRef, novicePlanAdapter)

    override fun invoke(value: Any?) {
        when (mode) {
            0 -> {
                val arrayList = target as ArrayList<*>
                val deviceManagementViewModel = extra as DeviceManagementViewModel
                val it = value as String
                // With three entries only position 2 reloads, using the selected tab's current
                // value as the tab index.
                if (position == arrayList.lastIndex) deviceManagementViewModel.loadDevices((deviceManagementViewModel.mutableSelectedTab.value as Number).toInt())
            }
            1 -> {
                val fileAddViewModel = target as FileAddViewModel
                val copyOnWriteArrayList = extra as CopyOnWriteArrayList<*>
                val it = value as Path
                // Paths for which isAndroidDataPath is true are logged at verbose level and
                // skipped; others are scanned one level deep, with position as the target folder
                // id and results added to the shared copy-on-write list.
                if (FileAddViewModel.isAndroidDataPath(it)) {
                    val logger = Timber.Forest
                    logger.tag("appdev")
                    logger.v("跳过受保护根目录: ${it.fileName}")
                } else fileAddViewModel.scanDirectory(it, depth = 1, targetFolderId = position, listToAdd = copyOnWriteArrayList)
            }
            2 -> {
                val deviceManagerModel = target as DeviceManagerModel
                val deviceManagerViewModel = extra as AppNavController
                val lazyListScope = value as z_2
                // A missing list counts as zero items, so the item call still runs, with count 0.
                val list = deviceManagerModel.deviceLists[position] as List<*>?
                val count = list?.size ?: 0
                z_2.a(lazyListScope, count, null, u_2(-44126738, ComboItemContent(list, deviceManagerModel, position, deviceManagerViewModel), true), 6)
                // Up to three extra entries follow the list items in this order: one when the list
                // is empty, one when the selected flag at position is true, and one when the
                // selection map holds false for a non-empty list.
                if (count == 0) z_2.b(lazyListScope, MeDialogSingletons.dialogActionContent)
                if (deviceManagerModel.selectedFlags[position] as? Boolean == true) z_2.b(lazyListScope, MeDialogSingletons.dialogIconContent)
                if (deviceManagerModel.selectionMap[position] as? Boolean == false && !list.isNullOrEmpty()) z_2.b(lazyListScope, MeDialogSingletons.dialogTextContent)
            }
            else -> {
                val objectRef = target as Ref.ObjectRef<*>
                val novicePlanAdapter = extra as NoviceExperience
                val lazyListScope = value as z_2
                // The count is read from the ref's element at invocation time, so replacing that
                // element beforehand changes how many items are added.
                z_2.a(lazyListScope, (objectRef.element as List<*>).size, null, u_2(-716139943, PlanItemRenderer(objectRef, novicePlanAdapter, position), true), 6)
            }
        }
    }
}
