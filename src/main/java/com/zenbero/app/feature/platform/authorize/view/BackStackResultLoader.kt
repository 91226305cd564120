package com.zenbero.app.feature.platform.authorize.view

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.lifecycle.viewModelScope
import com.zenbero.app.feature.platform.authorize.viewmodel.CloudAuthorizeViewModel
import kotlinx.coroutines.launch
import q2.k_2

@Composable
fun BackStackResultLoader(viewModel: CloudAuthorizeViewModel, backStackEntry: k_2?) {
                            // Keyed on backStackEntry, so the effect restarts when the entry
                            // changes. A null entry or a null a() result does nothing.
                            LaunchedEffect(backStackEntry) {
                                backStackEntry?.let { entry ->
                                    entry.a()?.let { refreshState ->
                                        viewModel.viewModelScope.launch {
                                            viewModel.collectSavedStateResult(refreshState)
                                        }
                                    }
                                }
                            }
}
