package com.zenbero.app.navigation

import androidx.navigation.NavArgumentBuilder
import androidx.navigation.NavType

/** The argument declarations of the older routes: each kind declares a String argument. */
class NavigationLambda(val kind: Int) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        (p1 as NavArgumentBuilder).type = NavType.StringType
        return Unit
    }
}
