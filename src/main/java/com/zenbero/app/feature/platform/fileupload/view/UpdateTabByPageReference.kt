/*
 * Moves currentStep to the target page index and loads the category for that index.
 */
package com.zenbero.app.feature.platform.fileupload.view

import com.zenbero.app.feature.platform.fileupload.viewmodel.FileAddViewModel

internal class UpdateTabByPageReference(private val viewModel: FileAddViewModel) : Function1<Int, Unit> {
    override operator fun invoke(targetPageIndex: Int) {
        val selectedTabId = viewModel.currentStep
        val loadPending = viewModel.loadPending
        // The page change is ignored while loadPending is true; NotifyAnimationCompletedReference
        // is what sets the flag back to false.
        if (loadPending.value) return
        val index = targetPageIndex
        selectedTabId.value = index
        viewModel.loadCategory(selectedTabId.value)
    }
}
