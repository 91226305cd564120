/*
 * Suspends while collecting the login view model's events, passing each to
 * ScreenshotSaveCollector.
 */
package com.zenbero.app.feature.auth.view

import android.content.Context
import com.zenbero.app.feature.auth.viewmodel.LoginViewModel

suspend fun ViewModelEventCollector(
    viewModel: LoginViewModel,
    context: Context,
) {
    viewModel.events.collect(ScreenshotSaveCollector(context, 0))
}
