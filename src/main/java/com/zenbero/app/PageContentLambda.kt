/*
 * Builds Compose UI for several screens through one Function3 class whose invoke switches on the
 * mode integer and casts captured to the model or value that branch expects. The three arguments
 * are cast in turn to a scope, padding or index, to the composer, and to the flags Int. Most
 * branches build nodes and return Unit; modes 1, 4 and 5 instead build and return item state
 * objects made of flow values and remembered callbacks. Modes 10 to 18 forward to private helpers
 * that use the same call sequences as the inline branches. Mode and captured type must agree, or a
 * cast fails.
 */
package com.zenbero.app

import androidx.compose.foundation.layout.HorizontalAlignElement
import androidx.compose.foundation.layout.LayoutWeightElement
import androidx.compose.foundation.layout.a3_2
import androidx.compose.foundation.layout.d3_2
import androidx.compose.foundation.layout.g3_2
import androidx.compose.foundation.layout.s2_2
import androidx.compose.foundation.layout.t2_2
import androidx.compose.foundation.text.a2_2
import androidx.compose.foundation.text.z1_2
import androidx.compose.material3.a8_2
import androidx.compose.material3.ca_2
import androidx.compose.material3.e8_2
import androidx.compose.material3.j6_2
import androidx.compose.material3.l9_2
import androidx.compose.material3.p8
import androidx.compose.material3.q9_2
import androidx.compose.material3.s8
import androidx.compose.runtime.o_2
import androidx.compose.runtime.v_2
import androidx.compose.runtime.w3_2
import androidx.compose.runtime.x1_2
import kotlinx.coroutines.flow.n1_2

import authorizeitem.AuthorizeItemState
import com.zenbero.app.core.model.entity.InvitationCodeEntity
import com.zenbero.app.feature.auth.view.SettingValueHandler
import com.zenbero.app.feature.device.view.DeviceDialogAction
import com.zenbero.app.feature.device.view.DeviceItemAction
import com.zenbero.app.feature.device.view.ViewModelActionRunner
import com.zenbero.app.feature.device.viewmodel.DeviceManagementViewModel
import com.zenbero.app.feature.device.viewmodel.DeviceUiActionHandler
import com.zenbero.app.feature.main.view.MainComposableSingletons
import com.zenbero.app.feature.platform.authorize.view.AuthorizeItemAction
import com.zenbero.app.feature.platform.authorize.viewmodel.AuthorizeRecordViewModel
import com.zenbero.app.feature.platform.fileupload.viewmodel.FileAddViewModel
import com.zenbero.app.home.HomeActionHandler
import com.zenbero.app.home.HomeLambdaCache
import com.zenbero.app.home.HomePageAction
import com.zenbero.app.home.HomePageModel
import com.zenbero.app.home.group.GroupControlFlagSetter
import com.zenbero.app.home.group.GroupControlModel
import com.zenbero.app.home.group.GroupDetailModel
import com.zenbero.app.login.BindPhoneModel
import com.zenbero.app.me.AirMobileSettingModel
import com.zenbero.app.me.buy.MobileRenewalModel
import com.zenbero.app.me.change.SelectDevicesAction
import com.zenbero.app.me.change.SelectDevicesModel
import com.zenbero.app.me.change.SystemParameterDescriptionModel
import com.zenbero.app.me.message.MessageDetailModel
import com.zenbero.app.personCenter.ChangeBindMobileModel
import com.zenbero.app.personCenter.PersonCenterComposables
import com.zenbero.app.setting.SphereAlphaModel
import com.zenbero.app.DefaultServiceProvider
import composeutil.Pagers
import composeutil.TextSizes
import composition.GroupHelpers
import deviceitem.DeviceItemState
import itemstate.ItemInfo
import itemstate.ItemStatus
import menu.MenuItem
import theme.AppColors as PaletteColors
import shapes.Shapes
import sheets.SheetContent
import textutil.Strings
import theme.AppColors
import upload.FileItemState
import upload.UploadTask
import web.HtmlViews

/**
 * Composable lambda bodies shared by several screens; [mode] selects the body and [captured]
 * holds the value the body works on.
 */
@Suppress("UNCHECKED_CAST")
class PageContentLambda(@JvmField val mode: Int, @JvmField val captured: Any?) : Function3<Any?, Any?, Any?, Any?> {

    /**
     * Builds the mode 0 instance with content as captured. The mode 0 branch casts captured back
     * to u_2 and wraps it in SheetContent(2, ...), so this constructor keeps mode and captured
     * type in step.
     */
    constructor(content: androidx.compose.runtime.internal.u_2) : this(0, content)

    /**
     * Mode 10 body: a clickable row holding the group detail menu icon and a label in
     * AppColors.appBarText at 14 sp. The row's click handler is x0_2(10, model), and the captured
     * object must be a GroupDetailModel or the cast below fails.
     */
    private fun renderGroupDetailAppBar(input: Any?, composerArg: Any?, flagsArg: Any?): Any {
        val rowScope = input as d3_2
        val composer = composerArg as o_2
        val flags = (flagsArg as Number).toInt()
        val model = captured as GroupDetailModel
        // Bit test on flags: the body is skipped only when bit 0x10 is set, bit 0x01 is clear and
        // D() returns true, and then T() runs instead. Example: flags 16 gives 16 and 0x11 = 16,
        // so D() decides; flags 17 gives 17, which never matches, so the row always renders.
        if ((flags and 0x11) == 16 && (composer as v_2).D()) {
            (composer as v_2).T()
        } else {
            val impl = composer as v_2
            // This Z call pairs with the q(false) after the handler cast; every remember step in
            // this file sits between such a pair, so keep the two calls together when moving code.
            impl.Z(2066380304)
            val modelChanged = impl.j(model)
            var remembered = impl.N()
            // The object read through N() is reused unless j(model) returns true or the read
            // returns the n_2.a marker. In those cases a new x0_2(10, model) is made and passed to
            // k0, so a model that j treats as unchanged keeps the same handler.
            if (modelChanged || remembered === androidx.compose.runtime.n_2.a) {
                remembered = androidx.lifecycle.x0_2(10, model)
                impl.k0(remembered)
            }
            val onMenuClick = remembered as Function0<Unit>
            impl.q(false)
            val modifier = androidx.compose.ui.p_2.a
            // f0_2.c receives onMenuClick with the arguments 7, null and false, and d_2.r then
            // wraps that result with 10f, so the whole row, icon and label alike, carries the one
            // click handler.
            val rowModifier = androidx.compose.foundation.layout.d_2.r(
                androidx.compose.foundation.f0_2.c(7, modifier, null, onMenuClick, false), 10f)
            impl.Z(1889542717)
            val rowPolicy = a3_2.b(androidx.compose.foundation.layout.l_2.a, androidx.compose.ui.b_2.k, impl, 0)
            // Node sequence used by every layout block in this file: read the key hash P and the
            // locals from n(), build the materialized modifier with a_2.c, call d0(), then call
            // m(factory) when O is true or n0() otherwise, and finally write policy, locals and
            // modifier through b_2.z with the setters q.f, q.e and q.d.
            val keyHash = impl.P
            val locals = impl.n()
            val materialized = androidx.compose.ui.a_2.c(impl, rowModifier)
            val factory = androidx.compose.ui.node.q.b
            impl.d0()
            if (impl.O) {
                impl.m(factory)
            } else {
                impl.n0()
            }
            androidx.compose.runtime.b_2.z(impl, rowPolicy, androidx.compose.ui.node.q.f)
            androidx.compose.runtime.b_2.z(impl, locals, androidx.compose.ui.node.q.e)
            val setKeyHash = androidx.compose.ui.node.q.g
            // The key hash is written through GroupHelpers.setCompositeKeyHash only when O is true
            // or the value from N() differs from the keyHash read before d0(); otherwise that
            // write is skipped.
            if (impl.O || impl.N() != keyHash) {
                GroupHelpers.setCompositeKeyHash(keyHash, impl, keyHash, setKeyHash)
            }
            androidx.compose.runtime.b_2.z(impl, materialized, androidx.compose.ui.node.q.d)
            // Icon first, then the label; glide d_2.l gets the resource id, no modifier and the
            // trailing values 0 and 6.
            com.bumptech.glide.d_2.l(R.mipmap.gruop_detail_menu, null, null, impl, 0, 6)
            // The label modifier passes 4f as the first d_2.v value and 0f for the rest, placing
            // 4f between icon and text.
            val labelModifier = androidx.compose.foundation.layout.d_2.v(modifier, 4f, 0f, 0f, 0f, 14)
            val textSize = TextSizes.sp(14)
            ca_2.b("", labelModifier, AppColors.appBarText, textSize, null, null, null, 0L, null, null, 0L, 0, false,
                0, 0, null, null, impl, 3510, 0, 131056)
            // q(true) follows the row's children and q(false) pairs with Z(1889542717); the same
            // two calls end each row built this way.
            impl.q(true)
            impl.q(false)
        }
        return Unit
    }

    /**
     * Mode 11 body: a single 13 sp text driven by model.countdown, where captured must be a
     * BindPhoneModel. A countdown value of 0 selects the fixed literal; any other value, such as
     * 59, is shown as its decimal text "59". The value must be a Number or the cast fails.
     */
    private fun renderCountBadge(input: Any?, composerArg: Any?, flagsArg: Any?): Any {
        val rowScope = input as d3_2
        val composer = composerArg as o_2
        val flags = (flagsArg as Number).toInt()
        val model = captured as BindPhoneModel
        // Same 0x11 skip test as mode 10: flags with 0x10 set and 0x01 clear let D() decide
        // whether T() replaces the body.
        if ((flags and 0x11) == 16 && (composer as v_2).D()) {
            (composer as v_2).T()
        } else {
            ca_2.b(
                if (((model.countdown as w3_2<*>).value as Number).toInt() == 0) ""
                else ((model.countdown as w3_2<*>).value as Number).toInt().toString(),
                null, 0L, TextSizes.sp(13), null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null,
                composer, 3072, 0, 131062)
        }
        return Unit
    }

    /**
     * Mode 12 body: a scrolling column inset by the padding, holding one rounded card per entry of
     * model.permissionTexts. Each card lists its strings as rows with a weighted label and an e8_2
     * control bound to model.checkedStates, with dividers between rows. checkedStates needs a list
     * for every group index with at least as many entries as that group's options, or the index
     * read throws.
     */
    private fun renderCheckboxGroups(input: Any?, composerArg: Any?, flagsArg: Any?): Any {
        val padding = input as s2_2
        val composer = composerArg as o_2
        val flags = (flagsArg as Number).toInt()
        // Dirty flags for padding: when the bits in mask 6 are both clear, h(padding) adds 4 if it
        // returns true or 2 otherwise; flags with either bit set are kept. Skipping then needs
        // dirty and 0x13 to equal 18. Example: flags 16 with h false gives 18, so D() decides;
        // with h true it gives 20, and 20 and 0x13 is 16, so it renders.
        val dirty = if ((flags and 6) == 0) flags or (if ((composer as v_2).h(padding)) 4 else 2) else flags
        if ((dirty and 0x13) == 18 && (composer as v_2).D()) {
            (composer as v_2).T()
        } else {
            // The scroll state is made from the composer and applied with o_2.o to the base
            // modifier, and d_2.q adds the padding on top of that result.
            val scrollState = androidx.compose.foundation.o_2.l(composer)
            val modifier = androidx.compose.ui.p_2.a
            val columnModifier = androidx.compose.foundation.layout.d_2.q(
                androidx.compose.foundation.o_2.o(modifier, scrollState), padding)
            val model = captured as AirMobileSettingModel
            val arrangement = androidx.compose.foundation.layout.l_2.c
            val alignment = androidx.compose.ui.b_2.m
            // Column policy from d0_2.a with arrangement l_2.c and alignment b_2.m; the same pair
            // is reused for each card and each item below.
            val columnPolicy = androidx.compose.foundation.layout.d0_2.a(arrangement, alignment, composer, 0)
            val impl = composer as v_2
            val keyHash = impl.P
            val locals = impl.n()
            val materialized = androidx.compose.ui.a_2.c(composer, columnModifier)
            val factory = androidx.compose.ui.node.q.b
            impl.d0()
            if (impl.O) {
                impl.m(factory)
            } else {
                impl.n0()
            }
            androidx.compose.runtime.b_2.z(composer, columnPolicy, androidx.compose.ui.node.q.f)
            androidx.compose.runtime.b_2.z(composer, locals, androidx.compose.ui.node.q.e)
            val setKeyHash = androidx.compose.ui.node.q.g
            if (impl.O || impl.N() != keyHash) {
                GroupHelpers.setCompositeKeyHash(keyHash, impl, keyHash, setKeyHash)
            }
            androidx.compose.runtime.b_2.z(composer, materialized, androidx.compose.ui.node.q.d)
            // Z(-1838267193) wraps the whole group loop and pairs with the q(false) at the end of
            // the column.
            impl.Z(-1838267193)
            // One card per group; groupIndex feeds both the clickable rule and the checkedStates
            // lookup. An empty permissionTexts leaves the column with no cards. Each group must be
            // a List or the cast fails.
            for ((groupIndex, group) in model.permissionTexts.withIndex()) {
                val options = group as List<*>
                val edge = 15f
                // Card modifier: d_2.v gets 15f for three values and 0f for the fourth, i_2.b
                // clips the result to a 10f rounded shape, and o_2.f fills it with x_2.e using
                // f0_2.a.
                val cardModifier = androidx.compose.foundation.o_2.f(
                    androidx.compose.ui.draw.i_2.b(
                        androidx.compose.foundation.layout.d_2.v(modifier, edge, edge, edge, 0f, 8),
                        Shapes.rounded(10f)),
                    androidx.compose.ui.graphics.x_2.e, androidx.compose.ui.graphics.f0_2.a)
                val cardPolicy = androidx.compose.foundation.layout.d0_2.a(
                    androidx.compose.foundation.layout.l_2.c, alignment, composer, 0)
                val cardKeyHash = impl.P
                val cardLocals = impl.n()
                val cardMaterialized = androidx.compose.ui.a_2.c(composer, cardModifier)
                val cardFactory = androidx.compose.ui.node.q.b
                impl.d0()
                if (impl.O) {
                    impl.m(cardFactory)
                } else {
                    impl.n0()
                }
                androidx.compose.runtime.b_2.z(composer, cardPolicy, androidx.compose.ui.node.q.f)
                androidx.compose.runtime.b_2.z(composer, cardLocals, androidx.compose.ui.node.q.e)
                val setCardKeyHash = androidx.compose.ui.node.q.g
                if (impl.O || impl.N() != cardKeyHash) {
                    GroupHelpers.setCompositeKeyHash(cardKeyHash, impl, cardKeyHash, setCardKeyHash)
                }
                androidx.compose.runtime.b_2.z(composer, cardMaterialized, androidx.compose.ui.node.q.d)
                // lastIndex decides divider placement: for three options, indices 0 and 1 get a
                // divider and 2 does not. An empty group gives lastIndex -1, the inner loop does
                // not run, and the card has no rows.
                val lastIndex = options.lastIndex
                impl.Z(950802527)
                // Each option must be a String, since it is cast before use as the row label.
                for ((itemIndex, option) in options.withIndex()) {
                    val label = option as String
                    val itemPolicy = androidx.compose.foundation.layout.d0_2.a(
                        androidx.compose.foundation.layout.l_2.c, alignment, composer, 0)
                    val itemKeyHash = impl.P
                    val itemLocals = impl.n()
                    // The item column uses the plain modifier; spacing and clicks go on the inner
                    // row built below.
                    val itemMaterialized = androidx.compose.ui.a_2.c(composer, modifier)
                    val itemFactory = androidx.compose.ui.node.q.b
                    impl.d0()
                    if (impl.O) {
                        impl.m(itemFactory)
                    } else {
                        impl.n0()
                    }
                    val setPolicy = androidx.compose.ui.node.q.f
                    androidx.compose.runtime.b_2.z(composer, itemPolicy, setPolicy)
                    val setLocals = androidx.compose.ui.node.q.e
                    androidx.compose.runtime.b_2.z(composer, itemLocals, setLocals)
                    val setItemKeyHash = androidx.compose.ui.node.q.g
                    if (impl.O || impl.N() != itemKeyHash) {
                        GroupHelpers.setCompositeKeyHash(itemKeyHash, impl, itemKeyHash, setItemKeyHash)
                    }
                    val setModifier = androidx.compose.ui.node.q.d
                    androidx.compose.runtime.b_2.z(composer, itemMaterialized, setModifier)
                    impl.Z(956544784)
                    val empty = androidx.compose.runtime.n_2.a
                    val rowBase: androidx.compose.ui.s
                    // Only the rows of the first group are clickable.
                    if (groupIndex == 0) {
                        impl.Z(956547151)
                        var remembered = impl.N()
                        if (remembered === empty) {
                            // DeviceDialogAction(21) is created only when the read returns the
                            // empty marker; it gets no model or index, and no change check runs,
                            // so the same object stays in use on later passes.
                            remembered = DeviceDialogAction(21)
                            impl.k0(remembered)
                        }
                        val onRowClick = remembered as Function0<Unit>
                        impl.q(false)
                        rowBase = androidx.compose.foundation.f0_2.c(7, modifier, null, onRowClick, false)
                    } else {
                        // Rows of later groups keep the plain modifier, so they have no click
                        // handler.
                        rowBase = modifier
                    }
                    impl.q(false)
                    // Every row, clickable or not, then gets 12f and 5f through d_2.s, so
                    // first-group rows and the others share the same spacing.
                    val rowModifier = androidx.compose.foundation.layout.d_2.s(rowBase, 12f, 5f)
                    impl.Z(1889542717)
                    val rowPolicy = a3_2.b(androidx.compose.foundation.layout.l_2.a, androidx.compose.ui.b_2.k,
                        composer, 0)
                    val rowKeyHash = impl.P
                    val rowLocals = impl.n()
                    val rowMaterialized = androidx.compose.ui.a_2.c(composer, rowModifier)
                    impl.d0()
                    if (impl.O) {
                        impl.m(itemFactory)
                    } else {
                        impl.n0()
                    }
                    androidx.compose.runtime.b_2.z(composer, rowPolicy, setPolicy)
                    androidx.compose.runtime.b_2.z(composer, rowLocals, setLocals)
                    if (impl.O || impl.N() != rowKeyHash) {
                        GroupHelpers.setCompositeKeyHash(rowKeyHash, impl, rowKeyHash, setItemKeyHash)
                    }
                    androidx.compose.runtime.b_2.z(composer, rowMaterialized, setModifier)
                    // The guard throws only for a weight not greater than zero; 1.0 passes, so the
                    // label gets weight 1.0 with fill true and takes the width the control leaves.
                    if (!(1.0f > 0.0)) {
                        throw IllegalArgumentException("invalid weight 1.0; must be greater than zero")
                    }
                    ca_2.b(label, LayoutWeightElement(true, 1.0f.coerceAtMost(Float.MAX_VALUE)), 0L, 0L,
                        null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131068)
                    // checked comes from checkedStates[groupIndex], cast to a0_2 and indexed by
                    // itemIndex. Example: groupIndex 1 and itemIndex 2 read the third entry of the
                    // second group's list. A non-Boolean entry fails the cast.
                    val checked = (model.checkedStates[groupIndex] as androidx.compose.runtime.snapshots.a0_2<*>)[itemIndex] as Boolean
                    impl.Z(-1614006019)
                    // Kotlin's infix or on Booleans does not short-circuit, so j(model),
                    // f(groupIndex) and f(itemIndex) are all called on every pass; any one
                    // returning true rebuilds the handler.
                    val anyChanged = impl.j(model) or impl.f(groupIndex) or impl.f(itemIndex)
                    var rememberedChange = impl.N()
                    if (anyChanged || rememberedChange === empty) {
                        // SettingValueHandler gets the same model and index pair used for the
                        // checked read, so the callback and the shown value refer to the same
                        // entry.
                        rememberedChange = SettingValueHandler(model, groupIndex, itemIndex)
                        impl.k0(rememberedChange)
                    }
                    val onCheckedChange = rememberedChange as Function1<Any?, Unit>
                    impl.q(false)
                    val edgeColor = androidx.compose.ui.graphics.x_2.i
                    // The control's colors come from j6_2.j with white, this track color,
                    // edgeColor and a second constant; no color depends on checked or on the
                    // model.
                    val checkedTrack = androidx.compose.ui.graphics.f0_2.d(4294327834L)
                    val white = androidx.compose.ui.graphics.x_2.e
                    e8_2.a(checked, onCheckedChange, null, null, false,
                        j6_2.j(white, checkedTrack, edgeColor, white, androidx.compose.ui.graphics.f0_2.d(4293519851L),
                            edgeColor, composer), null, composer, 0, 92)
                    impl.q(true)
                    impl.q(false)
                    impl.Z(956619824)
                    // Divider after every row except the last of its card, drawn in
                    // AppColors.divider.
                    if (lastIndex != itemIndex) {
                        j6_2.c(null, 0f, AppColors.divider, composer, 384, 3)
                    }
                    impl.q(false)
                    // This q(true) ends the item column; the two calls after the inner loop close
                    // Z(950802527) and the card.
                    impl.q(true)
                }
                impl.q(false)
                impl.q(true)
            }
            impl.q(false)
            impl.q(true)
        }
        return Unit
    }

    /**
     * Mode 13 body inside a lazy item scope: one text showing the value of model.phoneNumber,
     * where captured must be a MobileRenewalModel. d_2.v gives 15f as the first value and 10f as
     * the fourth. The state value must be a String or the cast fails.
     */
    private fun renderRenewalPrice(input: Any?, composerArg: Any?, flagsArg: Any?): Any {
        val itemScope = input as androidx.compose.foundation.lazy.c_2
        val composer = composerArg as o_2
        val flags = (flagsArg as Number).toInt()
        if ((flags and 0x11) == 16 && (composer as v_2).D()) {
            (composer as v_2).T()
        } else {
            ca_2.b("" + ((captured as MobileRenewalModel).phoneNumber as w3_2<*>).value as String,
                androidx.compose.foundation.layout.d_2.v(androidx.compose.ui.p_2.a, 15f, 0f, 0f, 10f, 6), 0L, 0L,
                null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 48, 0, 131068)
        }
        return Unit
    }

    /**
     * Mode 14 body: takes the entry of tabPositions at the index returned by j() on the captured
     * pager object, builds a modifier chain from it with g3_2.e(3f) and d_2.p(0f, -8f), and draws
     * through a remembered DeviceUiActionHandler(17). There is no skip test: the flags are
     * converted and dropped, so the body runs on every call. An index past the list end throws.
     */
    private fun renderTabIndicator(input: Any?, composerArg: Any?, flagsArg: Any?): Any {
        val tabPositions = input as List<*>
        val composer = composerArg as o_2
        (flagsArg as Number).toInt()
        val currentTab = tabPositions[(captured as androidx.compose.foundation.pager.d_2).j()] as p8
        val indicatorModifier = androidx.compose.foundation.layout.d_2.p(g3_2.e(g3_2.r(s8.b(currentTab)), 3f), 0f,
            -8f, 1)
        val impl = composer as v_2
        impl.Z(-14527150)
        var remembered = impl.N()
        // The draw handler captures nothing from this call, so it is created once, when the read
        // returns the empty marker, and never rebuilt.
        if (remembered === androidx.compose.runtime.n_2.a) {
            remembered = DeviceUiActionHandler(17)
            impl.k0(remembered)
        }
        val drawIndicator = remembered as Function1<Any?, Unit>
        impl.q(false)
        androidx.compose.foundation.layout.s.a(androidx.compose.ui.draw.i_2.d(indicatorModifier, drawIndicator), impl, 0)
        return Unit
    }

    /**
     * Mode 15 body: two clickable icons in a row, package first and sort second, with captured
     * cast to SelectDevicesModel. Each handler is SelectDevicesAction(model, n) with n 2 for
     * package and 3 for sort, rebuilt when j reports a model change.
     */
    private fun renderSelectDevicesAppBar(input: Any?, composerArg: Any?, flagsArg: Any?): Any {
        val rowScope = input as d3_2
        val composer = composerArg as o_2
        val flags = (flagsArg as Number).toInt()
        val model = captured as SelectDevicesModel
        if ((flags and 0x11) == 16 && (composer as v_2).D()) {
            (composer as v_2).T()
        } else {
            val impl = composer as v_2
            impl.Z(1859519006)
            // j(model) is called again for the sort handler rather than reusing this result; each
            // remember step keeps its own check.
            val modelChanged = impl.j(model)
            var remembered = impl.N()
            val empty = androidx.compose.runtime.n_2.a
            if (modelChanged || remembered === empty) {
                remembered = SelectDevicesAction(model, 2)
                impl.k0(remembered)
            }
            val onPackageClick = remembered as Function0<Unit>
            impl.q(false)
            val modifier = androidx.compose.ui.p_2.a
            val packageClickable = androidx.compose.foundation.f0_2.c(7, modifier, null, onPackageClick, false)
            val horizontal = 10f
            val vertical = 7f
            // Package icon gets 10f, 7f, 10f, 7f through d_2.u; the sort icon below uses 15f as
            // its third value instead of 10f.
            val packageModifier = androidx.compose.foundation.layout.d_2.u(packageClickable, horizontal, vertical,
                horizontal, vertical)
            com.bumptech.glide.d_2.l(R.mipmap.select_devices_package, packageModifier, null, impl, 0, 4)
            impl.Z(1859534907)
            val modelChangedAgain = impl.j(model)
            var rememberedSort = impl.N()
            if (modelChangedAgain || rememberedSort === empty) {
                rememberedSort = SelectDevicesAction(model, 3)
                impl.k0(rememberedSort)
            }
            val onSortClick = rememberedSort as Function0<Unit>
            impl.q(false)
            val sortModifier = androidx.compose.foundation.layout.d_2.u(
                androidx.compose.foundation.f0_2.c(7, modifier, null, onSortClick, false), horizontal, vertical, 15f,
                vertical)
            com.bumptech.glide.d_2.l(R.mipmap.select_devices_sort, sortModifier, null, impl, 0, 4)
        }
        return Unit
    }

    /**
     * Mode 16 body: a column holding a header box and a list. The box is sized with g3_2.c(1f) and
     * g3_2.e(52f), filled with a two-color gradient and rounded with 10f on its first two corners,
     * and holds a row of two white 16 sp texts. The list content lambda is coil.disk.b_2(19,
     * model), with captured cast to SystemParameterDescriptionModel.
     */
    private fun renderParameterDescription(input: Any?, composerArg: Any?, flagsArg: Any?): Any {
        val padding = input as s2_2
        val composer = composerArg as o_2
        val flags = (flagsArg as Number).toInt()
        val dirty = if ((flags and 6) == 0) flags or (if ((composer as v_2).h(padding)) 4 else 2) else flags
        if ((dirty and 0x13) == 18 && (composer as v_2).D()) {
            (composer as v_2).T()
        } else {
            val top = padding.d()
            val edge = 15f
            val modifier = androidx.compose.ui.p_2.a
            // The second d_2.v value is padding.d() plus 15f. Example: padding.d() of 56 gives 71,
            // while the first and third values stay 15f and the fourth is 0f.
            val columnModifier = androidx.compose.foundation.layout.d_2.v(modifier, edge, top + edge, edge, 0f, 8)
            val model = captured as SystemParameterDescriptionModel
            val columnPolicy = androidx.compose.foundation.layout.d0_2.a(androidx.compose.foundation.layout.l_2.c,
                androidx.compose.ui.b_2.m, composer, 0)
            val impl = composer as v_2
            val keyHash = impl.P
            val locals = impl.n()
            val materialized = androidx.compose.ui.a_2.c(composer, columnModifier)
            val factory = androidx.compose.ui.node.q.b
            impl.d0()
            if (impl.O) {
                impl.m(factory)
            } else {
                impl.n0()
            }
            val setPolicy = androidx.compose.ui.node.q.f
            androidx.compose.runtime.b_2.z(composer, columnPolicy, setPolicy)
            val setLocals = androidx.compose.ui.node.q.e
            androidx.compose.runtime.b_2.z(composer, locals, setLocals)
            val setKeyHash = androidx.compose.ui.node.q.g
            if (impl.O || impl.N() != keyHash) {
                GroupHelpers.setCompositeKeyHash(keyHash, impl, keyHash, setKeyHash)
            }
            val setModifier = androidx.compose.ui.node.q.d
            androidx.compose.runtime.b_2.z(composer, materialized, setModifier)
            val headerModifier = g3_2.e(g3_2.c(modifier, 1f), 52f)
            val startColor = androidx.compose.ui.graphics.f0_2.d(4294333215L)
            val endColor = androidx.compose.ui.graphics.f0_2.d(4294248713L)
            // The gradient colors run from startColor to endColor in list order.
            val colors = listOf(androidx.compose.ui.graphics.x_2(startColor), androidx.compose.ui.graphics.x_2(endColor))
            val start = DefaultServiceProvider.offset(0f, 0f)
            // Start and end points differ only in y, from 0f to positive infinity; x is 0f for
            // both.
            val end = DefaultServiceProvider.offset(0f, Float.POSITIVE_INFINITY)
            val gradient = androidx.compose.ui.graphics.k0_2(colors, start, end)
            val radius = 10f
            val headerBackground = androidx.compose.foundation.o_2.e(headerModifier, gradient,
                Shapes.roundedCorners(radius, radius, 0f, 0f, 12), 4)
            // The header box is aligned by b_2.d and passes false; its row below sits inside it.
            val boxPolicy = androidx.compose.foundation.layout.s.e(androidx.compose.ui.b_2.d, false)
            val boxKeyHash = impl.P
            val boxLocals = impl.n()
            val boxMaterialized = androidx.compose.ui.a_2.c(composer, headerBackground)
            impl.d0()
            if (impl.O) {
                impl.m(factory)
            } else {
                impl.n0()
            }
            androidx.compose.runtime.b_2.z(composer, boxPolicy, setPolicy)
            androidx.compose.runtime.b_2.z(composer, boxLocals, setLocals)
            if (impl.O || impl.N() != boxKeyHash) {
                GroupHelpers.setCompositeKeyHash(boxKeyHash, impl, boxKeyHash, setKeyHash)
            }
            androidx.compose.runtime.b_2.z(composer, boxMaterialized, setModifier)
            impl.Z(1889542717)
            val rowPolicy = a3_2.b(androidx.compose.foundation.layout.l_2.a, androidx.compose.ui.b_2.k, composer, 0)
            val rowKeyHash = impl.P
            val rowLocals = impl.n()
            val rowMaterialized = androidx.compose.ui.a_2.c(composer, modifier)
            impl.d0()
            if (impl.O) {
                impl.m(factory)
            } else {
                impl.n0()
            }
            androidx.compose.runtime.b_2.z(composer, rowPolicy, setPolicy)
            androidx.compose.runtime.b_2.z(composer, rowLocals, setLocals)
            if (impl.O || impl.N() != rowKeyHash) {
                GroupHelpers.setCompositeKeyHash(rowKeyHash, impl, rowKeyHash, setKeyHash)
            }
            androidx.compose.runtime.b_2.z(composer, rowMaterialized, setModifier)
            val textSize = TextSizes.sp(16)
            val white = androidx.compose.ui.graphics.x_2.e
            // First header text: d_2.v gives 20f as the first value and 55f as the third, and both
            // header texts use white at 16 sp.
            ca_2.b("", androidx.compose.foundation.layout.d_2.v(modifier, 20f, 0f, 55f, 0f, 10), white, textSize, null,
                null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 3510, 0, 131056)
            ca_2.b("", null, white, TextSizes.sp(16), null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                null, composer, 3462, 0, 131058)
            // q(true) ends the row's children, q(false) pairs with Z(1889542717), and the next
            // q(true) ends the header box; the column stays open for the list.
            impl.q(true)
            impl.q(false)
            impl.q(true)
            impl.Z(1249325409)
            // This remember step checks h(model) where most other steps use j(model); the list
            // lambda is rebuilt when h returns true or the read returns the empty marker.
            val modelChanged = impl.h(model)
            var remembered = impl.N()
            if (modelChanged || remembered === androidx.compose.runtime.n_2.a) {
                remembered = coil.disk.b_2(19, model)
                impl.k0(remembered)
            }
            val listContent = remembered as Function1<Any?, Unit>
            impl.q(false)
            // The list gets only listContent and a null modifier, unlike the last branch of
            // invoke, which passes the padded modifier.
            com.bumptech.glide.d_2.o(null, null, null, false, null, null, null, false, listContent, composer, 0, 255)
            impl.q(true)
        }
        return Unit
    }

    /**
     * Mode 17 body: shows the "content" entry of model.details through HtmlViews.htmlContent with
     * the padding applied, where captured must be a MessageDetailModel. When the entry is absent
     * or null nothing is drawn, and T() is not called either.
     */
    private fun renderMessageContent(input: Any?, composerArg: Any?, flagsArg: Any?): Any {
        val padding = input as s2_2
        val composer = composerArg as o_2
        val flags = (flagsArg as Number).toInt()
        val model = captured as MessageDetailModel
        val dirty = if ((flags and 6) == 0) flags or (if ((composer as v_2).h(padding)) 4 else 2) else flags
        if ((dirty and 0x13) == 18 && (composer as v_2).D()) {
            (composer as v_2).T()
        } else if (((model.details as w3_2<*>).value as Map<*, *>)["content"] != null) {
            val modifier = androidx.compose.foundation.layout.d_2.q(androidx.compose.ui.p_2.a, padding)
            // The map is read again here rather than reusing the value tested above; the entry
            // must be a String or the cast fails.
            val content = ((model.details as w3_2<*>).value as Map<*, *>)["content"]
            HtmlViews.htmlContent(0, composer, modifier, content as String)
        }
        return Unit
    }

    /**
     * Mode 18 body: a column with the masked saved mobile, a white rounded row holding the code
     * field and a clickable send text, and a 200f by 40f rounded button in AppColors.primary.
     * Field edits go to coil.disk.b_2(22, model), the send text to DeviceDialogAction(23) and the
     * button to SequencedAction(NoOpAction.INSTANCE). captured must be a ChangeBindMobileModel.
     */
    private fun renderChangeBindMobile(input: Any?, composerArg: Any?, flagsArg: Any?): Any {
        val padding = input as s2_2
        val composer = composerArg as o_2
        val flags = (flagsArg as Number).toInt()
        val dirty = if ((flags and 6) == 0) flags or (if ((composer as v_2).h(padding)) 4 else 2) else flags
        if ((dirty and 0x13) == 18 && (composer as v_2).D()) {
            (composer as v_2).T()
        } else {
            val fill = g3_2.c
            val top = padding.d()
            val edge = 15f
            // Column values start from g3_2.c and are 15f, padding.d() plus 15f, 15f and 44f.
            // Example: padding.d() of 24 gives 39 for the second value.
            val columnModifier = androidx.compose.foundation.layout.d_2.u(fill, edge, top + edge, edge, 44f)
            val model = captured as ChangeBindMobileModel
            val columnPolicy = androidx.compose.foundation.layout.d0_2.a(androidx.compose.foundation.layout.l_2.c,
                androidx.compose.ui.b_2.m, composer, 0)
            val impl = composer as v_2
            val keyHash = impl.P
            val locals = impl.n()
            val materialized = androidx.compose.ui.a_2.c(composer, columnModifier)
            val factory = androidx.compose.ui.node.q.b
            impl.d0()
            if (impl.O) {
                impl.m(factory)
            } else {
                impl.n0()
            }
            val setPolicy = androidx.compose.ui.node.q.f
            androidx.compose.runtime.b_2.z(composer, columnPolicy, setPolicy)
            val setLocals = androidx.compose.ui.node.q.e
            androidx.compose.runtime.b_2.z(composer, locals, setLocals)
            val setKeyHash = androidx.compose.ui.node.q.g
            if (impl.O || impl.N() != keyHash) {
                GroupHelpers.setCompositeKeyHash(keyHash, impl, keyHash, setKeyHash)
            }
            val setModifier = androidx.compose.ui.node.q.d
            androidx.compose.runtime.b_2.z(composer, materialized, setModifier)
            // savedMobile's value must be a String; it goes through
            // DefaultServiceProvider.maskPhone and is shown after the label meaning "phone number
            // already bound:".
            val mask = DefaultServiceProvider.maskPhone((model.savedMobile as w3_2<*>).value as String)
            ca_2.b("已经绑定手机号：" + mask, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                null, composer, 0, 0, 131070)
            val modifier = androidx.compose.ui.p_2.a
            val fieldRowSpacing = androidx.compose.foundation.layout.d_2.v(modifier, 0f, 12f, 0f, 0f, 13)
            val radius = 10f
            val clipped = androidx.compose.ui.draw.i_2.b(fieldRowSpacing, Shapes.rounded(radius))
            val white = androidx.compose.ui.graphics.x_2.e
            val rectangle = androidx.compose.ui.graphics.f0_2.a
            // Row modifier: d_2.v puts 12f in its second value, i_2.b clips to a 10f rounded
            // shape, and o_2.f fills with white, so the field row is separated from the text
            // above.
            val fieldRowModifier = androidx.compose.foundation.o_2.f(clipped, white, rectangle)
            impl.Z(1889542717)
            val rowPolicy = a3_2.b(androidx.compose.foundation.layout.l_2.a, androidx.compose.ui.b_2.k, composer, 0)
            val rowKeyHash = impl.P
            val rowLocals = impl.n()
            val rowMaterialized = androidx.compose.ui.a_2.c(composer, fieldRowModifier)
            impl.d0()
            if (impl.O) {
                impl.m(factory)
            } else {
                impl.n0()
            }
            androidx.compose.runtime.b_2.z(composer, rowPolicy, setPolicy)
            androidx.compose.runtime.b_2.z(composer, rowLocals, setLocals)
            if (impl.O || impl.N() != rowKeyHash) {
                GroupHelpers.setCompositeKeyHash(rowKeyHash, impl, rowKeyHash, setKeyHash)
            }
            androidx.compose.runtime.b_2.z(composer, rowMaterialized, setModifier)
            if (!(1.0f > 0.0)) {
                throw IllegalArgumentException("invalid weight 1.0; must be greater than zero")
            }
            val element = LayoutWeightElement(true, 1.0f.coerceAtMost(Float.MAX_VALUE))
            val edgeColor = androidx.compose.ui.graphics.x_2.i
            // Field colors pass AppColors.textPrimary first, white for the next three and
            // edgeColor for the last three.
            val fieldColors = l9_2.d(AppColors.textPrimary, white, white, white, edgeColor, edgeColor, edgeColor,
                composer, 2147469198)
            // The field shows model.verifyCode's current value on each pass; typing reaches the
            // model only through onCodeChange.
            val code = (model.verifyCode as w3_2<*>).value as String
            impl.Z(1796621796)
            val modelChanged = impl.j(model)
            var remembered = impl.N()
            val empty = androidx.compose.runtime.n_2.a
            if (modelChanged || remembered === empty) {
                remembered = coil.disk.b_2(22, model)
                impl.k0(remembered)
            }
            val onCodeChange = remembered as Function1<Any?, Unit>
            impl.q(false)
            // The field fills the row's remaining width through the weight element and uses
            // PersonCenterComposables.codePlaceholder as its placeholder content.
            q9_2.a(code, onCodeChange, element, false, false, null, null, PersonCenterComposables.codePlaceholder,
                null, null, null, null, null, false, null, null, null, false, 0, 0, null, null, fieldColors, composer,
                12582912, 0, 0, 4194168)
            val sendBase = androidx.compose.foundation.layout.d_2.t(modifier, edge, 0f, 2)
            impl.Z(1796628407)
            var rememberedSend = impl.N()
            // The send handler depends on nothing from this call, so it is created once, when the
            // read returns the empty marker, and never rebuilt.
            if (rememberedSend === empty) {
                rememberedSend = DeviceDialogAction(23)
                impl.k0(rememberedSend)
            }
            val onSendClick = rememberedSend as Function0<Unit>
            impl.q(false)
            val sendModifier = androidx.compose.foundation.layout.d_2.t(
                androidx.compose.foundation.f0_2.c(7, sendBase, null, onSendClick, false), 0f, radius, 1)
            val textSize = TextSizes.sp(14)
            // The send label is whatever model.sendCodeText holds, drawn in AppColors.primary at
            // 14 sp.
            val sendText = (model.sendCodeText as w3_2<*>).value as String
            val primary = AppColors.primary
            ca_2.b(sendText, sendModifier, primary, textSize, null, null, null, 0L, null, null, 0L, 0, false, 0, 0,
                null, null, composer, 3456, 0, 131056)
            // q(true) ends the field row's children and q(false) pairs with Z(1889542717).
            impl.q(true)
            impl.q(false)
            // Button modifier: d_2.v gives 50f as its second value, HorizontalAlignElement(b_2.n)
            // is chained on, i_2.b clips to a 20f rounded shape, and g3_2.k sizes the result 200f
            // by 40f.
            val buttonModifier = g3_2.k(
                androidx.compose.ui.draw.i_2.b(
                    androidx.compose.foundation.layout.d_2.v(modifier, 0f, 50f, 0f, 0f, 13)
                        .j(HorizontalAlignElement(androidx.compose.ui.b_2.n)),
                    Shapes.rounded(20f)),
                200f, 40f)
            impl.Z(-142655216)
            // The click handler is built inline with no remember step, so a new SequencedAction
            // around NoOpAction.INSTANCE is created on every pass.
            val clickableButton = androidx.compose.foundation.f0_2.c(7,
                androidx.compose.foundation.o_2.f(buttonModifier, primary, rectangle), null,
                SequencedAction(NoOpAction.INSTANCE), false)
            val boxPolicy = androidx.compose.foundation.layout.s.e(androidx.compose.ui.b_2.e, false)
            val boxKeyHash = impl.P
            val boxLocals = impl.n()
            val boxMaterialized = androidx.compose.ui.a_2.c(composer, clickableButton)
            impl.d0()
            if (impl.O) {
                impl.m(factory)
            } else {
                impl.n0()
            }
            androidx.compose.runtime.b_2.z(composer, boxPolicy, setPolicy)
            androidx.compose.runtime.b_2.z(composer, boxLocals, setLocals)
            if (impl.O || impl.N() != boxKeyHash) {
                GroupHelpers.setCompositeKeyHash(boxKeyHash, impl, boxKeyHash, setKeyHash)
            }
            androidx.compose.runtime.b_2.z(composer, boxMaterialized, setModifier)
            // The caption, meaning "verify and next step", is drawn in white inside the box
            // aligned by b_2.e.
            ca_2.b("验证并下一步", null, white, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null,
                composer, 390, 0, 131066)
            // The flags true, false, true line up with what is still open at this point: the
            // button box, the Z(-142655216) block and the outer column, in that order.
            GroupHelpers.endThreeGroups(impl, true, false, true)
        }
        return Unit
    }

    /**
     * Dispatches on mode, with each branch casting the arguments and captured to the types it
     * needs. Modes 0 to 18 are listed; every other value, negative or above 18, falls to the last
     * branch, which needs a SphereAlphaModel. Example: mode 25 with a MenuItem captured fails that
     * cast. Modes 1, 4 and 5 return a state object; all others return Unit.
     */
    override fun invoke(input: Any?, composerArg: Any?, flagsArg: Any?): Any? {
        val mode = this.mode
        // rowAlignment, modifier and empty are read once here and shared by the inline branches;
        // the helper methods read the same values for themselves.
        val rowAlignment = androidx.compose.ui.b_2.k
        val modifier = androidx.compose.ui.p_2.a
        val empty = androidx.compose.runtime.n_2.a
        val target = captured
        return when (mode) {
            // Mode 0: a surface from a8_2.a placed with b_2.b inside a g3_2.c(1f) modifier, with
            // 16f on the last two corner values, the p field of the w0_2 read through l(a1_2.a) as
            // its color, and 4f and 8f passed after it. The captured content, wrapped in
            // SheetContent(2, ...), is its body. There is no skip test.
            0 -> {
                val visibilityScope = input as androidx.compose.animation.g0_2
                val composer = composerArg as o_2
                (flagsArg as Number).toInt()
                val sheetModifier = g3_2.p(g3_2.c(modifier, 1f))
                val alignment = androidx.compose.ui.b_2.b
                val aligned = androidx.compose.foundation.layout.y_2.a.a(sheetModifier, alignment)
                val radius = 16f
                val shape = Shapes.roundedCorners(0f, 0f, radius, radius, 3)
                val colorSchemeLocal = androidx.compose.material3.a1_2.a
                a8_2.a(aligned, shape,
                    ((composer as v_2).l(colorSchemeLocal) as androidx.compose.material3.w0_2).p, 0L, 4f, 8f, null,
                    androidx.compose.runtime.internal.b0_2.e(1028136781,
                        SheetContent(2, target as androidx.compose.runtime.internal.u_2), composer),
                    composer, 12804096, 72)
                Unit
            }
            // Mode 1 returns a DeviceItemState for the row index instead of Unit. It collects five
            // flows from DeviceManagementViewModel at that index via b_2.e and casts their values,
            // then pairs them with three DeviceItemAction handlers of kinds 0, 1 and 2 and a
            // ViewModelLambda(model, index, 1) callback. Every flow list must have an entry at
            // index. There is no skip test, so the state is built on every call.
            1 -> {
                val index = (input as Number).toInt()
                val composer = composerArg as o_2
                val flags = (flagsArg as Number).toInt()
                val impl = composer as v_2
                impl.Z(433246339)
                val model = target as DeviceManagementViewModel
                // Each flow must be an n1_2; the values below are cast to ItemInfo, List, Boolean,
                // ItemStatus and List, and any other type fails.
                val infoState = androidx.compose.runtime.b_2.e(model.infoFlows[index] as n1_2<*>, impl)
                val listState = androidx.compose.runtime.b_2.e(model.listFlows[index] as n1_2<*>, impl)
                val flagState = androidx.compose.runtime.b_2.e(model.flagFlows[index] as n1_2<*>, impl)
                val statusState = androidx.compose.runtime.b_2.e(model.statusFlows[index] as n1_2<*>, impl)
                val extraListState = androidx.compose.runtime.b_2.e(model.extraListFlows[index] as n1_2<*>, impl)
                val info = infoState.value as ItemInfo
                val list = listState.value as List<*>
                val flag = flagState.value as Boolean
                val status = statusState.value as ItemStatus
                val extraList = extraListState.value as List<*>
                impl.Z(-997610574)
                val modelChanged = impl.j(model)
                // Index test: with indexBits over 4, f(index) decides; otherwise it is true only
                // when flags and 6 equals 4. Example: flags 0 gives 6, so f(index) decides; flags
                // 4 gives 2, but 4 and 6 is 4, so true; flags 2 gives 4 and 2 is not 4, so false;
                // flags 6 gives 0 and 6, so false, leaving only j(model).
                val indexBits = (flags and 0xe) xor 6
                val firstChanged = modelChanged or (indexBits > 4 && impl.f(index) || (flags and 6) == 4)
                var rememberedFirst = impl.N()
                if (firstChanged || rememberedFirst === empty) {
                    rememberedFirst = DeviceItemAction(model, index, 0)
                    impl.k0(rememberedFirst)
                }
                val firstAction = rememberedFirst as Function0<Unit>
                impl.q(false)
                impl.Z(-997608689)
                // Each of the four steps repeats j(model) and the same index test, so a change to
                // model or index rebuilds all four handlers together.
                val secondChanged = impl.j(model) or (indexBits > 4 && impl.f(index) || (flags and 6) == 4)
                var rememberedSecond = impl.N()
                if (secondChanged || rememberedSecond === empty) {
                    rememberedSecond = DeviceItemAction(model, index, 1)
                    impl.k0(rememberedSecond)
                }
                val secondAction = rememberedSecond as Function0<Unit>
                impl.q(false)
                impl.Z(-997606864)
                val thirdChanged = impl.j(model) or (indexBits > 4 && impl.f(index) || (flags and 6) == 4)
                var rememberedThird = impl.N()
                if (thirdChanged || rememberedThird === empty) {
                    rememberedThird = DeviceItemAction(model, index, 2)
                    impl.k0(rememberedThird)
                }
                val thirdAction = rememberedThird as Function0<Unit>
                impl.q(false)
                impl.Z(-997604569)
                val callbackChanged = impl.j(model) or (indexBits > 4 && impl.f(index) || (flags and 6) == 4)
                var rememberedCallback = impl.N()
                if (callbackChanged || rememberedCallback === empty) {
                    rememberedCallback = ViewModelLambda(model, index, 1)
                    impl.k0(rememberedCallback)
                }
                val itemCallback = rememberedCallback as Function2<Any?, Any?, Unit>
                impl.q(false)
                // The state takes the two lists, then flag and status, then the three actions and
                // the callback; the argument order must match DeviceItemState's parameters.
                val state = DeviceItemState(info, list, extraList, flag, status, firstAction, secondAction,
                    thirdAction, itemCallback)
                // This q(false) pairs with Z(433246339) from the start of the branch; the state is
                // returned after it.
                impl.q(false)
                state
            }
            // Mode 2: Pagers.horizontalPager over the captured s0_2, with a g3_2.c modifier padded
            // by the scaffold padding, drawing each page with
            // MainComposableSingletons.pageContent. Skipping uses the same dirty-flag test as the
            // padding helpers.
            2 -> {
                val padding = input as s2_2
                val composer = composerArg as o_2
                val flags = (flagsArg as Number).toInt()
                val dirty = if ((flags and 6) == 0) flags or (if ((composer as v_2).h(padding)) 4 else 2) else flags
                if ((dirty and 0x13) == 18 && (composer as v_2).D()) {
                    (composer as v_2).T()
                } else {
                    val pagerModifier = androidx.compose.foundation.layout.d_2.q(g3_2.c, padding)
                    Pagers.horizontalPager(target as androidx.compose.foundation.pager.s0_2, pagerModifier, null, null,
                        0, 0f, null, null, false, false, null, null, null, MainComposableSingletons.pageContent,
                        composer, 100663296, 3072, 7932)
                }
                Unit
            }
            // Mode 3: one menu row from the captured MenuItem: its icon with 10f as the third
            // d_2.v value, its title at 14 sp in AppColors.textPrimary with the modifier from
            // rowScope.a, then the cell arrow icon. Here the dirty check calls h on the row scope
            // rather than on padding.
            3 -> {
                val rowScope = input as d3_2
                val composer = composerArg as o_2
                val flags = (flagsArg as Number).toInt()
                val menuItem = target as MenuItem
                val dirty = if ((flags and 6) == 0) flags or (if ((composer as v_2).h(rowScope)) 4 else 2) else flags
                if ((dirty and 0x13) == 18 && (composer as v_2).D()) {
                    (composer as v_2).T()
                } else {
                    val iconModifier = androidx.compose.foundation.layout.d_2.v(modifier, 0f, 0f, 10f, 0f, 11)
                    com.bumptech.glide.d_2.l(menuItem.iconRes, iconModifier, null, composer, 48, 4)
                    val titleModifier = rowScope.a(modifier)
                    val title = menuItem.title
                    val textSize = TextSizes.sp(14)
                    ca_2.b(title, titleModifier, AppColors.textPrimary, textSize, null, null, null, 0L, null, null, 0L,
                        0, false, 0, 0, null, null, composer, 3456, 0, 131056)
                    com.bumptech.glide.d_2.l(R.mipmap.cell_arrow, null, null, composer, 0, 6)
                }
                Unit
            }
            // Mode 4 returns an AuthorizeItemState built like mode 1 but from
            // AuthorizeRecordViewModel: four flows with no extra list, AuthorizeItemAction
            // handlers of kinds 0, 1 and 2, and a ViewModelLambda(model, index, 2) callback. Every
            // flow list must have an entry at index.
            4 -> {
                val index = (input as Number).toInt()
                val composer = composerArg as o_2
                val flags = (flagsArg as Number).toInt()
                val impl = composer as v_2
                impl.Z(-1921314898)
                val model = target as AuthorizeRecordViewModel
                val infoState = androidx.compose.runtime.b_2.e(model.infoFlows[index] as n1_2<*>, impl)
                val listState = androidx.compose.runtime.b_2.e(model.listFlows[index] as n1_2<*>, impl)
                val flagState = androidx.compose.runtime.b_2.e(model.flagFlows[index] as n1_2<*>, impl)
                val statusState = androidx.compose.runtime.b_2.e(model.statusFlows[index] as n1_2<*>, impl)
                val info = infoState.value as ItemInfo
                val list = listState.value as List<*>
                val flag = flagState.value as Boolean
                val status = statusState.value as ItemStatus
                impl.Z(-256578107)
                val modelChanged = impl.j(model)
                // Same index test as mode 1: flags 4 always rebuilds, flags 0 lets f(index)
                // decide, and flags 2 or 6 leave only j(model).
                val indexBits = (flags and 0xe) xor 6
                val firstChanged = modelChanged or (indexBits > 4 && impl.f(index) || (flags and 6) == 4)
                var rememberedFirst = impl.N()
                if (firstChanged || rememberedFirst === empty) {
                    rememberedFirst = AuthorizeItemAction(model, index, 0)
                    impl.k0(rememberedFirst)
                }
                val firstAction = rememberedFirst as Function0<Unit>
                impl.q(false)
                impl.Z(-256576222)
                val secondChanged = impl.j(model) or (indexBits > 4 && impl.f(index) || (flags and 6) == 4)
                var rememberedSecond = impl.N()
                if (secondChanged || rememberedSecond === empty) {
                    rememberedSecond = AuthorizeItemAction(model, index, 1)
                    impl.k0(rememberedSecond)
                }
                val secondAction = rememberedSecond as Function0<Unit>
                impl.q(false)
                impl.Z(-256574397)
                val thirdChanged = impl.j(model) or (indexBits > 4 && impl.f(index) || (flags and 6) == 4)
                var rememberedThird = impl.N()
                if (thirdChanged || rememberedThird === empty) {
                    rememberedThird = AuthorizeItemAction(model, index, 2)
                    impl.k0(rememberedThird)
                }
                val thirdAction = rememberedThird as Function0<Unit>
                impl.q(false)
                impl.Z(-256572102)
                val callbackChanged = impl.j(model) or (indexBits > 4 && impl.f(index) || (flags and 6) == 4)
                var rememberedCallback = impl.N()
                if (callbackChanged || rememberedCallback === empty) {
                    rememberedCallback = ViewModelLambda(model, index, 2)
                    impl.k0(rememberedCallback)
                }
                val itemCallback = rememberedCallback as Function2<Any?, Any?, Unit>
                impl.q(false)
                // Argument order differs from DeviceItemState: status comes before the list, and
                // flag comes last after the callback.
                val state = AuthorizeItemState(info, status, list, firstAction, secondAction, thirdAction,
                    itemCallback, flag)
                impl.q(false)
                state
            }
            // Mode 5 returns a FileItemState from two FileAddViewModel flows at index and one
            // ViewModelActionRunner(model, index, 1) click handler. Both flow lists must have an
            // entry at index.
            5 -> {
                val index = (input as Number).toInt()
                val composer = composerArg as o_2
                val flags = (flagsArg as Number).toInt()
                val impl = composer as v_2
                impl.Z(-1987163307)
                val model = target as FileAddViewModel
                val infoState = androidx.compose.runtime.b_2.e(model.infoFlows[index] as n1_2<*>, impl)
                val flagState = androidx.compose.runtime.b_2.e(model.flagFlows[index] as n1_2<*>, impl)
                val info = infoState.value as ItemInfo
                val flag = flagState.value as Boolean
                impl.Z(-540176185)
                val modelChanged = impl.j(model)
                // Same index test as modes 1 and 4, with j(model) written last; since or does not
                // short-circuit, j(model) still runs on every pass.
                val anyChanged = ((flags and 0xe) xor 6 > 4 && impl.f(index) || (flags and 6) == 4) or modelChanged
                var remembered = impl.N()
                if (anyChanged || remembered === empty) {
                    remembered = ViewModelActionRunner(model, index, 1)
                    impl.k0(remembered)
                }
                val onClick = remembered as Function0<Unit>
                impl.q(false)
                val state = FileItemState(info, flag, onClick)
                impl.q(false)
                state
            }
            // Mode 6: for the captured UploadTask, shows the file size scaled to a unit and the
            // progress as a percentage, both at 12 sp in PaletteColors.secondaryText.
            6 -> {
                val rowScope = input as d3_2
                val composer = composerArg as o_2
                val flags = (flagsArg as Number).toInt()
                val task = target as UploadTask
                if ((flags and 0x11) == 16 && (composer as v_2).D()) {
                    (composer as v_2).T()
                } else {
                    val size = task.fileSize
                    val units = arrayOf("", "", "", "", "")
                    var amount = size.toDouble()
                    var unitIndex = 0
                    // Scale the byte count down by 1024 per unit step.
                    while (amount >= 1024.0 && unitIndex < 4) {
                        // Example: 5,000,000 gives 4882.8 after one step and about 4.77 after two,
                        // so unitIndex ends at 2. Sizes under 1024 stay at index 0, and the cap at
                        // 4 keeps the index inside the five-entry units array however large the
                        // size is.
                        amount /= 1024.0
                        unitIndex++
                    }
                    // The scaled amount and the unit chosen by unitIndex go to x1_2.k together as
                    // one argument array.
                    val sizeText = x1_2.k(arrayOf<Any?>(amount, units[unitIndex]), 2, "", "format(...)")
                    val textSize = TextSizes.sp(12)
                    val textColor = PaletteColors.secondaryText
                    ca_2.b(sizeText, null, textColor, textSize, null, null, null, 0L, null, null, 0L, 0, false, 0, 0,
                        null, null, composer, 3456, 0, 131058)
                    // progress is multiplied by 100 before formatting, so 0.42 becomes 42.0; the
                    // percent sign is appended after the call.
                    val percent = String.format("", task.progress * 100)
                    ca_2.b(percent + "%", null, textColor, TextSizes.sp(12), null, null, null, 0L, null, null, 0L, 0,
                        false, 0, 0, null, null, composer, 3456, 0, 131058)
                }
                Unit
            }
            // Mode 7: one row for the captured InvitationCodeEntity: a tag text on a rounded 5f
            // background, the owner at 16 sp, the element from rowScope.a passed to d_2.e, then
            // the code at 15 sp.
            7 -> {
                val rowScope = input as d3_2
                val composer = composerArg as o_2
                val flags = (flagsArg as Number).toInt()
                val entity = target as InvitationCodeEntity
                val dirty = if ((flags and 6) == 0) flags or (if ((composer as v_2).h(rowScope)) 4 else 2) else flags
                if ((dirty and 0x13) == 18 && (composer as v_2).D()) {
                    (composer as v_2).T()
                } else {
                    val modeText: String
                    // useMode equal to 1 takes the inner else branch; null, or any other number,
                    // takes one of the other two branches.
                    if (entity.useMode != null) {
                        val useMode = entity.useMode
                        if (useMode == null || useMode != 1) {
                            modeText = ""
                        } else {
                            modeText = ""
                        }
                    } else {
                        modeText = ""
                    }
                    val tagColor = PaletteColors.tagText
                    val tagBackground = androidx.compose.ui.graphics.f0_2.d(4294962918L)
                    val tagRadius = 5f
                    val tagShape = Shapes.rounded(tagRadius)
                    val tagModifier = androidx.compose.foundation.o_2.f(modifier, tagBackground, tagShape)
                    val gap = 10f
                    // The tag text gets d_2.s with 10f and 5f on its background and passes i_2(3)
                    // as its text style argument.
                    ca_2.b(modeText, androidx.compose.foundation.layout.d_2.s(tagModifier, gap, tagRadius), tagColor,
                        0L, null, null, null, 0L, null, androidx.compose.ui.text.style.i_2(3), 0L, 0, false, 0, 0,
                        null, null, composer, 384, 0, 130552)
                    val deviceUserId = entity.deviceUserId
                    // owner falls back to entity.id when deviceUserId is null.
                    val owner = deviceUserId ?: entity.id
                    val textSize = TextSizes.sp(16)
                    val bodyColor = PaletteColors.bodyText
                    ca_2.b(owner, androidx.compose.foundation.layout.d_2.v(modifier, gap, 0f, 0f, 0f, 14), bodyColor,
                        textSize, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 3504, 0,
                        131056)
                    // d_2.e gets the modifier from rowScope.a and sits between the owner text and
                    // the code text.
                    androidx.compose.foundation.layout.d_2.e(composer, rowScope.a(modifier))
                    var code = entity.code
                    // Codes of six or more characters show only their first four and last two characters.
                    if (code.length >= 6) {
                        // Example: "ABCDEFGH" keeps "ABCD" and "GH", joined around the literal by
                        // Strings.concat; a code of five characters or fewer is shown unchanged.
                        val head = code.substring(0, 4)
                        val tail = code.substring(code.length - 2)
                        code = Strings.concat(head, "", tail)
                    }
                    ca_2.b(code, null, bodyColor, TextSizes.sp(15), null, null, null, 0L, null, null, 0L, 0, false, 0,
                        0, null, null, composer, 3456, 0, 131058)
                }
                Unit
            }
            // Mode 8: a panel for the captured HomePageModel with a search row (icon, weighted
            // query field, search button) and an options row with two selectable entries separated
            // by g3_2.n(50f). Search text edits go to HomeActionHandler(model, 4), the keyboard
            // search action to HomeActionHandler(model, 3), and the button and the two options to
            // HomePageAction(model, 8), 9 and 10.
            8 -> {
                val sheetScope = input as androidx.compose.foundation.layout.g0_2
                val composer = composerArg as o_2
                val flags = (flagsArg as Number).toInt()
                if ((flags and 0x11) == 16 && (composer as v_2).D()) {
                    (composer as v_2).T()
                } else {
                    val widthModifier = g3_2.c(modifier, 1f)
                    val corner = 20f
                    val clipped = androidx.compose.ui.draw.i_2.b(widthModifier,
                        Shapes.roundedCorners(0f, 0f, corner, corner, 3))
                    val white = androidx.compose.ui.graphics.x_2.e
                    val rectangle = androidx.compose.ui.graphics.f0_2.a
                    val background = androidx.compose.foundation.o_2.f(clipped, white, rectangle)
                    val horizontal = 15f
                    val small = 10f
                    val large = 50f
                    // Panel values come from d_2.u on the rounded white background: 15f, 50f, 15f
                    // and 10f in that order.
                    val sheetModifier = androidx.compose.foundation.layout.d_2.u(background, horizontal, large,
                        horizontal, small)
                    val model = target as HomePageModel
                    // ownDevicesSelected is read twice below: true shows the own option checked
                    // and the authorized option unchecked, false the reverse, so exactly one of
                    // the two icons is checked on any pass.
                    val ownDevicesSelected = model.ownDevicesSelected
                    val boxPolicy = androidx.compose.foundation.layout.s.e(androidx.compose.ui.b_2.a, false)
                    val impl = composer as v_2
                    val keyHash = impl.P
                    val locals = impl.n()
                    val materialized = androidx.compose.ui.a_2.c(composer, sheetModifier)
                    val factory = androidx.compose.ui.node.q.b
                    impl.d0()
                    if (impl.O) {
                        impl.m(factory)
                    } else {
                        impl.n0()
                    }
                    val setPolicy = androidx.compose.ui.node.q.f
                    androidx.compose.runtime.b_2.z(composer, boxPolicy, setPolicy)
                    val setLocals = androidx.compose.ui.node.q.e
                    androidx.compose.runtime.b_2.z(composer, locals, setLocals)
                    val setKeyHash = androidx.compose.ui.node.q.g
                    if (impl.O || impl.N() != keyHash) {
                        GroupHelpers.setCompositeKeyHash(keyHash, impl, keyHash, setKeyHash)
                    }
                    val setModifier = androidx.compose.ui.node.q.d
                    androidx.compose.runtime.b_2.z(composer, materialized, setModifier)
                    val columnPolicy = androidx.compose.foundation.layout.d0_2.a(
                        androidx.compose.foundation.layout.l_2.c, androidx.compose.ui.b_2.m, composer, 0)
                    val columnKeyHash = impl.P
                    val columnLocals = impl.n()
                    val columnMaterialized = androidx.compose.ui.a_2.c(composer, modifier)
                    impl.d0()
                    if (impl.O) {
                        impl.m(factory)
                    } else {
                        impl.n0()
                    }
                    androidx.compose.runtime.b_2.z(composer, columnPolicy, setPolicy)
                    androidx.compose.runtime.b_2.z(composer, columnLocals, setLocals)
                    if (impl.O || impl.N() != columnKeyHash) {
                        GroupHelpers.setCompositeKeyHash(columnKeyHash, impl, columnKeyHash, setKeyHash)
                    }
                    androidx.compose.runtime.b_2.z(composer, columnMaterialized, setModifier)
                    val searchBoxModifier = androidx.compose.foundation.o_2.f(
                        androidx.compose.ui.draw.i_2.b(modifier, Shapes.rounded(17f)), AppColors.searchBackground,
                        rectangle)
                    impl.Z(1889542717)
                    val rowArrangement = androidx.compose.foundation.layout.l_2.a
                    val searchRowPolicy = a3_2.b(rowArrangement, rowAlignment, composer, 0)
                    val searchRowKeyHash = impl.P
                    val searchRowLocals = impl.n()
                    val searchRowMaterialized = androidx.compose.ui.a_2.c(composer, searchBoxModifier)
                    impl.d0()
                    if (impl.O) {
                        impl.m(factory)
                    } else {
                        impl.n0()
                    }
                    androidx.compose.runtime.b_2.z(composer, searchRowPolicy, setPolicy)
                    androidx.compose.runtime.b_2.z(composer, searchRowLocals, setLocals)
                    if (impl.O || impl.N() != searchRowKeyHash) {
                        GroupHelpers.setCompositeKeyHash(searchRowKeyHash, impl, searchRowKeyHash, setKeyHash)
                    }
                    androidx.compose.runtime.b_2.z(composer, searchRowMaterialized, setModifier)
                    val searchIcon = R.mipmap.question_search
                    val iconGap = 2f
                    com.bumptech.glide.d_2.l(searchIcon,
                        androidx.compose.foundation.layout.d_2.v(modifier, small, 0f, iconGap, 0f, 10), null, composer,
                        48, 4)
                    if (!(1.0f > 0.0)) {
                        throw IllegalArgumentException("invalid weight 1.0; must be greater than zero")
                    }
                    val element = LayoutWeightElement(true, 1.0f.coerceAtMost(Float.MAX_VALUE))
                    // The field shows model.searchText's current value; it must be a String or the
                    // cast fails.
                    val query = (model.searchText as w3_2<*>).value as String
                    val keyboardOptions = a2_2.a()
                    impl.Z(-369926916)
                    val searchChanged = impl.j(model)
                    var rememberedSearch = impl.N()
                    if (searchChanged || rememberedSearch === empty) {
                        rememberedSearch = HomeActionHandler(model, 3)
                        impl.k0(rememberedSearch)
                    }
                    val onSearch = rememberedSearch as Function1<Any?, Unit>
                    impl.q(false)
                    // onSearch is passed as the second argument of z1_2 with 47, so the keyboard
                    // search handler stays separate from the query change handler built below.
                    val keyboardActions = z1_2(null, onSearch, 47)
                    val edgeColor = androidx.compose.ui.graphics.x_2.i
                    // Field colors use edgeColor for every entry after the first, which is 0L.
                    val fieldColors = l9_2.d(0L, edgeColor, edgeColor, edgeColor, edgeColor, edgeColor, edgeColor,
                        composer, 2147469199)
                    impl.Z(-369936807)
                    val queryChanged = impl.j(model)
                    var rememberedQuery = impl.N()
                    if (queryChanged || rememberedQuery === empty) {
                        rememberedQuery = HomeActionHandler(model, 4)
                        impl.k0(rememberedQuery)
                    }
                    val onQueryChange = rememberedQuery as Function1<Any?, Unit>
                    impl.q(false)
                    q9_2.a(query, onQueryChange, element, false, false, null, null, HomeLambdaCache.searchPlaceholder,
                        null, null, null, null, null, false, null, keyboardOptions, keyboardActions, false, 0, 0, null,
                        null, fieldColors, composer, 12582912, 0, 0, 4095864)
                    // Search button: g3_2.k sizes it 56f by 30f, it is clipped to a 10f rounded
                    // shape, and zero content padding lets HomeLambdaCache.searchButtonContent
                    // fill it.
                    val buttonModifier = androidx.compose.ui.draw.i_2.b(g3_2.k(modifier, 56f, 30f), Shapes.rounded(small))
                    val zero = 0f
                    val contentPadding = t2_2(zero, zero, zero, zero)
                    val buttonColors = androidx.compose.material3.o0_2.a(AppColors.primary, white, composer, 12)
                    impl.Z(-369885900)
                    val buttonChanged = impl.j(model)
                    var rememberedButton = impl.N()
                    if (buttonChanged || rememberedButton === empty) {
                        rememberedButton = HomePageAction(model, 8)
                        impl.k0(rememberedButton)
                    }
                    val onSearchClick = rememberedButton as Function0<Unit>
                    impl.q(false)
                    j6_2.b(onSearchClick, buttonModifier, false, null, buttonColors, null, null, contentPadding, null,
                        HomeLambdaCache.searchButtonContent, composer, 817889280, 364)
                    // q(true) and q(false) end the search row and its Z(1889542717) block before
                    // the options row starts.
                    impl.q(true)
                    impl.q(false)
                    // The options row gets 10f as its second d_2.v value, separating it from the
                    // search row above.
                    val optionsModifier = androidx.compose.foundation.layout.d_2.v(modifier, 0f, small, 0f, 0f, 13)
                    impl.Z(1889542717)
                    val optionsRowPolicy = a3_2.b(rowArrangement, rowAlignment, composer, 0)
                    val optionsKeyHash = impl.P
                    val optionsLocals = impl.n()
                    val optionsMaterialized = androidx.compose.ui.a_2.c(composer, optionsModifier)
                    impl.d0()
                    if (impl.O) {
                        impl.m(factory)
                    } else {
                        impl.n0()
                    }
                    androidx.compose.runtime.b_2.z(composer, optionsRowPolicy, setPolicy)
                    androidx.compose.runtime.b_2.z(composer, optionsLocals, setLocals)
                    if (impl.O || impl.N() != optionsKeyHash) {
                        GroupHelpers.setCompositeKeyHash(optionsKeyHash, impl, optionsKeyHash, setKeyHash)
                    }
                    androidx.compose.runtime.b_2.z(composer, optionsMaterialized, setModifier)
                    impl.Z(-369872527)
                    val ownChanged = impl.j(model)
                    var rememberedOwn = impl.N()
                    if (ownChanged || rememberedOwn === empty) {
                        rememberedOwn = HomePageAction(model, 9)
                        impl.k0(rememberedOwn)
                    }
                    val onOwnClick = rememberedOwn as Function0<Unit>
                    impl.q(false)
                    // Each option row is clickable as a whole, icon and text together, with 2f and
                    // 10f applied through d_2.s.
                    val ownModifier = androidx.compose.foundation.layout.d_2.s(
                        androidx.compose.foundation.f0_2.c(7, modifier, null, onOwnClick, false), iconGap, small)
                    impl.Z(1889542717)
                    val ownRowPolicy = a3_2.b(rowArrangement, rowAlignment, composer, 0)
                    val ownKeyHash = impl.P
                    val ownLocals = impl.n()
                    val ownMaterialized = androidx.compose.ui.a_2.c(composer, ownModifier)
                    impl.d0()
                    if (impl.O) {
                        impl.m(factory)
                    } else {
                        impl.n0()
                    }
                    androidx.compose.runtime.b_2.z(composer, ownRowPolicy, setPolicy)
                    androidx.compose.runtime.b_2.z(composer, ownLocals, setLocals)
                    if (impl.O || impl.N() != ownKeyHash) {
                        GroupHelpers.setCompositeKeyHash(ownKeyHash, impl, ownKeyHash, setKeyHash)
                    }
                    androidx.compose.runtime.b_2.z(composer, ownMaterialized, setModifier)
                    val ownIcon = if ((ownDevicesSelected as w3_2<*>).value as Boolean) R.mipmap.checked
                    else R.mipmap.unchecked
                    val iconEnd = 6f
                    com.bumptech.glide.d_2.l(ownIcon,
                        androidx.compose.foundation.layout.d_2.v(modifier, 0f, 0f, iconEnd, 0f, 11), null, composer,
                        48, 4)
                    val textColor = AppColors.textPrimary
                    ca_2.b("", null, textColor, TextSizes.sp(14), null, null, null, 0L, null, null, 0L, 0, false, 0, 0,
                        null, null, composer, 3462, 0, 131058)
                    impl.q(true)
                    impl.q(false)
                    // g3_2.n(50f) passed to d_2.e separates the own option from the authorized
                    // option.
                    androidx.compose.foundation.layout.d_2.e(composer, g3_2.n(modifier, large))
                    impl.Z(-369848366)
                    val authorizedChanged = impl.j(model)
                    var rememberedAuthorized = impl.N()
                    if (authorizedChanged || rememberedAuthorized === empty) {
                        rememberedAuthorized = HomePageAction(model, 10)
                        impl.k0(rememberedAuthorized)
                    }
                    val onAuthorizedClick = rememberedAuthorized as Function0<Unit>
                    impl.q(false)
                    val authorizedModifier = androidx.compose.foundation.layout.d_2.s(
                        androidx.compose.foundation.f0_2.c(7, modifier, null, onAuthorizedClick, false), iconGap, small)
                    impl.Z(1889542717)
                    val authorizedRowPolicy = a3_2.b(rowArrangement, rowAlignment, composer, 0)
                    val authorizedKeyHash = impl.P
                    val authorizedLocals = impl.n()
                    val authorizedMaterialized = androidx.compose.ui.a_2.c(composer, authorizedModifier)
                    impl.d0()
                    if (impl.O) {
                        impl.m(factory)
                    } else {
                        impl.n0()
                    }
                    androidx.compose.runtime.b_2.z(composer, authorizedRowPolicy, setPolicy)
                    androidx.compose.runtime.b_2.z(composer, authorizedLocals, setLocals)
                    if (impl.O || impl.N() != authorizedKeyHash) {
                        GroupHelpers.setCompositeKeyHash(authorizedKeyHash, impl, authorizedKeyHash, setKeyHash)
                    }
                    androidx.compose.runtime.b_2.z(composer, authorizedMaterialized, setModifier)
                    com.bumptech.glide.d_2.l(
                        if (!((ownDevicesSelected as w3_2<*>).value as Boolean)) R.mipmap.checked else R.mipmap.unchecked,
                        androidx.compose.foundation.layout.d_2.v(modifier, 0f, 0f, iconEnd, 0f, 11), null, composer,
                        48, 4)
                    // The authorized option's label means "authorized cloud phones"; both option
                    // labels use 14 sp in AppColors.textPrimary.
                    ca_2.b("被授权云手机", null, textColor, TextSizes.sp(14), null, null, null, 0L, null, null, 0L, 0,
                        false, 0, 0, null, null, composer, 3462, 0, 131058)
                    // The flags true, false, true, false line up with the authorized row, its Z
                    // block, the options row and its Z block; the two q(true) calls after it end
                    // the column and the outer box.
                    GroupHelpers.endFourGroups(impl, true, false, true, false)
                    impl.q(true)
                    impl.q(true)
                }
                Unit
            }
            // Mode 9: same row structure as mode 10 but with the group manager add icon, and a
            // GroupControlFlagSetter(model, 0) click handler for the captured GroupControlModel.
            9 -> {
                val rowScope = input as d3_2
                val composer = composerArg as o_2
                val flags = (flagsArg as Number).toInt()
                val model = target as GroupControlModel
                if ((flags and 0x11) == 16 && (composer as v_2).D()) {
                    (composer as v_2).T()
                } else {
                    val impl = composer as v_2
                    impl.Z(2052322118)
                    val modelChanged = impl.j(model)
                    var remembered = impl.N()
                    if (modelChanged || remembered === empty) {
                        remembered = GroupControlFlagSetter(model, 0)
                        impl.k0(remembered)
                    }
                    val onAddClick = remembered as Function0<Unit>
                    impl.q(false)
                    val rowModifier = androidx.compose.foundation.layout.d_2.r(
                        androidx.compose.foundation.f0_2.c(7, modifier, null, onAddClick, false), 10f)
                    impl.Z(1889542717)
                    val rowPolicy = a3_2.b(androidx.compose.foundation.layout.l_2.a, rowAlignment, impl, 0)
                    val keyHash = impl.P
                    val locals = impl.n()
                    val materialized = androidx.compose.ui.a_2.c(impl, rowModifier)
                    val factory = androidx.compose.ui.node.q.b
                    impl.d0()
                    if (impl.O) {
                        impl.m(factory)
                    } else {
                        impl.n0()
                    }
                    androidx.compose.runtime.b_2.z(impl, rowPolicy, androidx.compose.ui.node.q.f)
                    androidx.compose.runtime.b_2.z(impl, locals, androidx.compose.ui.node.q.e)
                    val setKeyHash = androidx.compose.ui.node.q.g
                    if (impl.O || impl.N() != keyHash) {
                        GroupHelpers.setCompositeKeyHash(keyHash, impl, keyHash, setKeyHash)
                    }
                    androidx.compose.runtime.b_2.z(impl, materialized, androidx.compose.ui.node.q.d)
                    com.bumptech.glide.d_2.l(R.mipmap.group_manager_add, null, null, impl, 0, 6)
                    val labelModifier = androidx.compose.foundation.layout.d_2.v(modifier, 4f, 0f, 0f, 0f, 14)
                    val textSize = TextSizes.sp(14)
                    ca_2.b("", labelModifier, AppColors.appBarText, textSize, null, null, null, 0L, null, null, 0L, 0,
                        false, 0, 0, null, null, impl, 3510, 0, 131056)
                    impl.q(true)
                    impl.q(false)
                }
                Unit
            }
            // Modes 10 to 18 forward the three arguments unchanged; each helper reads captured
            // itself and casts it to its own model type.
            10 -> renderGroupDetailAppBar(input, composerArg, flagsArg)
            11 -> renderCountBadge(input, composerArg, flagsArg)
            12 -> renderCheckboxGroups(input, composerArg, flagsArg)
            13 -> renderRenewalPrice(input, composerArg, flagsArg)
            14 -> renderTabIndicator(input, composerArg, flagsArg)
            15 -> renderSelectDevicesAppBar(input, composerArg, flagsArg)
            16 -> renderParameterDescription(input, composerArg, flagsArg)
            17 -> renderMessageContent(input, composerArg, flagsArg)
            18 -> renderChangeBindMobile(input, composerArg, flagsArg)
            else -> {
                // Last branch, taken for every mode not listed above: a list from glide d_2.o with
                // the padded modifier and a content lambda coil.disk.b_2(24, model), where
                // captured must be a SphereAlphaModel.
                val padding = input as s2_2
                val composer = composerArg as o_2
                val flags = (flagsArg as Number).toInt()
                val model = target as SphereAlphaModel
                val dirty = if ((flags and 6) == 0) flags or (if ((composer as v_2).h(padding)) 4 else 2) else flags
                if ((dirty and 0x13) == 18 && (composer as v_2).D()) {
                    (composer as v_2).T()
                } else {
                    val listModifier = androidx.compose.foundation.layout.d_2.q(modifier, padding)
                    val impl = composer as v_2
                    impl.Z(1675484682)
                    // As in mode 16, this remember step checks h(model) rather than j(model)
                    // before reusing the list lambda.
                    val modelChanged = impl.h(model)
                    var remembered = impl.N()
                    if (modelChanged || remembered === empty) {
                        remembered = coil.disk.b_2(24, model)
                        impl.k0(remembered)
                    }
                    val listContent = remembered as Function1<Any?, Unit>
                    impl.q(false)
                    com.bumptech.glide.d_2.o(listModifier, null, null, false, null, null, null, false, listContent,
                        impl, 0, 254)
                }
                Unit
            }
        }
    }
}
