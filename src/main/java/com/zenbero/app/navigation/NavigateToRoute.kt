package com.zenbero.app.navigation

class NavigateToRoute(
    val route: String,
) : NavigationRoutes() {
    /**
     * Instances with the same route are equal, which matches hashCode being derived only from
     * route.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is NavigateToRoute) return false
        if (route != other.route) return false
        return true
    }
    override fun hashCode(): Int {
        var result = route.hashCode()
        // navOptions is always null, so it adds nothing to the hash
        result = 31 * result
        return result
    }
    override fun toString(): String = "NavigateTo(route=$route, navOptions=null)"

}
