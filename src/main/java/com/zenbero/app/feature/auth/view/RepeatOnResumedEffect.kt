/*
 * Restarts collecting the login view model's events each time the owner reaches RESUMED, and
 * cancels that collection whenever the lifecycle falls below RESUMED.
 */
package com.zenbero.app.feature.auth.view

import android.content.Context
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import com.zenbero.app.feature.auth.viewmodel.LoginViewModel

suspend fun RepeatOnResumedEffect(
    lifecycleOwner: LifecycleOwner,
    viewModel: LoginViewModel,
    context: Context,
) {
    lifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.RESUMED) {
        ViewModelEventCollector(viewModel, context)
    }
}
