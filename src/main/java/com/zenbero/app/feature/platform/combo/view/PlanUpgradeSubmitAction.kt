/*
 * Builds the result map from the view model's current selection and hands it to
 * navigateBackWithResult.
 */
package com.zenbero.app.feature.platform.combo.view

import com.zenbero.app.feature.platform.combo.viewmodel.PlanUpgradeSelectViewModel

internal class PlanUpgradeSubmitAction(
    private val receiver: PlanUpgradeSelectViewModel,
) : Function0<Unit> {
    override fun invoke() {
        val params = mutableMapOf<String, Any>(
            "roomVersionId" to receiver.systemVersions.value[receiver.selectedVersionIndex.value].id,
        )
        // An absent spec id or name is sent as an empty string rather than omitted.
        params["specId"] = receiver.selectedSpecId ?: ""
        params["name"] = receiver.selectedSpecName ?: ""
        // The upgrade page reads the three keys back (InitLauncher).
        receiver.navigateBackWithResult(params)
    }
}
