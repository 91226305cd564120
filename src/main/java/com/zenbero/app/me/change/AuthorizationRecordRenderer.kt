/*
 * Adapts a four-argument function so that it draws either one record card in a lazy list or one
 * pager page, depending on the mode given at construction. invoke reads the item index, the
 * Composer and the change flags from its arguments. It then skips, draws recordCard for the map at
 * that index, or remembers a ModelSelectionHandler and passes it, with the page's LazyListState,
 * to a list call. Both paths read the same items, model and mode, which are never reassigned.
 */
package com.zenbero.app.me.change

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import app.compose.ComposeScreensKt
import theme.AppColors
import com.zenbero.app.feature.platform.authorize.viewmodel.ModelSelectionHandler
import kotlin.jvm.functions.Function4

/** Renders an authorization-record list item (mode 0) or a pager page (other modes). */
class AuthorizationRecordRenderer(
    private val items: List<Any?>?,
    private val model: AuthorizationRecordModel,
    private val mode: Int,
) : Function4<Any?, Any?, Any?, Any?, Any?> {

    /**
     * Draws one card from a record map, reading the keys no, count, phone and authTime, with the
     * user label chosen by model.isVisible.
     */
    private val recordCard: @Composable (Map<*, *>) -> Unit = { d ->
        Column(
            Modifier.fillMaxWidth()
                .padding(start = 15.dp, end = 15.dp, bottom = 15.dp)
                .clip(RoundedCornerShape(10.dp))
                .background(Color.White)
        ) {
            Row(Modifier.fillMaxWidth().padding(10.dp), verticalAlignment = Alignment.CenterVertically) {
                // "%.0f" needs a floating-point value such as a Double, so 12345.0 prints as
                // 12345, while an Int value would make String.format throw.
                Text(text = ("单号：" + String.format("%.0f", d["no"])), modifier = Modifier.weight(1f), color = AppColors.labelColor, fontSize = ComposeScreensKt.packIntToLong(14))
                Text(text = (String.format("%.0f", d["count"]) + "台设备"), color = Color.Blue, fontSize = ComposeScreensKt.packIntToLong(14))
            }
            Spacer(Modifier.height(1.dp).background(AppColors.dividerColor).fillMaxWidth())
            Row(Modifier.padding(10.dp), verticalAlignment = Alignment.CenterVertically) {
                // model.isVisible must be non-null here, and its current value picks which of the
                // two labels is shown.
                Text(text = (if (model.isVisible!!.value) "被授权用户" else "授权用户"), modifier = Modifier.weight(1f), color = AppColors.labelColor, fontSize = ComposeScreensKt.packIntToLong(14))
                // A missing or non-string phone is shown as empty text.
                Text(text = (d["phone"] as? String ?: ""), fontSize = ComposeScreensKt.packIntToLong(14))
            }
            Row(Modifier.padding(start = 10.dp, end = 10.dp, bottom = 10.dp), verticalAlignment = Alignment.CenterVertically) {
                Text(text = ("授权开始时间"), modifier = Modifier.weight(1f), color = AppColors.labelColor, fontSize = ComposeScreensKt.packIntToLong(14))
                // Unlike phone, authTime is cast directly, so a missing or non-string value throws
                // here.
                Text(text = (d["authTime"] as String), fontSize = ComposeScreensKt.packIntToLong(14))
            }
        }
    }

    /**
     * p2 carries the item index, p3 the Composer and p4 the change flags, and the result is always
     * Unit.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?, p4: Any?): Any? {
        val composer = p3 as Composer
        val index = (p2 as Number).toInt()
        val changed = (p4 as Number).toInt()
        when (mode) {
            0 -> {
                var dirty = changed
                // When the caller left bits 0x30 clear, the index's own change is recorded: 32 if
                // it changed since the last composition, else 16.
                if ((changed and 0x30) == 0) {
                    dirty = changed or (if (composer.changed(index)) 32 else 16)
                }
                // Skip when the index is unchanged and the composer allows skipping.
                if ((dirty and 0x91) == 144 && composer.skipping) {
                    // For example, changed 0x80 with an unchanged index gives dirty 0x90, which
                    // masked with 0x91 equals 144, so this group is skipped when skipping is
                    // allowed.
                    composer.skipToGroupEnd()
                } else {
                    // items must be non-null, index must be within its bounds and the element must
                    // be a Map, or this throws.
                    val d = items!![index] as Map<*, *>
                    // Run the composable card with the caller's composer.
                    @Suppress("UNCHECKED_CAST")
                    (recordCard as (Map<*, *>, Composer, Int) -> Unit)(d, composer, 0)
                }
            }
            else -> {
                // In the other modes each element is one page's LazyListState.
                val state = items!![index] as LazyListState
                // Remember the page's selection handler per model and index.
                composer.startReplaceGroup(-1005571091)
                // The handler is rebuilt when the model instance changed or the flags report a
                // changed index; for example, changed with bits 0x30 equal to 0x20 makes the
                // second clause true without asking the composer.
                val invalid = composer.changedInstance(model) or
                    (((changed and 0x70) xor 0x30) > 32 && composer.changed(index) || (changed and 0x30) == 32)
                var handler = composer.rememberedValue()
                // On first composition rememberedValue returns Composer.Empty, so a handler is
                // created and stored for later recompositions.
                if (invalid || handler === Composer.Empty) {
                    handler = ModelSelectionHandler(model, index, 1)
                    composer.updateRememberedValue(handler)
                }
                // This must pair with startReplaceGroup above so that the composer's group nesting
                // stays balanced.
                composer.endReplaceGroup()
                // The page fills the available size and uses the remembered handler as its list
                // content builder.
                @Suppress("UNCHECKED_CAST")
                com.bumptech.glide.d_2.o(Modifier.fillMaxSize(), state, null, false, null, null, null, false, handler as (LazyListScope) -> Unit, composer, 6, 252)
            }
        }
        return Unit
    }
}
