/*
 * Supplies two lambdas bound to a view model: one composes deviceRenewScreen, the other marks
 * loading as failed.
 */
package com.zenbero.app.feature.store.view

import androidx.compose.runtime.Composable
import app.compose.deviceRenewScreen
import com.zenbero.app.feature.store.viewmodel.DeviceRenewViewModel
import uistate.LoadError

/** The renew screen for [viewModel], as its restart lambda shows it. */
internal fun RenewScreenLambda(viewModel: DeviceRenewViewModel): @Composable () -> Unit =
    {
        deviceRenewScreen(viewModel)
    }

/**
 * Both the message and the throwable are ignored, so any failure, even one with a null throwable,
 * sets loadState to LoadError.
 */
internal fun RenewFailureCallback(viewModel: DeviceRenewViewModel): Function2<String, Throwable?, Unit> =
    { _: String, _: Throwable? ->
        viewModel.loadState.value = LoadError
    }
