/*
 * Fills a lazy list with one VipTypeItemContent per VipType entry, passing each position, the
 * selected index and onSelect. The item count follows the number of enum entries.
 */
package com.zenbero.app.core.component.ui

import androidx.compose.foundation.lazy.LazyListScope
import com.zenbero.app.feature.platform.replace.view.VipTypeItemContent
import vip.VipType

class VipTypeListContent(private val selectedIndex: Int, private val onSelect: (Int) -> Unit) :
    Function1<LazyListScope, Unit> {
    public override fun invoke(scope: LazyListScope) {
        scope.items(VipType.entries.size) { index ->
            VipTypeItemContent(index, selectedIndex, onSelect)
        }
    }
}
