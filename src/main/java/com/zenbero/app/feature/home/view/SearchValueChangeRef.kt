/*
 * A function object that stores each string it receives as the home view model's current search
 * text.
 */
package com.zenbero.app.feature.home.view

import com.zenbero.app.feature.home.viewmodel.HomeViewModel

class SearchValueChangeRef(private val receiver: HomeViewModel) :
    (String) -> Unit {
    override fun invoke(p1: String) {
        val vm = receiver as HomeViewModel
        vm.searchTextState.value = p1
    }
}
