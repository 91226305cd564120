/*
 * Supplies two composable slots for the transfer history screen from one class, selected by kind:
 * a clickable icon that toggles the model's filterType, and a lazy list of the model's transfer
 * records. Both lambdas are remembered per model, so recomposition reuses the same instances.
 */
package com.zenbero.app.me.change

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.bumptech.glide.ScreenComposables
import com.zenbero.app.R

// kind 0 draws the app bar action; any other kind draws the screen body, with scope holding the inner padding
class TransferHistoryLambda(private val model: TransferHistoryModel, private val kind: Int) {

    @Composable
    operator fun invoke(scope: Any) {
        when (kind) {
            0 -> {
                // Maps 0 to 1 and any other value to 0.
                val onClick = remember<() -> Unit>(model) {
                    { model.filterType.intValue = if (model.filterType.intValue == 0) 1 else 0 }
                }

                ScreenComposables.IconImage(
                    image = R.mipmap.authorization_exchange,
                    modifier = Modifier
                        .clickable(onClick = onClick)
                        .padding(horizontal = 15.dp, vertical = 10.dp),
                )
            }

            else -> {
                // Callers must pass PaddingValues for any nonzero kind; another type throws
                // ClassCastException.
                val innerPadding = scope as PaddingValues
                // transferRecords is read inside the list builder, and a null value is shown as an
                // empty list.
                val content = remember<LazyListScope.() -> Unit>(model) {
                    { items(model.transferRecords.value.orEmpty()) { record -> TransferRecordItem(record) } }
                }

                // The list is offset by the top inner padding plus 15 dp.
                ScreenComposables.LazyRowList(
                    modifier = Modifier
                        .padding(top = innerPadding.calculateTopPadding() + 15.dp)
                        .fillMaxSize(),
                    content = content,
                )
            }
        }
    }
}
