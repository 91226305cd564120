package route

import com.zenbero.app.R

/** The main screen's pages, in pager order: the tab's route, title and icons. */
enum class NavRoute(val route: String, val title: Int, val icon: Int, val selectedIcon: Int) {
    HOME("home", R.string.home, R.mipmap.tab_home, R.mipmap.tab_home_s),
    ME("personal", R.string.me, R.mipmap.tab_me, R.mipmap.tab_me_s),
}
