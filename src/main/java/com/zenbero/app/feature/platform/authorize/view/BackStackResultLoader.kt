/*
 * Hooks a navigation back stack entry's saved state into the authorize view model, so that results
 * left by another destination reach collectSavedStateResult.
 */
package com.zenbero.app.feature.platform.authorize.view

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.lifecycle.viewModelScope
import com.zenbero.app.feature.platform.authorize.viewmodel.CloudAuthorizeViewModel
import kotlinx.coroutines.launch
import androidx.navigation.NavBackStackEntry

@Composable
fun BackStackResultLoader(viewModel: CloudAuthorizeViewModel, backStackEntry: NavBackStackEntry?) {
                            // Keyed on backStackEntry, so the effect restarts when the entry
                            // changes. A null entry does nothing.
                            LaunchedEffect(backStackEntry) {
                                backStackEntry?.let { entry ->
                                    entry.savedStateHandle.let { refreshState ->
                                        viewModel.viewModelScope.launch {
                                            viewModel.collectSavedStateResult(refreshState)
                                        }
                                    }
                                }
                            }
}
