package com.zenbero.app.feature.home.view

import android.content.res.Configuration
import androidx.compose.foundation.layout.FillElement
import androidx.compose.foundation.layout.g3_2
import androidx.compose.foundation.layout.s2_2
import androidx.compose.material.pullrefresh.r
import androidx.compose.runtime.f2_2
import androidx.compose.runtime.o_2
import androidx.compose.runtime.v_2
import androidx.compose.runtime.w1_2
import androidx.compose.ui.b_2
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt
import cloudphone.CloudPhoneAction
import com.zenbero.app.R
import com.zenbero.app.core.component.dialog.InputValueCallback
import com.zenbero.app.feature.device.view.IndexedActionCallback
import composeutil.ComposeUpdater
import app.compose.AuthButtonComposables
import app.compose.ComposeScreens
import app.compose.util.ComposeUtils

/**
 * Content lambda that takes innerPadding. It lays out the device list or grid and the pull-refresh
 * indicator. After those it adds the top menu, the function menu, the secondary menu and the
 * display-mode dialog, each only while its own flag is true.
 */
class HomeScreenContent2(
    val refreshing: Boolean,
    val pullRefreshState: r,
    val showBanner: Boolean,
    val showFuncGrid: Boolean,
    val showSecondaryList: Boolean,
    val showDialog: Boolean,
    val layoutMode: Int,
    val onDialogDismiss: Function1<*, *>,
    val showEmptyState: Boolean,
    val deviceList: List<*>,
    val extraInfo: Map<*, *>,
    val onRetry: Function0<*>,
    val onBack: Function0<*>,
    val onItemClick: Function1<*, *>,
    val itemContent: Function3<*, *, *, *>,
    val menuItems: List<*>,
    val menuOffsetDp: Float,
    val onTopMenuClick: Function1<*, *>,
    val onTopMenuDismiss: Function0<*>,
    val onTopMenuSelect: Function1<*, *>,
    val onFuncClick: Function0<*>,
    val onFuncSelect: Function1<*, *>,
    val secondaryItems: List<*>,
    val onSecondaryClick: Function0<*>,
    val onSecondarySelect: Function1<*, *>
) : Function3<s2_2, o_2, Int, Unit> {
    override fun invoke(innerPadding: s2_2, composer: o_2, changed: Int) {
        var dirty = changed
        // Bits under mask 6 describe innerPadding. When the caller leaves them at 0, the result of
        // h sets 4 if true or 2 if false. Example: changed 0 with h false gives dirty 2.
        if ((changed and 6) == 0) {
            dirty = changed or (if ((composer as v_2).h(innerPadding)) 4 else 2)
        }
        // The skip test needs dirty and 0x13 to equal 18, so bits 2 and 16 must be set and bit 1
        // clear. Dirty 18 can skip; dirty 19 or 2 never does.
        val composerImpl = composer as v_2
        // Inputs unchanged since the last composition: skip this group
        if ((dirty and 0x13) == 18 && composerImpl.D()) {
            composerImpl.T()
        } else {
            val fillMaxSize: FillElement = g3_2.c
            // Only innerPadding.d() goes into the padded modifier; the other three insets are
            // passed as 0.
            val paddedModifier = androidx.compose.foundation.layout.d_2.v(fillMaxSize, 0.0f, innerPadding.d(), 0.0f, 0.0f, 13)
            val boxPolicy = androidx.compose.foundation.layout.s.e(b_2.a, false)
            val boxKeyHash = composerImpl.P
            val boxLocals: f2_2 = composerImpl.n()
            val boxModifier = androidx.compose.ui.a_2.c(composer, paddedModifier)
            val nodeFactory = androidx.compose.ui.node.q.b
            // Every node in this method uses the same order. First d0(), then m(nodeFactory) if O
            // is true or n0() if not. Then the measure policy, locals, key hash and modifier are
            // set. The key hash is written only when O is true or N() differs from the P value
            // read before d0().
            composerImpl.d0()
            if (composerImpl.O) {
                composerImpl.m(nodeFactory)
            } else {
                composerImpl.n0()
            }
            val setMeasurePolicy = androidx.compose.ui.node.q.f
            androidx.compose.runtime.b_2.z(composer, boxPolicy, setMeasurePolicy)
            val setLocals = androidx.compose.ui.node.q.e
            androidx.compose.runtime.b_2.z(composer, boxLocals, setLocals)
            val setKeyHash = androidx.compose.ui.node.q.g
            if (composerImpl.O || composerImpl.N() != boxKeyHash) {
                ComposeUpdater.updateCompositeKeyHash(boxKeyHash, composerImpl, boxKeyHash, setKeyHash)
            }
            val setModifier = androidx.compose.ui.node.q.d
            androidx.compose.runtime.b_2.z(composer, boxModifier, setModifier)
            val verticalArrangement = androidx.compose.foundation.layout.l_2.c
            val columnAlignment = b_2.m
            // This column fills the box through fillMaxSize and holds only the list or grid. It
            // ends at the q(true) after the layout choice.
            val columnPolicy = androidx.compose.foundation.layout.d0_2.a(verticalArrangement, columnAlignment, composer, 0)
            val columnKeyHash = composerImpl.P
            val columnLocals: f2_2 = composerImpl.n()
            val columnModifier = androidx.compose.ui.a_2.c(composer, fillMaxSize)
            composerImpl.d0()
            if (composerImpl.O) {
                composerImpl.m(nodeFactory)
            } else {
                composerImpl.n0()
            }
            androidx.compose.runtime.b_2.z(composer, columnPolicy, setMeasurePolicy)
            androidx.compose.runtime.b_2.z(composer, columnLocals, setLocals)
            if (composerImpl.O || composerImpl.N() != columnKeyHash) {
                ComposeUpdater.updateCompositeKeyHash(columnKeyHash, composerImpl, columnKeyHash, setKeyHash)
            }
            androidx.compose.runtime.b_2.z(composer, columnModifier, setModifier)
            val layoutMode = this.layoutMode
            // Only layoutMode 0 shows the list, which alone receives showEmptyState and onBack.
            // Any other value shows the grid, which is given layoutMode itself. Each branch opens
            // with Z and closes with q(false).
            if (layoutMode == 0) {
                composerImpl.Z(1802268036)
                HomeScreenKt.DeviceListLayout(this.showEmptyState, this.deviceList, this.extraInfo, this.onRetry, this.onBack, this.onItemClick, this.itemContent, composer, 0)
                composerImpl.q(false)
            } else {
                composerImpl.Z(1802855176)
                HomeScreenKt.DeviceGridLayout(layoutMode, this.deviceList, this.extraInfo, this.onRetry, this.onItemClick, this.itemContent, composer, 0)
                composerImpl.q(false)
            }
            composerImpl.q(true)
            val indicatorAlignment = b_2.b
            val boxScope = androidx.compose.foundation.layout.y_2.a
            val modifierCompanion = androidx.compose.ui.p_2.a
            val indicatorModifier = boxScope.a(modifierCompanion, indicatorAlignment)
            // Emitted after the device column, so it is drawn over the list or grid.
            androidx.compose.material.pullrefresh.i_2.a(this.refreshing, this.pullRefreshState, indicatorModifier, 0L, 0L, false, composer, 64, 56)
            // Z runs before the flag check and q(false) after it, so this group opens and closes
            // whether or not the menu shows. The function menu, secondary menu and dialog blocks
            // follow the same rule.
            composerImpl.Z(129876810)
            val emptySlot: w1_2 = androidx.compose.runtime.n_2.a
            if (this.showBanner) {
                val menuModifier = androidx.compose.foundation.layout.d_2.p(g3_2.c(modifierCompanion, 1.0f), 0.0f, -15f, 1)
                val menuPolicy = androidx.compose.foundation.layout.d0_2.a(verticalArrangement, b_2.o, composer, 48)
                val menuKeyHash = composerImpl.P
                val menuLocals: f2_2 = composerImpl.n()
                val menuColumnModifier = androidx.compose.ui.a_2.c(composer, menuModifier)
                composerImpl.d0()
                if (composerImpl.O) {
                    composerImpl.m(nodeFactory)
                } else {
                    composerImpl.n0()
                }
                androidx.compose.runtime.b_2.z(composer, menuPolicy, setMeasurePolicy)
                androidx.compose.runtime.b_2.z(composer, menuLocals, setLocals)
                if (composerImpl.O || composerImpl.N() != menuKeyHash) {
                    ComposeUpdater.updateCompositeKeyHash(menuKeyHash, composerImpl, menuKeyHash, setKeyHash)
                }
                androidx.compose.runtime.b_2.z(composer, menuColumnModifier, setModifier)
                com.bumptech.glide.d_2.l(R.mipmap.home_menu_top, androidx.compose.foundation.layout.d_2.v(modifierCompanion, 0.0f, 0.0f, 25f, 0.0f, 11), null, composer, 48, 4)
                // Popup x offset from the right edge of the screen
                val offsetX = (composerImpl.l(AndroidCompositionLocals_androidKt.a_5) as Configuration).screenWidthDp - this.menuOffsetDp - 10
                // Example for offsetX: with screenWidthDp 360 and menuOffsetDp 100, it is 360 -
                // 100 - 10 = 250.
                composerImpl.Z(-495984359)
                // Each callback below is rebuilt only when h is true for a function it captures,
                // or when the slot still holds emptySlot. Otherwise the stored instance is reused,
                // so the popup gets the same object on every pass.
                val clickChanged = composerImpl.h(this.onTopMenuClick)
                var clickSlot = composerImpl.N()
                if (clickChanged || clickSlot === emptySlot) {
                    clickSlot = InputValueCallback(8, this.onTopMenuClick)
                    composerImpl.k0(clickSlot)
                }
                val onClick = clickSlot as Function1<*, *>
                composerImpl.q(false)
                composerImpl.Z(-495979382)
                val dismissChanged = composerImpl.h(this.onTopMenuDismiss)
                var dismissSlot = composerImpl.N()
                if (dismissChanged || dismissSlot === emptySlot) {
                    dismissSlot = MenuDismissCallback(this.onTopMenuDismiss, 0)
                    composerImpl.k0(dismissSlot)
                }
                val onDismiss = dismissSlot as Function0<*>
                composerImpl.q(false)
                composerImpl.Z(-495974970)
                // Uses or rather than ||, so both h calls run on every pass. The callback captures
                // both functions, so a change in either one rebuilds it.
                val selectChanged = composerImpl.h(this.onTopMenuDismiss) or composerImpl.h(this.onTopMenuSelect)
                var selectSlot = composerImpl.N()
                if (selectChanged || selectSlot === emptySlot) {
                    selectSlot = IndexedActionCallback(1, this.onTopMenuDismiss, this.onTopMenuSelect)
                    composerImpl.k0(selectSlot)
                }
                val onSelect = selectSlot as Function1<*, *>
                composerImpl.q(false)
                // Inside this branch showBanner is always true, so the popup always receives true
                // as its first argument.
                ComposeUtils.TopMenuPopup(this.showBanner, this.menuItems, offsetX, 0.0f, onClick, onDismiss, onSelect, composer, 0)
                composerImpl.q(true)
            }
            composerImpl.q(false)
            composerImpl.Z(129916880)
            if (this.showFuncGrid) {
                val menuModifier = androidx.compose.foundation.layout.d_2.p(g3_2.c(modifierCompanion, 1.0f), 0.0f, -15f, 1)
                val menuPolicy = androidx.compose.foundation.layout.d0_2.a(verticalArrangement, columnAlignment, composer, 48)
                val menuKeyHash = composerImpl.P
                val menuLocals: f2_2 = composerImpl.n()
                val menuColumnModifier = androidx.compose.ui.a_2.c(composer, menuModifier)
                composerImpl.d0()
                if (composerImpl.O) {
                    composerImpl.m(nodeFactory)
                } else {
                    composerImpl.n0()
                }
                androidx.compose.runtime.b_2.z(composer, menuPolicy, setMeasurePolicy)
                androidx.compose.runtime.b_2.z(composer, menuLocals, setLocals)
                if (composerImpl.O || composerImpl.N() != menuKeyHash) {
                    ComposeUpdater.updateCompositeKeyHash(menuKeyHash, composerImpl, menuKeyHash, setKeyHash)
                }
                androidx.compose.runtime.b_2.z(composer, menuColumnModifier, setModifier)
                com.bumptech.glide.d_2.l(R.mipmap.home_menu_top, androidx.compose.foundation.layout.d_2.v(modifierCompanion, 24f, 0.0f, 0.0f, 0.0f, 14), null, composer, 48, 4)
                // OnFuncItemClickRef maps an index back through CloudPhoneAction.entries[index].
                // It matches this list only while both read the same entries in the same order.
                val cloudPhoneActionEntries = CloudPhoneAction.entries
                val fY = 10.0f
                composerImpl.Z(-495946073)
                val dismissChanged = composerImpl.h(this.onFuncClick)
                var dismissSlot = composerImpl.N()
                if (dismissChanged || dismissSlot === emptySlot) {
                    dismissSlot = MenuDismissCallback(this.onFuncClick, 1)
                    composerImpl.k0(dismissSlot)
                }
                val onDismiss = dismissSlot as Function0<*>
                composerImpl.q(false)
                composerImpl.Z(-495943114)
                val selectChanged = composerImpl.h(this.onFuncClick) or composerImpl.h(this.onFuncSelect)
                var selectSlot = composerImpl.N()
                if (selectChanged || selectSlot === emptySlot) {
                    selectSlot = IndexedActionCallback(2, this.onFuncClick, this.onFuncSelect)
                    composerImpl.k0(selectSlot)
                }
                val onSelect = selectSlot as Function1<*, *>
                composerImpl.q(false)
                ComposeScreens.FuncMenuPopup(this.showFuncGrid, cloudPhoneActionEntries, fY, 0.0f, null, onDismiss, onSelect, composer, 384)
                composerImpl.q(true)
            }
            composerImpl.q(false)
            composerImpl.Z(129948263)
            if (this.showSecondaryList) {
                val menuModifier = g3_2.c(androidx.compose.foundation.layout.d_2.p(modifierCompanion, 0.0f, -15f, 1), 1.0f)
                val menuPolicy = androidx.compose.foundation.layout.d0_2.a(verticalArrangement, columnAlignment, composer, 48)
                val menuKeyHash = composerImpl.P
                val menuLocals: f2_2 = composerImpl.n()
                val menuColumnModifier = androidx.compose.ui.a_2.c(composer, menuModifier)
                composerImpl.d0()
                if (composerImpl.O) {
                    composerImpl.m(nodeFactory)
                } else {
                    composerImpl.n0()
                }
                androidx.compose.runtime.b_2.z(composer, menuPolicy, setMeasurePolicy)
                androidx.compose.runtime.b_2.z(composer, menuLocals, setLocals)
                if (composerImpl.O || composerImpl.N() != menuKeyHash) {
                    ComposeUpdater.updateCompositeKeyHash(menuKeyHash, composerImpl, menuKeyHash, setKeyHash)
                }
                androidx.compose.runtime.b_2.z(composer, menuColumnModifier, setModifier)
                com.bumptech.glide.d_2.l(R.mipmap.home_menu_top, androidx.compose.foundation.layout.d_2.v(modifierCompanion, 60f, 0.0f, 0.0f, 0.0f, 14), null, composer, 48, 4)
                val fY2 = 20.0f
                composerImpl.Z(-495914683)
                val dismissChanged = composerImpl.h(this.onSecondaryClick)
                var dismissSlot = composerImpl.N()
                if (dismissChanged || dismissSlot === emptySlot) {
                    dismissSlot = MenuDismissCallback(this.onSecondaryClick, 2)
                    composerImpl.k0(dismissSlot)
                }
                val onDismiss = dismissSlot as Function0<*>
                composerImpl.q(false)
                composerImpl.Z(-495910432)
                val selectChanged = composerImpl.h(this.onSecondaryClick) or composerImpl.h(this.onSecondarySelect)
                var selectSlot = composerImpl.N()
                if (selectChanged || selectSlot === emptySlot) {
                    selectSlot = IndexedActionCallback(3, this.onSecondaryClick, this.onSecondarySelect)
                    composerImpl.k0(selectSlot)
                }
                val onSelect = selectSlot as Function1<*, *>
                composerImpl.q(false)
                AuthButtonComposables.SecondaryMenuPopup(this.showSecondaryList, this.secondaryItems, fY2, 0.0f, null, onDismiss, onSelect, composer, 384, 24)
                composerImpl.q(true)
            }
            composerImpl.q(false)
            composerImpl.Z(129980536)
            // The dialog gets layoutMode as its current value, the same number that picks list or
            // grid above.
            if (this.showDialog) {
                composerImpl.Z(129983897)
                val dialogChanged = composerImpl.h(this.onDialogDismiss)
                var dialogSlot = composerImpl.N()
                if (dialogChanged || dialogSlot === emptySlot) {
                    dialogSlot = InputValueCallback(9, this.onDialogDismiss)
                    composerImpl.k0(dialogSlot)
                }
                val onSelect = dialogSlot as Function1<*, *>
                composerImpl.q(false)
                ComposeScreens.DisplayModeDialog(layoutMode, onSelect, composer, 0)
            }
            composerImpl.q(false)
            composerImpl.q(true)
        }
    }
}
