/*
 * Toggle callback whose kind chooses the target. Kind 0 adds or removes the index in a
 * SnapshotStateList held by a Ref. Any other kind adds or removes the string form of the image at
 * that index in the view model's selectedImages.
 */
package com.zenbero.app.me.buy

import androidx.compose.runtime.snapshots.SnapshotStateList
import kotlin.jvm.internal.Ref

internal class ToggleSelectionAction(private val remove: Boolean, private val target: Any, private val index: Int, private val kind: Int) : () -> Unit {
    override fun invoke() {
        when (kind) {
            0 -> {
                @Suppress("UNCHECKED_CAST")
                val list = ((target as Ref.ObjectRef<*>).element as SnapshotStateList<Int>)
                // On a list of Int, remove(index) removes the first element equal to index, not
                // the element at that position.
                if (remove) list.remove(index) else list.add(index)
            }
            else -> {
                val viewModel = target as FileUploadSelectApkModel
                if (remove) viewModel.selectedImages.remove(viewModel.images.value[index].toString())
                else viewModel.selectedImages.add(viewModel.images.value[index].toString())
            }
        }
    }
}
