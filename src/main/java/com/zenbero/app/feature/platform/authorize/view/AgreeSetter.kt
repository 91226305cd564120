/*
 * Adapts the view model's agreed state to a plain (Boolean) -> Unit callback, so a checkbox-style
 * handler can be passed straight in.
 */
package com.zenbero.app.feature.platform.authorize.view

import com.zenbero.app.feature.platform.authorize.viewmodel.CloudAuthorizeViewModel

class AgreeSetter(
                                private val viewModel: CloudAuthorizeViewModel,
                            ) : (Boolean) -> Unit {
                                override fun invoke(value: Boolean) {
                                    viewModel.agreed.value = value
                                }
                            }
