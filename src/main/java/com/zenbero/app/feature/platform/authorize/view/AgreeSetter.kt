package com.zenbero.app.feature.platform.authorize.view

import androidx.compose.runtime.x1_2
import com.zenbero.app.feature.platform.authorize.viewmodel.CloudAuthorizeViewModel

class AgreeSetter(
                                private val viewModel: CloudAuthorizeViewModel,
                            ) : (Boolean) -> Unit {
                                /**
                                 * Hands the new value and viewModel.agreed to x1_2.x. The submit
                                 * checks read agreed.value before sending.
                                 */
                                override fun invoke(value: Boolean) {
                                    x1_2.x(value, viewModel.agreed, null)
                                }
                            }
