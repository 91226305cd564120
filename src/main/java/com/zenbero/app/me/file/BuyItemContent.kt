package com.zenbero.app.me.file

import androidx.compose.foundation.layout.LayoutWeightElement
import androidx.compose.foundation.layout.a3_2
import androidx.compose.material3.ca_2
import androidx.compose.runtime.o_2
import androidx.compose.runtime.v_2
import com.zenbero.app.setting.formatFileSize
import composehelpers.ComposeUpdater
import widgets.AppIcon
import widgets.UploadProgressBar

/**
 * Stateless singleton item content: everything row-specific comes from index, plus the shared
 * pendingUploads and uploadProgress.
 */
object BuyItemContent : Function4<androidx.compose.foundation.lazy.c_2, Int, o_2, Int, Unit> {
    override fun invoke(
        scope: androidx.compose.foundation.lazy.c_2,
        index: Int,
        composer: o_2,
        changed: Int,
    ) {
        // The cast throws ClassCastException if the composer passed in is not a v_2.
        val composerImpl = composer as v_2
        var changed = changed
        // Record whether the index changed since the last composition
        if (changed and 0x30 == 0) {
            changed = changed or (if (composerImpl.f(index)) 0x20 else 0x10)
        }
        // The body is skipped only when the masked flags equal 0x90 and D() returns true. Example:
        // changed 0x80 with an unchanged index becomes 0x90, masked 0x90, so skipping is possible;
        // with a changed index it becomes 0xA0, masked 0x80, so the row is always rebuilt.
        if (changed and 0x91 != 0x90 || !composerImpl.D()) {
            // index must be a valid position in pendingUploads.
            val item = pendingUploads[index]
            val padding = 10f
            val modifier = androidx.compose.ui.p_2.a
            val rowModifier = androidx.compose.foundation.layout.d_2.s(modifier, padding, 5f)
            composerImpl.Z(1889542717)
            // Row: icon on the left, text column and progress on the right
            val rowPolicy = a3_2.b(
                androidx.compose.foundation.layout.l_2.a,
                androidx.compose.ui.b_2.k,
                composerImpl,
                0
            )
            val rowKeyHash = composerImpl.P
            val rowLocalMap = composerImpl.n()
            val rowMaterialized = androidx.compose.ui.a_2.c(composerImpl, rowModifier)
            val constructor = androidx.compose.ui.node.q.b
            composerImpl.d0()
            if (composerImpl.O) {
                composerImpl.m(constructor)
            } else {
                composerImpl.n0()
            }
            val setMeasurePolicy = androidx.compose.ui.node.q.f
            androidx.compose.runtime.b_2.z(composerImpl, rowPolicy, setMeasurePolicy)
            val setLocalMap = androidx.compose.ui.node.q.e
            androidx.compose.runtime.b_2.z(composerImpl, rowLocalMap, setLocalMap)
            val setKeyHash = androidx.compose.ui.node.q.g
            if (composerImpl.O || composerImpl.N() != rowKeyHash) {
                ComposeUpdater.updateCompositeKeyHash(rowKeyHash, composerImpl, rowKeyHash, setKeyHash)
            }
            val setModifier = androidx.compose.ui.node.q.d
            androidx.compose.runtime.b_2.z(composerImpl, rowMaterialized, setModifier)
            AppIcon(item, composerImpl, 0)
            val paddedModifier = androidx.compose.foundation.layout.d_2.v(modifier, padding, 0.0f, 0.0f, 0.0f, 14)
            if (!(1.0f > 0.0)) {
                throw IllegalArgumentException("invalid weight 1.0; must be greater than zero")
            }
            // The column carries weight 1.0 and the icon carries none, so the column gets the
            // width the icon leaves over.
            val columnModifier = paddedModifier.j(LayoutWeightElement(true, 1.0f.coerceAtMost(Float.MAX_VALUE)))
            // Column with the item's texts
            val columnPolicy = androidx.compose.foundation.layout.d0_2.a(
                androidx.compose.foundation.layout.l_2.c,
                androidx.compose.ui.b_2.m,
                composerImpl,
                0
            )
            val columnKeyHash = composerImpl.P
            val columnLocalMap = composerImpl.n()
            val columnMaterialized = androidx.compose.ui.a_2.c(composerImpl, columnModifier)
            composerImpl.d0()
            if (composerImpl.O) {
                composerImpl.m(constructor)
            } else {
                composerImpl.n0()
            }
            androidx.compose.runtime.b_2.z(composerImpl, columnPolicy, setMeasurePolicy)
            androidx.compose.runtime.b_2.z(composerImpl, columnLocalMap, setLocalMap)
            if (composerImpl.O || composerImpl.N() != columnKeyHash) {
                ComposeUpdater.updateCompositeKeyHash(columnKeyHash, composerImpl, columnKeyHash, setKeyHash)
            }
            androidx.compose.runtime.b_2.z(composerImpl, columnMaterialized, setModifier)
            // A null appName or packageName just leaves that line out; the file size line below is
            // always shown.
            composerImpl.Z(477184053)
            val appName = item.appName
            if (appName != null) {
                ca_2.b(
                    appName, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null,
                    composerImpl, 0, 0, 131070
                )
            }
            composerImpl.q(false)
            composerImpl.Z(477187165)
            val packageName = item.packageName
            if (packageName != null) {
                ca_2.b(
                    packageName, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null,
                    composerImpl, 0, 0, 131070
                )
            }
            composerImpl.q(false)
            ca_2.b(
                formatFileSize(item.fileSize), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0,
                null, null, composerImpl, 0, 0, 131070
            )
            composerImpl.q(true)
            // Only the first item shows the running upload's progress
            UploadProgressBar(
                if (index == 0) uploadProgress.value else 0.0f,
                composerImpl,
                0
            )
            composerImpl.q(true)
            composerImpl.q(false)
        } else {
            composerImpl.T()
        }
    }
}
