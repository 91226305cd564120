/*
 * Adapts the view model's confirming state to a (Boolean) -> Unit callback, writing each value it
 * receives straight into that state.
 */
package com.zenbero.app.feature.platform.authorize.view

import com.zenbero.app.feature.platform.authorize.viewmodel.CloudAuthorizeViewModel

class VisiblePasswordSetter(
                                private val viewModel: CloudAuthorizeViewModel,
                            ) : (Boolean) -> Unit {
                                override fun invoke(value: Boolean) {
                                    viewModel.confirming.value = value
                                }
                            }
