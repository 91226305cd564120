/*
 * Removes the saved account at index, first from the login options list and then from the auth
 * store. An out-of-range index changes nothing.
 */
package com.zenbero.app.feature.auth.viewmodel

suspend fun DeleteAccountLambda(viewModel: LoginViewModel, index: Int) {
        val list = viewModel.mutableOptions.value.toMutableList()
        if (index in list.indices) {
            val accountToRemove = list[index]
            list.removeAt(index)
            // A new list is assigned rather than the old one being mutated, so the state holder
            // sees a changed value.
            viewModel.mutableOptions.value = list
            
            viewModel.appState.authStoreRepository.deleteAccount(accountToRemove)
        }
    }
