/*
 * Lays out the authorize screen body as one column node, styled with colorBackground, that holds a
 * tab row, a keyword input and a horizontal pager in that order. The tab handler and the pager get
 * the same pagerState, so tab clicks and pages work on one state. Each page is a PagerItemContent
 * of kind 0. It turns the page index into a PageListState through content and passes onItemAction,
 * tabIndex and checked on to the device items.
 */
package com.zenbero.app.feature.platform.authorize.view

import androidx.compose.foundation.layout.g3_2
import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerImpl
import com.zenbero.app.core.model.entity.AuthorizeDeviceEntity
import com.zenbero.app.feature.main.view.PagerPageChangeHandler
import compose.AuthorizeComposables
import compose.PagerComposables
import outlined.ComposeNodeHelpers
import paging.PageListState
import theme.AppColors as ColorPalette

/**
 * Screen body: tab row, keyword input and the pager with the device pages.
 */
class AuthorizeContentColumn(
  val tabIndex: Int,
  val onTabSelected: Function1<Int, Unit>,
  val scope: kotlinx.coroutines.d0_2,
  pagerState: androidx.compose.foundation.pager.d_2,
  val keyword: String,
  val onKeywordChange: Function1<String, Unit>,
  val content: Function3<Int, Composer, Int, PageListState>,
  val onItemAction: (AuthorizeDeviceEntity, Boolean) -> Unit,
  val checked: Boolean
) : Function3<Any, Composer, Int, Unit> {
  /**
   * Exposes the constructor's pagerState as PagerState, so the tab handler and the Pager receive
   * the same instance.
   */
  val pagerState: PagerState = pagerState

  override fun invoke(paddingValues: Any, composer: Composer, changed: Int) {
    // With changed = 16 or 48, the 0x11 mask yields 16, and if D() also holds, only T() runs;
    // changed = 17 or 0 fails the test and the whole body runs.
    if ((changed and 0x11) == 16 && (composer as ComposerImpl).D()) {
      composer.T()
    } else {
      val modifier = androidx.compose.foundation.o_2.f(
        g3_2.c,
        ColorPalette.colorBackground,
        androidx.compose.ui.graphics.f0_2.a
      )
      val measurePolicy = androidx.compose.foundation.layout.d0_2.a(
        androidx.compose.foundation.layout.l_2.c,
        androidx.compose.ui.b_2.m,
        composer,
        0
      )
      val composerImpl = composer as ComposerImpl
      val compositeKeyHash = composerImpl.P
      val localMap = composerImpl.n()
      val materialized = androidx.compose.ui.a_2.c(composer, modifier)
      val nodeFactory = androidx.compose.ui.node.q.b
      composerImpl.d0()
      if (composerImpl.O) {
        composerImpl.m(nodeFactory)
      } else {
        composerImpl.n0()
      }
      androidx.compose.runtime.b_2.z(composer, measurePolicy, androidx.compose.ui.node.q.f)
      androidx.compose.runtime.b_2.z(composer, localMap, androidx.compose.ui.node.q.e)
      val setCompositeKeyHash = androidx.compose.ui.node.q.g
      // updateCompositeKeyHash runs only when O is set or N() differs from the hash read before
      // d0().
      if (composerImpl.O || composerImpl.N() != compositeKeyHash) {
        ComposeNodeHelpers.updateCompositeKeyHash(
          compositeKeyHash,
          composerImpl,
          compositeKeyHash,
          setCompositeKeyHash
        )
      }
      androidx.compose.runtime.b_2.z(composer, materialized, androidx.compose.ui.node.q.d)

      // Remembered tab click handler, recreated when its inputs change.
      composerImpl.Z(1444462121)
      val onTabSelected = this.onTabSelected
      val scope = this.scope
      val pagerState = this.pagerState
      // Kotlin's Boolean or evaluates every operand, so h and j run on all three inputs each time
      // instead of stopping at the first true.
      val invalid = composerImpl.h(onTabSelected) or
        composerImpl.j(scope) or
        composerImpl.h(pagerState)
      var onPageSelected = composerImpl.N()
      // A new PagerPageChangeHandler is built and stored with k0 only when an input changed or N()
      // returned n_2.a. Otherwise the stored one is reused.
      if (invalid || onPageSelected === androidx.compose.runtime.n_2.a) {
        onPageSelected = PagerPageChangeHandler(onTabSelected, scope, pagerState, 1)
        composerImpl.k0(onPageSelected)
      }
      @Suppress("UNCHECKED_CAST")
      val tabClick = onPageSelected as Function1<Int, Unit>
      // q(false) pairs with the Z call above, so the handler code must stay between them.
      composerImpl.q(false)

      // The same tabIndex goes to the tab row and, through PagerItemContent, to every device item.
      val tabIndex = this.tabIndex
      AuthorizeComposables.CommonTabRow(tabIndex, tabClick, composer, 0)
      AuthorizeComposables.SearchInput(keyword, onKeywordChange, composer, 0)
      PagerComposables.Pager(
        pagerState,
        androidx.compose.foundation.layout.g0_2.a(androidx.compose.ui.p_2.a),
        null,
        null,
        0,
        0.0f,
        null,
        null,
        true,
        false,
        null,
        null,
        null,
        androidx.compose.runtime.internal.b0_2.e(
          661770821,
          PagerItemContent(content, onItemAction, tabIndex, checked, 0),
          composer
        ),
        composer,
        100663296,
        3072,
        7932
      )
      // q(true) comes after all three children, so a child added after it falls outside the column
      // built above.
      composerImpl.q(true)
    }
  }
}
