/*
 * Renders a search screen through one Function3, and mode picks which body runs. Mode 0 emits a
 * header column with a top image, a rounded search row (icon, a text field bound to searchText, a
 * "搜索" button), a "热门搜索" title, hotSearchItems laid out through DeviceSectionContent, a "常见问题" tag
 * row and a divider. Other modes take the scaffold padding and hand a list-content object, built
 * once from the same searchText and hotSearchItems, to com.bumptech.glide.d_2.o. Every node is
 * emitted the same way: open it, set measure policy, locals, key hash and modifier in that order,
 * then close its groups.
 */
package com.zenbero.app.me

import androidx.compose.foundation.layout.HorizontalAlignElement
import androidx.compose.foundation.layout.LayoutWeightElement
import androidx.compose.foundation.layout.a3_2
import androidx.compose.foundation.layout.c1_2
import androidx.compose.foundation.layout.g3_2
import androidx.compose.foundation.layout.s2_2
import androidx.compose.material.g4
import androidx.compose.material3.l9_2
import androidx.compose.material3.q9_2
import androidx.compose.runtime.t1_2
import androidx.compose.runtime.v_2
import com.zenbero.app.NoOpAction
import com.zenbero.app.R
import com.zenbero.app.SequencedAction
import com.zenbero.app.StateSetterCallback
import com.zenbero.app.feature.device.view.DeviceSectionContent
import nodes.ComposeNodeHelpers
import shapes.CornerRadiusUtils
import theme.AppColors
import widgets.packIntToLong

// Backs the search header item (mode 0) and the list screen body (other modes).
class MeListContent(
    val searchText: t1_2,
    val hotSearchItems: List<String>,
    val mode: Int
) : Function3<Any?, Any?, Any?, Unit> {

    /**
     * Arguments arrive untyped and each branch casts p1, p2 and p3 itself, so a caller that passes
     * other types fails with ClassCastException before anything is emitted.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Unit {
        // Both branches compare the value from composer.N() with this sentinel and build their
        // cached object only on a match; any other value is reused as is.
        val empty = androidx.compose.runtime.n_2.a
        when (mode) {
            0 -> {
                p1 as androidx.compose.foundation.lazy.c_2
                val composer = p2 as v_2
                val changed = (p3 as Number).toInt()
                // With changed = 16, the mask gives 16, and if composer.D() also returns true only
                // composer.T() runs and nothing below is emitted; with changed = 17 the mask gives
                // 17 and the whole header is built.
                if ((changed and 0x11) == 16 && composer.D()) {
                    composer.T()
                } else {
                    // The groups opened from here on are closed near the end by endGroups and the
                    // q(true)/q(false) pairs, so adding or removing a nesting level means changing
                    // its closing calls too.
                    composer.Z(1474550081)
                    val columnPolicy = androidx.compose.foundation.layout.d0_2.a(
                        androidx.compose.foundation.layout.l_2.c,
                        androidx.compose.ui.b_2.n,
                        composer,
                        0
                    )
                    // The hash is read before the node exists so that it can be compared with
                    // composer.N() once the node is set up; the update helper runs only when
                    // composer.O is true or the two values differ.
                    val columnHash = composer.P
                    val columnLocals = composer.n()
                    val modifier = androidx.compose.ui.p_2.a
                    val columnModifier = androidx.compose.ui.a_2.c(composer, modifier)
                    val nodeConstructor = androidx.compose.ui.node.q.b
                    // composer.O picks between passing nodeConstructor to composer.m and calling
                    // composer.n0; the row, the button box and the tag row repeat this same
                    // branch.
                    composer.d0()
                    if (composer.O) {
                        composer.m(nodeConstructor)
                    } else {
                        composer.n0()
                    }
                    // These four setters are fetched once here and reused for every node below,
                    // and they are always applied in the order measure policy, locals, key hash,
                    // modifier.
                    val setMeasurePolicy = androidx.compose.ui.node.q.f
                    androidx.compose.runtime.b_2.z(composer, columnPolicy, setMeasurePolicy)
                    val setLocals = androidx.compose.ui.node.q.e
                    androidx.compose.runtime.b_2.z(composer, columnLocals, setLocals)
                    val setCompositeKeyHash = androidx.compose.ui.node.q.g
                    if (composer.O || composer.N() != columnHash) {
                        ComposeNodeHelpers.updateCompositeKeyHash(columnHash, composer, columnHash, setCompositeKeyHash)
                    }
                    val setModifier = androidx.compose.ui.node.q.d
                    androidx.compose.runtime.b_2.z(composer, columnModifier, setModifier)
                    com.bumptech.glide.d_2.l(R.mipmap.question_top, null, null, composer, 0, 6)
                    // The value 15 is shared by the outer inset, the button corner radius, the
                    // hot-title start inset, the hot-list side padding, the tag icon start inset
                    // and the divider insets, so changing it moves all of them together.
                    val margin = 15f
                    val padded = androidx.compose.foundation.layout.d_2.r(modifier, margin)
                    // The value 30 is both the corner radius of the search row and the height of
                    // the search button.
                    val searchHeight = 30f
                    val clipped = androidx.compose.ui.draw.i_2.b(padded, CornerRadiusUtils.rounded(searchHeight))
                    val inputBackground = AppColors.inputBackground
                    val rectangleShape = androidx.compose.ui.graphics.f0_2.a
                    val background = androidx.compose.foundation.o_2.f(clipped, inputBackground, rectangleShape)
                    // The value 10 sets the row's side insets, the spacing between hot-search
                    // items and the hot list's top padding.
                    val innerPadding = 10f
                    val rowModifier = androidx.compose.foundation.layout.d_2.v(
                        background, innerPadding, 0f, innerPadding, 0f, 10
                    )
                    composer.Z(1889542717)
                    val horizontalStart = androidx.compose.foundation.layout.l_2.a
                    val centerVertically = androidx.compose.ui.b_2.k
                    val rowPolicy = a3_2.b(horizontalStart, centerVertically, composer, 0)
                    val rowHash = composer.P
                    val rowLocals = composer.n()
                    val rowMaterialized = androidx.compose.ui.a_2.c(composer, rowModifier)
                    composer.d0()
                    if (composer.O) {
                        composer.m(nodeConstructor)
                    } else {
                        composer.n0()
                    }
                    androidx.compose.runtime.b_2.z(composer, rowPolicy, setMeasurePolicy)
                    androidx.compose.runtime.b_2.z(composer, rowLocals, setLocals)
                    if (composer.O || composer.N() != rowHash) {
                        ComposeNodeHelpers.updateCompositeKeyHash(rowHash, composer, rowHash, setCompositeKeyHash)
                    }
                    androidx.compose.runtime.b_2.z(composer, rowMaterialized, setModifier)
                    com.bumptech.glide.d_2.l(R.mipmap.question_search, null, null, composer, 0, 6)
                    val fieldPadding = androidx.compose.foundation.layout.d_2.r(modifier, 0f)
                    if (!(1.0f > 0.0)) {
                        throw IllegalArgumentException("invalid weight 1.0; must be greater than zero")
                    }
                    // A weight of 1.0 with fill set to true gives the text field the row width
                    // left over after the search icon and the 56-wide button.
                    val weighted = fieldPadding.j(
                        LayoutWeightElement(true, 1.0f.coerceAtMost(Float.MAX_VALUE))
                    )
                    val transparent = androidx.compose.ui.graphics.x_2.i
                    val textColor = AppColors.textPrimary
                    // The text colour goes first, then the same inputBackground used for the row
                    // background in three slots and transparent in the remaining three.
                    val fieldColors = l9_2.d(
                        textColor,
                        inputBackground,
                        inputBackground,
                        inputBackground,
                        transparent,
                        transparent,
                        transparent,
                        composer,
                        2147469198
                    )
                    // searchText must hold a String; any other value throws ClassCastException
                    // here.
                    val query = searchText.value as String
                    composer.Z(-1624957796)
                    // The setter callback is built only when the slot returns the sentinel, so
                    // later calls reuse the first StateSetterCallback, and that callback stays
                    // bound to the searchText it was built with.
                    var onQueryChange = composer.N()
                    if (onQueryChange == empty) {
                        onQueryChange = StateSetterCallback(searchText, 11)
                        composer.k0(onQueryChange)
                    }
                    composer.q(false)
                    // The field gets the current query, the cached callback, the weighted
                    // modifier, MeInputSingletons.searchFieldContent and the colours above; the
                    // other arguments are left null, false or 0.
                    q9_2.a(
                        query,
                        onQueryChange as Function1<Any?, Any?>,
                        weighted,
                        false,
                        false,
                        null,
                        null,
                        MeInputSingletons.searchFieldContent,
                        null,
                        null,
                        null,
                        null,
                        null,
                        false,
                        null,
                        null,
                        null,
                        false,
                        0,
                        0,
                        null,
                        null,
                        fieldColors,
                        composer,
                        12582960,
                        0,
                        0,
                        4194168
                    )
                    // The button is 56 by 30 with a corner radius of 15, half its height, so with
                    // these numbers both short ends come out fully rounded.
                    val searchButtonShape = androidx.compose.ui.draw.i_2.b(
                        g3_2.k(modifier, 56f, searchHeight),
                        CornerRadiusUtils.rounded(margin)
                    )
                    composer.Z(-142655216)
                    // The button's click action is SequencedAction(NoOpAction) and does not
                    // involve searchText, so the query typed above is not read by this code.
                    val searchButton = androidx.compose.foundation.f0_2.c(
                        7,
                        androidx.compose.foundation.o_2.f(searchButtonShape, AppColors.primary, rectangleShape),
                        null,
                        SequencedAction(NoOpAction),
                        false
                    )
                    // The box that holds the "搜索" label uses alignment b_2.e and is emitted with
                    // the same open, set and close sequence as the column and row.
                    val boxPolicy = androidx.compose.foundation.layout.s.e(androidx.compose.ui.b_2.e, false)
                    val boxHash = composer.P
                    val boxLocals = composer.n()
                    val boxMaterialized = androidx.compose.ui.a_2.c(composer, searchButton)
                    composer.d0()
                    if (composer.O) {
                        composer.m(nodeConstructor)
                    } else {
                        composer.n0()
                    }
                    androidx.compose.runtime.b_2.z(composer, boxPolicy, setMeasurePolicy)
                    androidx.compose.runtime.b_2.z(composer, boxLocals, setLocals)
                    if (composer.O || composer.N() != boxHash) {
                        ComposeNodeHelpers.updateCompositeKeyHash(boxHash, composer, boxHash, setCompositeKeyHash)
                    }
                    androidx.compose.runtime.b_2.z(composer, boxMaterialized, setModifier)
                    // The button label is drawn in colour x_2.e; the remaining text arguments stay
                    // at their null or zero values.
                    g4.b(
                        "搜索",
                        null,
                        androidx.compose.ui.graphics.x_2.e,
                        0L,
                        null,
                        null,
                        null,
                        0L,
                        null,
                        null,
                        0L,
                        0,
                        false,
                        0,
                        0,
                        null,
                        null,
                        composer,
                        390,
                        0,
                        131066
                    )
                    // This call comes right after the button label so that the hot-search title
                    // below is emitted outside the button box and the search row.
                    ComposeNodeHelpers.endGroups(composer, true, false, true, false)
                    val startAlignment = androidx.compose.ui.b_2.m
                    // Start alignment comes from a HorizontalAlignElement on this child because
                    // the column itself was built with b_2.n; the title is also inset 15 from the
                    // start.
                    val hotTitleModifier = androidx.compose.foundation.layout.d_2.v(
                        modifier, margin, 0f, 0f, 0f, 14
                    ).j(HorizontalAlignElement(startAlignment))
                    val hotTitleSize = packIntToLong(14)
                    g4.b(
                        "热门搜索",
                        hotTitleModifier,
                        AppColors.textSecondary,
                        hotTitleSize,
                        null,
                        null,
                        null,
                        0L,
                        null,
                        null,
                        0L,
                        0,
                        false,
                        0,
                        0,
                        null,
                        null,
                        composer,
                        3462,
                        0,
                        131056
                    )
                    // The hot list fills the width and is padded 15 on the sides, 10 on top and 20
                    // at the bottom; hotSearchItems goes to DeviceSectionContent with mode 3,
                    // wrapped by b0_2.e with its own key.
                    c1_2.a(
                        androidx.compose.foundation.layout.d_2.u(g3_2.c(modifier, 1.0f), margin, innerPadding, margin, 20f),
                        androidx.compose.foundation.layout.l_2.g(innerPadding),
                        null,
                        0,
                        0,
                        null,
                        androidx.compose.runtime.internal.b0_2.e(300300809, DeviceSectionContent(hotSearchItems, 3), composer),
                        composer,
                        1572912,
                        60
                    )
                    // The tag row is aligned to the start the same way as the hot title and
                    // repeats the row policy used for the search row.
                    val alignElement = HorizontalAlignElement(startAlignment)
                    composer.Z(1889542717)
                    val tagRowPolicy = a3_2.b(horizontalStart, centerVertically, composer, 0)
                    val tagRowHash = composer.P
                    val tagRowLocals = composer.n()
                    val tagRowMaterialized = androidx.compose.ui.a_2.c(composer, alignElement)
                    composer.d0()
                    if (composer.O) {
                        composer.m(nodeConstructor)
                    } else {
                        composer.n0()
                    }
                    androidx.compose.runtime.b_2.z(composer, tagRowPolicy, setMeasurePolicy)
                    androidx.compose.runtime.b_2.z(composer, tagRowLocals, setLocals)
                    if (composer.O || composer.N() != tagRowHash) {
                        ComposeNodeHelpers.updateCompositeKeyHash(tagRowHash, composer, tagRowHash, setCompositeKeyHash)
                    }
                    androidx.compose.runtime.b_2.z(composer, tagRowMaterialized, setModifier)
                    // The tag icon sits 15 from the start with 6 before the "常见问题" text, which is
                    // drawn in textPrimary at size 15.
                    com.bumptech.glide.d_2.l(
                        R.mipmap.queston_tag,
                        androidx.compose.foundation.layout.d_2.v(modifier, margin, 0f, 6f, 0f, 10),
                        null,
                        composer,
                        48,
                        4
                    )
                    g4.b(
                        "常见问题",
                        null,
                        textColor,
                        packIntToLong(15),
                        null,
                        androidx.compose.ui.text.font.n_2.h,
                        null,
                        0L,
                        null,
                        null,
                        0L,
                        0,
                        false,
                        0,
                        0,
                        null,
                        null,
                        composer,
                        200070,
                        0,
                        131026
                    )
                    // This pair closes the tag row, so the divider that follows is emitted back in
                    // the outer column.
                    composer.q(true)
                    composer.q(false)
                    // The divider is inset 15 on start, top and end, but not at the bottom.
                    androidx.compose.material.j_2.b(
                        androidx.compose.foundation.layout.d_2.v(modifier, margin, margin, margin, 0f, 8),
                        AppColors.divider,
                        0f,
                        0f,
                        composer,
                        48,
                        12
                    )
                    // This final pair closes the column, which leaves the group nesting as it was
                    // before the header began.
                    composer.q(true)
                    composer.q(false)
                }
            }

            else -> {
                // This body receives the padding object as p1 instead of a list scope, so it must
                // be called with an s2_2 value.
                val padding = p1 as s2_2
                val composer = p2 as v_2
                val changed = (p3 as Number).toInt()
                // If neither low bit of changed is set, the result of composer.h(padding) adds 4
                // or 2; for example changed = 16 with h false gives dirty = 18.
                val dirty = if ((changed and 6) == 0) changed or (if (composer.h(padding)) 4 else 2) else changed
                // With dirty = 18 the mask gives 18, so when composer.D() is true only
                // composer.T() runs; dirty = 20 gives 16 and the list is emitted.
                if ((dirty and 0x13) == 18 && composer.D()) {
                    composer.T()
                } else {
                    // The incoming padding is applied to the base modifier so the list starts
                    // inside the scaffold's insets.
                    val modifier = androidx.compose.foundation.layout.d_2.q(androidx.compose.ui.p_2.a, padding)
                    composer.Z(-1416019195)
                    // The list content object is created once from searchText and hotSearchItems
                    // and then reused from the slot on every later call.
                    var listContent = composer.N()
                    if (listContent == empty) {
                        listContent = androidx.navigation.compose.z_2(13, searchText, hotSearchItems)
                        composer.k0(listContent)
                    }
                    composer.q(false)
                    // Only the modifier and the cached list content are supplied here; the other
                    // arguments keep their null or false defaults.
                    com.bumptech.glide.d_2.o(
                        modifier,
                        null,
                        null,
                        false,
                        null,
                        null,
                        null,
                        false,
                        listContent as Function1<Any?, Any?>,
                        composer,
                        100663296,
                        254
                    )
                }
            }
        }
    }
}
