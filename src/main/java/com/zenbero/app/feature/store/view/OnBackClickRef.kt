/*
 * Builds a no-argument callback that forwards to viewModel.onBackClick each time it is invoked.
 */
package com.zenbero.app.feature.store.view

import com.zenbero.app.feature.store.viewmodel.DeviceRenewViewModel

internal fun OnBackClickRef(viewModel: DeviceRenewViewModel): Function0<Unit> =
    {
        viewModel.onBackClick()
    }
