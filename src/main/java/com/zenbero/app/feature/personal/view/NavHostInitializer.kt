package com.zenbero.app.feature.personal.view

import android.content.Context
import com.zenbero.app.feature.personal.viewmodel.PersonalViewModel
import kotlinx.coroutines.CoroutineScope

class NavHostInitializer(private val viewModel: PersonalViewModel, private val context: Context) : suspend (CoroutineScope) -> Unit {

    /**
     * Each call builds a new controller and replaces any earlier one on the view model.
     */
    override suspend fun invoke(p1: CoroutineScope) {
        viewModel.navController = androidx.navigation.compose.x_2(context, 2)
    }
}
