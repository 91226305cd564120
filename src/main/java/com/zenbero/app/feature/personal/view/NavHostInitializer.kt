package com.zenbero.app.feature.personal.view

import android.content.Context
import android.content.Intent
import android.net.Uri
import com.zenbero.app.feature.personal.viewmodel.PersonalViewModel
import kotlinx.coroutines.CoroutineScope

class NavHostInitializer(private val viewModel: PersonalViewModel, private val context: Context) : suspend (CoroutineScope) -> Unit {

    /**
     * Each call builds a new web-page opener on this context and replaces any earlier one on the
     * view model.
     */
    override suspend fun invoke(p1: CoroutineScope) {
        viewModel.navController = { url ->
            context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        }
    }
}
