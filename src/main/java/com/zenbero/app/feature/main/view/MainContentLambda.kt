/*
 * Builds the root composition in two passes of one class: ordinal 1 wraps an ordinal 0 instance in
 * AppTheme(false), and ordinal 0 remembers a nav controller and shows AppNavHost with the
 * activity's navigator.
 */
package com.zenbero.app.feature.main.view

import androidx.compose.runtime.Composable
import androidx.navigation.compose.rememberNavController

import navigation.AppNavHost

import theme.AppTheme

internal class MainContentLambda(
    private val ordinal: Int,
    private val activity: MainActivity,
) {
    @Composable
    operator fun invoke() {
        if (ordinal == 0) {
            // rememberNavController keeps the same controller across recompositions.
            rememberNavController().let { navHostController ->
                AppNavHost(
                    navHostController,
                    activity.appNavigator,
                    null
                )
            }
        } else {
            AppTheme(false) {
                MainContentLambda(0, activity)()
            }
        }
    }
}
