package menu

/** One binding badge of the Me tab: its icon when not bound, when bound, and the User field it reads (IsBindRef). */
data class BindItem(val icon: Int, val selectedIcon: Int, val key: String)
