/*
 * Fills a lazy grid with one cell per device plus one trailing cell. It picks padding and spacing
 * in dp from variant, builds one HomeGridItems renderer, and passes every cell index to it.
 */
package com.zenbero.app.feature.home.view

import android.content.Context
import androidx.compose.foundation.lazy.grid.LazyGridScope
import com.zenbero.app.core.model.entity.DeviceEntity
import kotlin.jvm.internal.Ref

class GridContentLambda(
  private val variant: Int,
  private val items: List<DeviceEntity>,
  private val onRetry: () -> Unit,
  private val extras: Map<String, String>,
  private val context: Context,
  private val itemContent: (DeviceEntity, String, Int) -> Unit,
) : (LazyGridScope) -> Unit {
  override fun invoke(grid: LazyGridScope) {
    // 每种 variant 对应的内边距与间距（dp）
    val paddingDp = Ref.IntRef()
    // Padding narrows as variant goes from 0 to 4, while spacing below peaks at 80 for variant 1;
    // any other variant, negatives included, gets variant 0's 16 and 50.
    paddingDp.element =
      when (variant) {
        0 -> 16
        1 -> 15
        2 -> 13
        3 -> 11
        4 -> 10
        else -> 16
      }
    val spacingDp = Ref.IntRef()
    spacingDp.element =
      when (variant) {
        0 -> 50
        1 -> 80
        2 -> 60
        3 -> 40
        4 -> 30
        else -> 50
      }
    val size = items.size
    val content =
      HomeGridItems(size, onRetry, variant, items, extras, context, spacingDp, paddingDp, itemContent)
    // 多出的一格用于末尾的添加按钮
    grid.items(size + 1) { index -> content(this, index) }
  }
}
