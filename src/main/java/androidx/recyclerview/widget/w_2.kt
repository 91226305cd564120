package androidx.recyclerview.widget

/**
 * App class (not RecyclerView's): the routes a logged-out user may not open, as BaseViewModel's
 * routeInterceptor reads them. BaseViewModel.navigateTo sends the user to "auth/login" when one of
 * these occurs in the route. They are the screens the home and personal menus open only after a
 * login, and the purchase and renewal screens that place orders for the account.
 */
class w_2 {
    val b: List<String> = listOf(
        "FileUpload", "file/upload", "device/management", "device/store", "device/renew",
        "authorize", "transfer", "replace", "cloud/setting", "planUpgrade", "OrderRecord",
        "MessageList", "center",
    )
}
