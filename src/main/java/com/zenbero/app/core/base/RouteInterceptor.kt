package com.zenbero.app.core.base

/**
 * Routes a logged-out user may not open: BaseViewModel.navigateTo sends them to "auth/login" when
 * one of these occurs in the route. They are the screens the home and personal menus open only
 * after a login, and the purchase and renewal screens that place orders for the account.
 */
class RouteInterceptor {
    val loginRoutes = listOf(
        "FileUpload", "file/upload", "device/management", "device/store", "device/renew",
        "authorize", "transfer", "replace", "cloud/setting", "planUpgrade", "OrderRecord",
        "MessageList", "center",
    )
}
