/*
 * Renders one of two dialog bodies from a single composable lambda: an app-update card or a row of
 * device menu tabs. Each secondary constructor fixes kind and packs its differently typed
 * arguments into the same four Any? fields plus progress. Invoke then casts the fields back
 * according to kind, so what a field means depends entirely on which constructor built the object.
 * Both invoke parameters are ignored and the result is always Unit. Click handlers are wrapped in
 * remembered CallbackAction or StoreClickAction objects, so recomposition reuses them.
 */
package com.zenbero.app.core.component.dialog

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Tab
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.zenbero.app.CallbackAction
import com.zenbero.app.R.mipmap
import com.zenbero.app.core.model.entity.DeviceMenuEntity
import com.zenbero.app.feature.device.view.DeviceMenuTitleContent
import com.zenbero.app.feature.store.view.StoreClickAction
import kotlinx.coroutines.CoroutineScope
import theme.AppColors

/**
 * Kind 0 draws the update dialog, kind 1 draws one tab per device menu entry.
 */
class DialogContentLambda private constructor(
    val kind: Int,
    val versionOrItems: Any?,
    val onCloseOrScope: Any?,
    val notesOrOnSelect: Any?,
    val progress: Int,
    val onClickOrListState: Any?,
) : Function2<Any?, Any?, Any?> {

    /**
     * Update-dialog form. Version, onClose, notes and onClick land in the shared fields in that
     * order. Progress is the value that decides both the button's enabled state and its label.
     */
    constructor(
        version: String,
        onClose: () -> Unit,
        notes: String,
        progress: Int,
        onClick: () -> Unit,
    ) : this(
        kind = 0,
        versionOrItems = version,
        onCloseOrScope = onClose,
        notesOrOnSelect = notes,
        progress = progress,
        onClickOrListState = onClick,
    )

    /**
     * Tab form. Here progress is the selected tab index, and scope and pagerState occupy the
     * fields that kind 0 reads as the close callback and the click callback.
     */
    constructor(
        items: List<DeviceMenuEntity>,
        progress: Int,
        onSelect: (Int) -> Unit,
        scope: CoroutineScope,
        pagerState: PagerState,
    ) : this(
        kind = 1,
        versionOrItems = items,
        onCloseOrScope = scope,
        notesOrOnSelect = onSelect,
        progress = progress,
        onClickOrListState = pagerState,
    )

    @Composable
    override fun invoke(p1: Any?, p2: Any?): Any? {
        // The primary constructor is private, so kind always agrees with the field types that the
        // unchecked casts in each branch expect.
        when (kind) {
            0 -> {
                val version = versionOrItems as String
                val onClose = onCloseOrScope as () -> Unit
                val notes = notesOrOnSelect as String
                val progress = progress
                val onClick = onClickOrListState as () -> Unit
                // The box stacks three layers: the card column, the icon pinned to the top center
                // and the close image pinned to the bottom center. The column's 50 dp bottom
                // padding leaves the strip where the 30 dp close image sits.
                Box(
                    Modifier.fillMaxWidth(0.85f),
                ) {
                    Column(
                        Modifier
                            .fillMaxWidth()
                            .padding(bottom = 50.dp),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start,
                    ) {
                        // The 30 dp spacer starts the card below the top of the box. The 80 dp
                        // icon therefore spans 0 to 80 dp and overlaps the card's first 50 dp, and
                        // the title's 60 dp top padding puts it at 90 dp, just clear of the icon.
                        Spacer(Modifier.height(30.dp))
                        Column(
                            modifier = Modifier
                                .clip(RoundedCornerShape(12.dp))
                                .fillMaxWidth()
                                .background(
                                    Brush.verticalGradient(
                                        listOf(
                                            Color(0xFFFFEEE6),
                                            Color.White,
                                            Color.White,
                                        ),
                                    ),
                                )
                                .padding(start = 0.dp, top = 0.dp, end = 0.dp, bottom = 0.dp),
                        ) {
                            Text(
                                text = "发现新版本",
                                modifier = Modifier
                                    .padding(top = 60.dp)
                                    .align(Alignment.CenterHorizontally),
                                color = AppColors.textColor,
                                fontSize = 20.sp,
                                fontWeight = FontWeight.ExtraBold,
                            )
                            Text(
                                text = "更新内容：",
                                modifier = Modifier.padding(start = 16.dp, top = 20.dp),
                                color = AppColors.textColor,
                                fontSize = 15.sp,
                            )
                            Text(
                                text = notes,
                                modifier = Modifier.padding(horizontal = 16.dp, vertical = 10.dp),
                                color = AppColors.textColor,
                                fontSize = 15.sp,
                            )
                            // The CallbackAction wrapper is remembered with onClick as its key, so
                            // it keeps its identity across recompositions and is rebuilt only when
                            // a new onClick arrives.
                            Button(
                                onClick = remember(onClick) { CallbackAction(onClick, 5) } as () -> Unit,
                                Modifier
                                    .padding(horizontal = 32.dp, vertical = 16.dp)
                                    .fillMaxWidth(),
                                enabled = progress < -1 || progress > 100,
                                colors = ButtonDefaults.buttonColors(containerColor = AppColors.primaryColor),
                            ) {
                                // The label is drawn by UpdateButtonContent from the same progress
                                // value that controls enabled.
                                UpdateButtonContent(progress, 0).invoke(this, currentComposer, 0)
                            }
                        }
                    }
                    Image(
                        painter = painterResource(mipmap.img_update_top_icon),
                        contentDescription = "update icon",
                        modifier = Modifier
                            .size(80.dp, 80.dp)
                            .align(Alignment.TopCenter),
                        contentScale = ContentScale.FillHeight,
                    )
                    // The close image is left out only when version is exactly the string "true".
                    // Otherwise, tapping it calls onClose directly, with no remembered wrapper.
                    if (version != "true") {
                        Image(
                            painter = painterResource(mipmap.img_update_close),
                            contentDescription = "update close",
                            modifier = Modifier
                                .size(30.dp, 30.dp)
                                .clickable(onClick = onClose)
                                .align(Alignment.BottomCenter),
                            contentScale = ContentScale.FillHeight,
                        )
                    }
                }
                return Unit
            }

            else -> {
                val items = versionOrItems as List<DeviceMenuEntity>
                val onSelect = notesOrOnSelect as (Int) -> Unit
                val scope = onCloseOrScope as CoroutineScope
                val pagerState = onClickOrListState as PagerState
                val tabs = items
                // Each tab compares this value with its own index, so a negative or too-large
                // progress marks no tab as selected. An empty list draws no tabs.
                val selectedIndex = progress
                tabs.forEachIndexed { index, tab ->
                    val isSelected = selectedIndex == index
                    // Each tab gets one StoreClickAction, keyed on the callback, index, scope and
                    // pager state. The entry itself is not a key, so a changed entry at the same
                    // index reuses the old action.
                    val storeClickAction = remember(
                        onSelect,
                        index,
                        scope,
                        pagerState,
                    ) {
                        StoreClickAction(index, 0, onSelect, scope, pagerState)
                    }
                    Tab(
                        selected = isSelected,
                        onClick = storeClickAction as () -> Unit,
                        text = {
                            DeviceMenuTitleContent(tab, selectedIndex, index, 2).invoke(currentComposer, 0)
                        },
                    )
                }
                return Unit
            }
        }
    }
}
