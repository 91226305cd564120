package com.zenbero.app.navigation

/** Pops the current screen; a non-null [result] is handed to the screen below it. */
class NavigateBack(
    val result: Map<String, Any>?,
) : NavigationRoutes()
