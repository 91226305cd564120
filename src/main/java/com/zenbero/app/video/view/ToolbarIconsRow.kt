/*
 * Passes six mipmap resource ids to l, one call each, in the order listed, within the caller's row
 * scope.
 */
package com.zenbero.app.video.view

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import com.bumptech.glide.l
import com.zenbero.app.R

@Composable
fun RowScope.ToolbarIconsRow() {
  l(R.mipmap.tab_double_arrow_left)
  l(R.mipmap.tab_quit)
  l(R.mipmap.tab_back)
  l(R.mipmap.tabk_home)
  l(R.mipmap.tab_menu)
  l(R.mipmap.tab_double_arrow_right)
}
