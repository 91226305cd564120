/*
 * Draws the personal screen as a scrollable column of white rounded cards, one card per group of
 * PersonalSettingItem entries. The class holds the user, a context and six click callbacks.
 * Content hands all of these, with each item, to ProfileItemClickAction to build that row's click
 * handler. It draws each row's visuals through PersonalSettingItemRow. Content must run inside
 * composition and takes the scaffold's inner padding.
 */
package com.zenbero.app.feature.personal.view

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.zenbero.app.core.model.entity.User
import setting.PersonalSettingItem
import androidx.compose.foundation.shape.RoundedCornerShape
import theme.AppColors as ColorPalette

class PersonalScreenContent(
    private val onInviteClick: () -> Unit,
    private val onActivationClick: () -> Unit,
    private val context: Context,
    private val user: User?,
    private val onRecordClick: () -> Unit,
    private val onCopyClick: () -> Unit,
    private val onShareClick: () -> Unit,
    private val onLoginClick: () -> Unit
) {
    @Composable
    fun Content(innerPadding: PaddingValues) {
        // Padding comes before background, so the hint-colored backdrop fills only the area inside
        // the scaffold insets.
        Box(
            Modifier
                .fillMaxSize()
                .padding(paddingValues = innerPadding)
                .background(ColorPalette.colorTextHint),
        ) {
            // Cards scroll when they exceed the screen height: the column's 6dp top padding plus
            // each card's 6dp vertical padding gives 12dp above the first card and 12dp between
            // cards.
            Column(
                modifier = Modifier
                    .verticalScroll(rememberScrollState())
                    .fillMaxSize()
                    .padding(top = 6.dp, bottom = 6.dp)
            ) {
                // Group keys are deduplicated and sorted, so cards appear in ascending group order
                // whatever the enum declaration order; groups 2, 1, 2 yield card 1 then card 2.
                val groups = PersonalSettingItem.entries.map { it.group }
                    .distinct().sorted()

                // One rounded card per setting group
                groups.forEach { group ->
                    val groupItems = PersonalSettingItem.entries.filter { it.group == group }

                    // Clipping before the white background makes the fill follow the 10dp rounded
                    // corners; the outer padding separates cards, and the inner padding insets
                    // rows from the card edge.
                    Column(
                        modifier = Modifier
                            .padding(horizontal = 12.dp, vertical = 6.dp)
                            .clip(RoundedCornerShape(10.dp))
                            .background(Color.White)
                            .padding(horizontal = 12.dp)
                    ) {
                        // Within a card, items keep enum declaration order, because filter
                        // preserves the order of entries.
                        groupItems.forEachIndexed { index, item ->
                            val clickHandler = remember(
                                item, onInviteClick, onActivationClick, context, user,
                                onRecordClick, onCopyClick, onShareClick, onLoginClick
                            ) {
                                // The handler is remembered with the item and all eight inputs as
                                // keys, so it is rebuilt only when one of them changes, and
                                // clickable receives the same lambda across recompositions.
                                ProfileItemClickAction(item, onInviteClick, onActivationClick, context, user, onRecordClick, onCopyClick, onShareClick, onLoginClick)
                            }
                            // Clickable comes before the 14dp vertical padding, so the touch area
                            // includes that padding.
                            Row(
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .clickable(onClick = clickHandler)
                                    .padding(vertical = 14.dp),
                                verticalAlignment = Alignment.CenterVertically,
                            ) {
                                PersonalSettingItemRow(item, user)
                            }
                            // Dividers go only between rows: with three items, indices 0 and 1 get
                            // a 1dp line and index 2 does not.
                            if (index != groupItems.lastIndex) {
                                Spacer(
                                    modifier = Modifier
                                        .height(1.dp)
                                        .fillMaxWidth()
                                        .background(ColorPalette.colorRipple)
                                )
                            }
                        }
                    }
                }
            }
        }
    }
}
