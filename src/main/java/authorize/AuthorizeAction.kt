package authorize

/** The tabs of the authorization records: running (status 1) and returned (status 2) authorizations. */
enum class AuthorizeAction(val label: String) {
    AUTHORIZE("授权中"),
    RETURNED("已归还"),
}
