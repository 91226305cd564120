package com.zenbero.app.feature.store.view

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import com.zenbero.app.feature.store.viewmodel.DeviceRenewViewModel
import renewscreen.DeviceRenewScreen
import uistate.LoadError

/**
 * Ignores the incoming changed flags and always passes the force flag.
 */
internal fun RenewScreenLambda(viewModel: DeviceRenewViewModel): Function2<Composer, Int, Unit> =
    { composer: Composer, _: Int ->
        // Restarts the screen with the force-recompose flag set
        DeviceRenewScreen(viewModel, composer, updateChangedFlags(1))
    }

/**
 * Every failure maps to LoadError; the message and throwable are discarded.
 */
internal fun RenewFailureCallback(viewModel: DeviceRenewViewModel): Function2<String, Throwable?, Unit> =
    { _: String, _: Throwable? ->
        viewModel.loadState.value = LoadError
    }
