/*
 * Renders a pager page for kind 0 or a lazy-list item for any other kind. For kind 0, source maps
 * the page index to a PageListState, whose refreshState drives a RefreshBox around
 * DevicePageContent. For other kinds, source is a device list, and AuthorizeDeviceItem draws the
 * entry at index. In both cases content is the item action callback.
 */
package com.zenbero.app.feature.platform.authorize.view

import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerImpl
import com.zenbero.app.core.model.entity.AuthorizeDeviceEntity
import compose.AuthorizeComposables
import paging.PageListState
import widget.RefreshComposables

/**
 * kind 0: page content of the horizontal pager, [source] yields the page's list state.
 * Other kinds: item content of a lazy list, [source] is the list of devices.
 */
class PagerItemContent(
  val source: Any,
  val content: (AuthorizeDeviceEntity, Boolean) -> Unit,
  val tabIndex: Int,
  val checked: Boolean,
  val kind: Int
) : Function4<Any, Int, Composer, Int, Unit> {
  override fun invoke(
    scope: Any,
    index: Int,
    composer: Composer,
    changed: Int
  ) {
    when (kind) {
      0 -> {
        @Suppress("UNCHECKED_CAST")
        val pageState = (source as Function3<Int, Composer, Int, PageListState>)
          .invoke(index, composer, (changed shr 3) and 0xe)
        RefreshComposables.RefreshBox(
          pageState.refreshState,
          null,
          null,
          null,
          androidx.compose.runtime.internal.b0_2.e(
            -1292324841,
            DevicePageContent(pageState, content, tabIndex, checked),
            composer
          ),
          composer,
          12582912,
          126
        )
      }
      else -> {
        var dirty = changed
        if ((dirty and 0x30) == 0) {
          // f(index) is asked only when mask 0x30 is empty: 32 if it returns true, else 16.
          dirty = dirty or if ((composer as ComposerImpl).f(index)) 32 else 16
        }
        if ((dirty and 0x91) == 144 && (composer as ComposerImpl).D()) {
          composer.T()
        } else {
          // An index outside the list throws IndexOutOfBoundsException, and an element that is not
          // an AuthorizeDeviceEntity fails the cast.
          val entity = (source as List<*>).get(index) as AuthorizeDeviceEntity
          AuthorizeComposables.AuthorizeDeviceItem(
            null,
            entity,
            content,
            tabIndex,
            checked,
            composer,
            0
          )
        }
      }
    }
  }
}
