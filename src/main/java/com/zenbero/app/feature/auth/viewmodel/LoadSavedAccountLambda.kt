/*
 * Loads the stored account list into the login options. If the list is not empty, it fills in the
 * phone and password from its last entry. It then refreshes the login button state, since both
 * fields may have changed.
 */
package com.zenbero.app.feature.auth.viewmodel

import com.zenbero.app.core.data.state.AuthSessionStore

suspend fun LoadSavedAccountLambda(appState: AuthSessionStore, viewModel: LoginViewModel) {
                val list = appState.authStoreRepository.getAccountList()
                viewModel.mutableOptions.value = list
                
                if (list.isNotEmpty()) {
                    val lastAccount = list.last() // 取最后一条保存的账号
                    viewModel.mutablePhone.value = lastAccount.account
                    viewModel.mutablePassword.value = lastAccount.password
                    viewModel.updateLoginButtonState()
                }
            }
