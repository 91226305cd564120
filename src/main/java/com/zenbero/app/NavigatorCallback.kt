package com.zenbero.app

import androidx.navigation.NavHostController

/**
 * The older pages' "done" step after a successful submit: kind 17 (authorize / transfer) and 28
 * (password changed by SMS code) both leave the page.
 */
class NavigatorCallback(private val navigator: NavHostController, private val kind: Int) : () -> Unit {
    override fun invoke() {
        navigator.popBackStack()
    }
}
