/*
 * Composes a strip of home page controls. Variant 0 emits a clickable group title with a down
 * arrow, a weighted element, a batch-renewal button and loading dot shown only when groups exist,
 * then refresh and menu icons. Any other variant wraps a variant-0 instance in a remembered lambda
 * and hands it to i0_2.c. Texts and visibility come from the HomePageModel's selectedGroup,
 * groupsState, searchKeyword, isAllSelected and isLoadingDevices, read on every pass. Clicks reach
 * the model through cached HomePageAction objects with codes 2, 3 and 4, and reach the RouteHost
 * through one RouteNavigationAction with code 2.
 */
package com.zenbero.app.home

import androidx.compose.foundation.layout.LayoutWeightElement
import androidx.compose.foundation.layout.a3_2
import androidx.compose.foundation.layout.g3_2
import androidx.compose.material3.ca_2
import androidx.compose.material3.ka_2
import androidx.compose.runtime.o_2
import androidx.compose.runtime.v_2
import androidx.compose.ui.text.h2_2
import com.zenbero.app.R
import com.zenbero.app.RouteNavigationAction
import composition.CompositionKeys
import geometry.Offsets
import helpers.TextUnits
import routing.RouteHost
import shapes.CornerShapes
import theme.AppColors

/**
 * The HomePageModel arrives as actions and the RouteHost as homePageModel. Variant 0 composes the
 * inner content, and any other value composes the wrapper around it.
 */
class HomeContentLambda(
    val actions: HomePageModel,
    val homePageModel: RouteHost,
    val variant: Int,
) : Function2<o_2, Int, Unit> {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(composer: o_2, changed: Int) {
        // Inside invoke the local homePageModel is the actions field, a HomePageModel. The
        // RouteHost field of the same name is read as this.homePageModel into routeHost, so edits
        // must keep the two apart.
        val homePageModel = this.actions
        when (variant) {
            0 -> {
                // The body is replaced by T() only when the low two bits of changed equal 2 and
                // D() returns true. For changed = 6, 6 and 3 is 2 and D() decides; for changed = 4
                // the result is 0 and the content is always emitted.
                if ((changed and 3) == 2 && (composer as v_2).D()) {
                    composer.T()
                } else {
                    val routeHost = this.homePageModel
                    val arrangement = androidx.compose.foundation.layout.l_2.a
                    val alignment = androidx.compose.ui.b_2.k
                    // Each nested node below repeats this order: read P as the key, take n(), pass
                    // the modifier through a_2.c, call d0(), then m(...) when O is true or n0()
                    // otherwise, then hand measure policy, local map, composite key and modifier
                    // to b_2.z. Every d0() is closed by a later q(true).
                    val rememberBoxMeasurePolicy = a3_2.b(arrangement, alignment, composer, 48)
                    val composerImpl = composer as v_2
                    val i = composerImpl.P
                    val localMap = composerImpl.n()
                    val modifier = androidx.compose.ui.p_2.a
                    val modifierMaterialized = androidx.compose.ui.a_2.c(composer, modifier)
                    val referentialEqualityPolicy = androidx.compose.ui.node.q.b
                    composerImpl.d0()
                    if (composerImpl.O) {
                        composerImpl.m(referentialEqualityPolicy)
                    } else {
                        composerImpl.n0()
                    }
                    val setMeasurePolicy = androidx.compose.ui.node.q.f
                    androidx.compose.runtime.b_2.z(composer, rememberBoxMeasurePolicy, setMeasurePolicy)
                    val setLocalMap = androidx.compose.ui.node.q.e
                    androidx.compose.runtime.b_2.z(composer, localMap, setLocalMap)
                    val setCompositeKeyHash = androidx.compose.ui.node.q.g
                    // The composite key is rewritten only when O is true or N() no longer equals
                    // the key read before d0().
                    if (composerImpl.O || composerImpl.N() != i) {
                        CompositionKeys.updateCompositeKey(i, composerImpl, i, setCompositeKeyHash)
                    }
                    val setModifier = androidx.compose.ui.node.q.d
                    androidx.compose.runtime.b_2.z(composer, modifierMaterialized, setModifier)

                    // Group selector: remembered click action, recreated when the model changes
                    composerImpl.Z(-1014623127)
                    // The cached action is rebuilt only when j reports a different model or N()
                    // returns the n_2.a sentinel, so the same HomePageAction is reused across
                    // passes with one model. Each Z(key) is closed by q(false) on the same path.
                    val modelChanged = composerImpl.j(homePageModel)
                    var selectAction = composerImpl.N()
                    val empty = androidx.compose.runtime.n_2.a
                    if (modelChanged || selectAction === empty) {
                        selectAction = HomePageAction(homePageModel, 2)
                        composerImpl.k0(selectAction)
                    }
                    val onSelect = selectAction as Function0<Unit>
                    composerImpl.q(false)
                    val selectClickable = androidx.compose.foundation.f0_2.c(7, modifier, null, onSelect, false)
                    val spacing = 10f
                    // spacing (10) is reused later for the loading dot and the icon values, so
                    // changing it moves all of them.
                    val selectModifier = androidx.compose.foundation.layout.d_2.t(selectClickable, 0.0f, spacing, 1)
                    // This group stays open until the q(false) that follows the inner node's
                    // q(true), so the title and arrow sit inside the node built from
                    // selectModifier.
                    composerImpl.Z(1889542717)
                    val selectRowPolicy = a3_2.b(arrangement, alignment, composer, 0)
                    val innerKey = composerImpl.P
                    val innerLocalMap = composerImpl.n()
                    val innerModifier = androidx.compose.ui.a_2.c(composer, selectModifier)
                    composerImpl.d0()
                    if (composerImpl.O) {
                        composerImpl.m(referentialEqualityPolicy)
                    } else {
                        composerImpl.n0()
                    }
                    androidx.compose.runtime.b_2.z(composer, selectRowPolicy, setMeasurePolicy)
                    androidx.compose.runtime.b_2.z(composer, innerLocalMap, setLocalMap)
                    if (composerImpl.O || composerImpl.N() != innerKey) {
                        CompositionKeys.updateCompositeKey(innerKey, composerImpl, innerKey, setCompositeKeyHash)
                    }
                    androidx.compose.runtime.b_2.z(composer, innerModifier, setModifier)
                    val selectedGroup = homePageModel.selectedGroup
                    val groupsState = homePageModel.groupsState
                    // A nick or deviceCount that is present but not a String makes the cast throw.
                    // Missing or null values fall back, giving "未选择设备 (0)", while nick "A" with
                    // deviceCount "3" gives "A (3)".
                    val groupName = selectedGroup["nick"] as String? ?: "未选择设备"
                    val deviceCount = homePageModel.selectedGroup["deviceCount"] as String? ?: "0"
                    val groupTitle = "$groupName ($deviceCount)"
                    // A non-empty searchKeyword replaces the group title. With isAllSelected true
                    // and five groups the text is "全部搜索 (5) ", and with false it is "被授权搜索 (5) ",
                    // trailing space included. searchKeyword must hold a String, isAllSelected a
                    // Boolean and groupsState a List.
                    val title = if ((homePageModel.searchKeyword.value as String).length > 0) {
                        (if (homePageModel.isAllSelected.value as Boolean) "全部搜索 (" else "被授权搜索 (") +
                            (groupsState.value as List<*>).size + ") "
                    } else {
                        groupTitle
                    }
                    // The chosen title goes to ca_2.b with a style of AppColors.textPrimary at 15
                    // sp.
                    ca_2.b(
                        title, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                        h2_2(AppColors.textPrimary, TextUnits.sp(15), androidx.compose.ui.text.font.n_2.h, 0L, 0, 0L, 16777208),
                        composer, 0, 1572864, 65534
                    )
                    com.bumptech.glide.d_2.l(R.mipmap.home_down_arrow, null, null, composer, 0, 6)
                    // q(true) closes the node opened by the inner d0(), and q(false) then closes
                    // the Z(1889542717) group.
                    composerImpl.q(true)
                    composerImpl.q(false)
                    val fWeight = 1.0f
                    // The check rejects zero, negative and NaN weights, since !(NaN > 0) is true.
                    // A weight of 1 passes and is capped at Float.MAX_VALUE before
                    // LayoutWeightElement is built with its fill flag true.
                    if (!(fWeight > 0.0f)) {
                        throw IllegalArgumentException("invalid weight $fWeight; must be greater than zero")
                    }
                    androidx.compose.foundation.layout.d_2.e(
                        composer,
                        LayoutWeightElement(true, fWeight.coerceAtMost(Float.MAX_VALUE))
                    )

                    // Batch renewal button, only when there are groups
                    composerImpl.Z(-1014580656)
                    // When groupsState holds an empty collection nothing inside runs. The
                    // Z(-1014580656) group is still closed by the q(false) after this block, so
                    // group balance is the same on both paths.
                    if (!(groupsState.value as Collection<*>).isEmpty()) {
                        val endPadding = 15f
                        // endPadding (15) is the third value here and also the corner radius of
                        // the renewal button below, so one change moves both.
                        val weightModifierTop = androidx.compose.foundation.layout.d_2.v(modifier, 0.0f, 0.0f, endPadding, 0.0f, 11)
                        val rememberColumnMeasurePolicy = androidx.compose.foundation.layout.s.e(androidx.compose.ui.b_2.c, false)
                        val i2 = composerImpl.P
                        val localMap2 = composerImpl.n()
                        val modifierMaterialized2 = androidx.compose.ui.a_2.c(composer, weightModifierTop)
                        composerImpl.d0()
                        if (composerImpl.O) {
                            composerImpl.m(referentialEqualityPolicy)
                        } else {
                            composerImpl.n0()
                        }
                        androidx.compose.runtime.b_2.z(composer, rememberColumnMeasurePolicy, setMeasurePolicy)
                        androidx.compose.runtime.b_2.z(composer, localMap2, setLocalMap)
                        if (composerImpl.O || composerImpl.N() != i2) {
                            CompositionKeys.updateCompositeKey(i2, composerImpl, i2, setCompositeKeyHash)
                        }
                        androidx.compose.runtime.b_2.z(composer, modifierMaterialized2, setModifier)
                        // This node holds only the gradient button. It is closed by the second
                        // q(true) after the label, so the loading dot that follows sits beside it
                        // inside the endPadding node.
                        val weightModifier = androidx.compose.foundation.layout.d_2.v(modifier, 0.0f, 0.0f, 3f, 0.0f, 11)
                        val rememberColumnMeasurePolicy2 = androidx.compose.foundation.layout.s.e(androidx.compose.ui.b_2.a, false)
                        val i3 = composerImpl.P
                        val localMap3 = composerImpl.n()
                        val modifierMaterialized3 = androidx.compose.ui.a_2.c(composer, weightModifier)
                        composerImpl.d0()
                        if (composerImpl.O) {
                            composerImpl.m(referentialEqualityPolicy)
                        } else {
                            composerImpl.n0()
                        }
                        androidx.compose.runtime.b_2.z(composer, rememberColumnMeasurePolicy2, setMeasurePolicy)
                        androidx.compose.runtime.b_2.z(composer, localMap3, setLocalMap)
                        if (composerImpl.O || composerImpl.N() != i3) {
                            CompositionKeys.updateCompositeKey(i3, composerImpl, i3, setCompositeKeyHash)
                        }
                        androidx.compose.runtime.b_2.z(composer, modifierMaterialized3, setModifier)
                        composerImpl.Z(904617684)
                        // Unlike the other actions, this one is keyed on routeHost. A new
                        // RouteNavigationAction with code 2 is stored only when j(routeHost) is
                        // true or N() gives the sentinel.
                        val hostChanged = composerImpl.j(routeHost)
                        var valueN = composerImpl.N()
                        if (hostChanged || valueN === empty) {
                            valueN = RouteNavigationAction(routeHost, 2)
                            composerImpl.k0(valueN)
                        }
                        val onRenew = valueN as Function0<Unit>
                        composerImpl.q(false)
                        // The renewal button starts from the modifier built with onRenew. It
                        // passes through g3_2.k with 66 and 30, then through i_2.b with
                        // CornerShapes.rounded(endPadding).
                        val gradientButtonModifier = androidx.compose.ui.draw.i_2.b(
                            g3_2.k(androidx.compose.foundation.f0_2.c(7, modifier, null, onRenew, false), 66f, 30f),
                            CornerShapes.rounded(endPadding)
                        )
                        val gradientColors = listOf(
                            androidx.compose.ui.graphics.x_2(androidx.compose.ui.graphics.f0_2.d(4280622099L)),
                            androidx.compose.ui.graphics.x_2(androidx.compose.ui.graphics.f0_2.d(4280817935L))
                        )
                        // The two colours span from offset (0, 0) to (0, +∞), so only the second
                        // coordinate changes along the value built by k0_2.
                        val gradientStart = Offsets.of(0.0f, 0.0f)
                        val gradientEnd = Offsets.of(0.0f, Float.POSITIVE_INFINITY)
                        val gradientThumbnailModifier = androidx.compose.foundation.o_2.e(
                            gradientButtonModifier,
                            androidx.compose.ui.graphics.k0_2(gradientColors, gradientStart, gradientEnd),
                            null,
                            6
                        )
                        val matrix2 = androidx.compose.foundation.layout.s.e(androidx.compose.ui.b_2.e, false)
                        val i4 = composerImpl.P
                        val localMap4 = composerImpl.n()
                        val gradientThumbnailModifier2 = androidx.compose.ui.a_2.c(composer, gradientThumbnailModifier)
                        composerImpl.d0()
                        if (composerImpl.O) {
                            composerImpl.m(referentialEqualityPolicy)
                        } else {
                            composerImpl.n0()
                        }
                        androidx.compose.runtime.b_2.z(composer, matrix2, setMeasurePolicy)
                        androidx.compose.runtime.b_2.z(composer, localMap4, setLocalMap)
                        if (composerImpl.O || composerImpl.N() != i4) {
                            CompositionKeys.updateCompositeKey(i4, composerImpl, i4, setCompositeKeyHash)
                        }
                        androidx.compose.runtime.b_2.z(composer, gradientThumbnailModifier2, setModifier)
                        // The fixed label "批量续费" uses an 11 sp style with a constant colour.
                        ca_2.b(
                            "批量续费", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                            h2_2(androidx.compose.ui.graphics.f0_2.d(4294829215L), TextUnits.sp(11), null, 0L, 0, 0L, 16777212),
                            composer, 6, 1572864, 65534
                        )
                        // The first q(true) closes the gradient node and the second closes the
                        // node with 3 as its value, leaving the outer endPadding node open for the
                        // dot.
                        composerImpl.q(true)
                        composerImpl.q(true)
                        // Loading indicator dot
                        composerImpl.Z(-370427304)
                        // The dot is composed only while isLoadingDevices holds true, and the cast
                        // needs a Boolean. It uses spacing (10) for both g3_2.k values and a
                        // corner radius of 5, half of that.
                        if (homePageModel.isLoadingDevices.value as Boolean) {
                            androidx.compose.foundation.layout.s.a(
                                androidx.compose.foundation.o_2.f(
                                    androidx.compose.ui.draw.i_2.b(
                                        g3_2.k(androidx.compose.foundation.layout.d_2.p(modifier, 1f, 0.0f, 2), spacing, spacing),
                                        CornerShapes.rounded(5f)
                                    ),
                                    androidx.compose.ui.graphics.f0_2.d(4294248710L),
                                    androidx.compose.ui.graphics.f0_2.a
                                ),
                                composer,
                                0
                            )
                        }
                        composerImpl.q(false)
                        // Closes the endPadding node. The q(false) below then ends the
                        // Z(-1014580656) group whether or not the block ran.
                        composerImpl.q(true)
                    }
                    composerImpl.q(false)

                    // Refresh icon
                    composerImpl.Z(-1014503144)
                    // The refresh and menu actions are cached the same way as the selector, keyed
                    // on the HomePageModel, with codes 3 and 4.
                    val refreshChanged = composerImpl.j(homePageModel)
                    var valueN2 = composerImpl.N()
                    if (refreshChanged || valueN2 === empty) {
                        valueN2 = HomePageAction(homePageModel, 3)
                        composerImpl.k0(valueN2)
                    }
                    val onRefresh = valueN2 as Function0<Unit>
                    composerImpl.q(false)
                    val refreshClickableModifier = androidx.compose.foundation.f0_2.c(7, modifier, null, onRefresh, false)
                    val sidePadding = 15f
                    // The refresh icon gets sidePadding (15) as first and third value and spacing
                    // (10) as second and fourth. The menu icon below differs only in taking 10 as
                    // its first value.
                    val refreshModifier = androidx.compose.foundation.layout.d_2.u(refreshClickableModifier, sidePadding, spacing, sidePadding, spacing)
                    com.bumptech.glide.d_2.l(R.mipmap.home_refresh, refreshModifier, null, composer, 0, 4)

                    // Menu icon
                    composerImpl.Z(-1014483570)
                    val menuChanged = composerImpl.j(homePageModel)
                    var valueN3 = composerImpl.N()
                    if (menuChanged || valueN3 === empty) {
                        valueN3 = HomePageAction(homePageModel, 4)
                        composerImpl.k0(valueN3)
                    }
                    val onMenu = valueN3 as Function0<Unit>
                    composerImpl.q(false)
                    val moreModifier = androidx.compose.foundation.layout.d_2.u(
                        androidx.compose.foundation.f0_2.c(7, modifier, null, onMenu, false),
                        spacing, spacing, sidePadding, spacing
                    )
                    com.bumptech.glide.d_2.l(R.mipmap.home_menu, moreModifier, null, composer, 0, 4)
                    // Closes the outermost node opened before the selector, so every element from
                    // the title to the menu icon belongs to it.
                    composerImpl.q(true)
                }
            }
            else -> {
                // The wrapper variant uses the same skip check as variant 0.
                if ((changed and 3) == 2 && (composer as v_2).D()) {
                    composer.T()
                } else {
                    val routeHost = this.homePageModel
                    // Builds a variant-0 HomeContentLambda with the same HomePageModel and
                    // RouteHost in the same slots, and wraps it through b0_2.e under a fixed key,
                    // so both variants read one model.
                    val contentLambda = androidx.compose.runtime.internal.b0_2.e(
                        -1035339281,
                        HomeContentLambda(homePageModel, routeHost, 0),
                        composer
                    )
                    @Suppress("UNUSED_VARIABLE")
                    val appBarHeight = ka_2.a
                    // The wrapped content is the first argument of i0_2.c, next to a value made by
                    // ka_2.e from x_2.i.
                    androidx.compose.material3.i0_2.c(
                        contentLambda, null, null, null, 0.0f, null,
                        ka_2.e(androidx.compose.ui.graphics.x_2.i, composer), null, composer, 6, 190
                    )
                }
            }
        }
    }
}
