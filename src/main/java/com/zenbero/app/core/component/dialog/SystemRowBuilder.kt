package com.zenbero.app.core.component.dialog

import androidx.compose.foundation.clickable
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material3.Text
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier

/**
 * Fills a lazy row with the entries of [SystemOptions]: [row] 0 uses the main list,
 * any other value the alternate one. The tapped index is stored in [selected].
 */
class SystemRowBuilder(
    private val selected: MutableState<Int>,
    private val row: Int
) : (LazyListScope) -> Unit {
    /**
     * Stores the tapped index, not the text. Readers of selected must know which list row picked.
     */
    override fun invoke(scope: LazyListScope) {
        when (row) {
            // Only 0 selects the main list; any other row value, negative ones included, falls to
            // the alternate list.
            0 -> scope.items(SystemOptions.main.size) { index ->
                Text(
                    text = SystemOptions.main[index],
                    modifier = Modifier.clickable { selected.value = index }
                )
            }
            else -> scope.items(SystemOptions.alternate.size) { index ->
                Text(
                    text = SystemOptions.alternate[index],
                    modifier = Modifier.clickable { selected.value = index }
                )
            }
        }
    }
}
