package com.zenbero.app.feature.home.view

import android.content.Context
import androidx.compose.foundation.lazy.grid.f0_2
import androidx.compose.runtime.internal.u_2
import kotlin.jvm.internal.Ref

class GridContentLambda(
  private val variant: Int,
  private val items: List<Any?>,
  private val onRetry: () -> Unit,
  private val extras: Map<String, Any?>,
  private val context: Context,
  private val itemContent: Function3<Any?, Any?, Any?, Any?>,
) : (f0_2) -> Unit {
  override fun invoke(grid: f0_2) {
    // 每种 variant 对应的内边距与间距（dp）
    val paddingDp = Ref.IntRef()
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
      GridItemContent(size, onRetry, variant, items, extras, context, spacingDp, paddingDp, itemContent)
    // 多出的一格用于末尾的添加按钮
    f0_2.c(grid, size + 1, u_2(-1119901128, content, true))
  }
}
