/*
 * Runs one of many composable bodies behind a single two-argument function. The constructor stores
 * an index and two untyped payloads, and invoke casts the payloads to the types its chosen branch
 * needs before emitting that branch's content. Every branch begins with the same skip check on the
 * composer and the low bits of p2. Layout branches follow one fixed setup order, and their click
 * or input handlers are kept in composer slots and rebuilt only when a captured value changes.
 * Each Z call is matched by a later q(false), and each d0() block ends with q(true).
 */
package androidx.navigation.compose

import android.content.Context
import androidx.compose.foundation.layout.a3_2
import androidx.compose.foundation.layout.g3_2
import androidx.compose.foundation.text.a2_2
import androidx.compose.foundation.text.z1_2
import androidx.compose.material.g4
import androidx.compose.material3.ca_2
import androidx.compose.material3.ka_2
import androidx.compose.material3.l9_2
import androidx.compose.material3.q9_2
import androidx.compose.runtime.t1_2
import androidx.compose.runtime.w3_2
import androidx.compose.runtime.x1_2
import com.zenbero.app.R
import com.zenbero.app.core.component.dialog.LazyListItemsBuilder
import com.zenbero.app.home.group.GroupDetailModel
import com.zenbero.app.me.MePageModel
import com.zenbero.app.me.change.DevicesAuthorizeOrTransferModel
import com.zenbero.app.me.change.SelectDevicesModel
import com.zenbero.app.me.change.TransferHistoryModel
import com.zenbero.app.StateSetterCallback
import com.zenbero.app.FocusClearKeyboardAction
import com.zenbero.app.PageContentLambda
import com.zenbero.app.core.ui.refresh.ComposeContentLambda
import com.zenbero.app.me.change.DevicesAuthorizeAction
import com.zenbero.app.me.change.TransferHistoryLambda
import com.zenbero.app.me.change.ReplacementComposables
import com.zenbero.app.me.InputFieldLambda
import com.zenbero.app.personCenter.PersonCenterUi
import com.zenbero.app.feature.platform.fileupload.view.AppBarContent
import com.zenbero.app.RouteNavigationAction

/**
 * Composable content lambdas gathered into one class; [a] selects which body [invoke] runs.
 */
class p_2 : Function2<Any?, Any?, Unit> {
    /**
     * Branch selector, read once at the start of invoke. Values 0 to 15 each pick a case below.
     * Any other value, such as 16 or -1, falls to the final else branch, which shows text from a
     * String or a resource id.
     */
    @JvmField
    val a: Int

    /**
     * b and c are untyped payloads whose meaning depends on a. Each branch casts them itself, so a
     * payload of the wrong type fails with ClassCastException only when invoke runs, never at
     * construction. For index 2, b holds the animation scope and c the entry.
     */
    @JvmField
    val b: Any?

    @JvmField
    val c: Any?

    constructor(entry: q2.k_2, scope: androidx.compose.animation.n_2) {
        // Fixes the index at 2, the only branch that casts c to q2.k_2 and b to
        // androidx.compose.animation.n_2. The entry goes into c and the scope into b, which is the
        // crosswise order that branch 2 reads them in.
        a = 2
        c = entry
        b = scope
    }

    /**
     * General form used for every branch other than the scope-and-entry one. Nothing checks that
     * first and second fit the index, so callers must pass the types the chosen branch casts to.
     * For example, index 15 expects a String? first and an androidx.compose.ui.graphics.x_2?
     * second.
     */
    constructor(index: Int, first: Any?, second: Any?) {
        this.a = index
        this.b = first
        this.c = second
    }

    /**
     * The suppression covers only the generic casts to Function0, Function1 and Map. The plain
     * casts still throw at once when a payload has another type.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?, p2: Any?) {
        // The index is copied once, so the branch chosen cannot change during this call. In every
        // branch p1 must be the composer and p2 a Number; anything else throws before any content
        // is emitted.
        val index = this.a
        // These alignments, the base modifier and the empty marker are read once before the switch
        // and shared by several branches. empty is compared against values returned by N() to tell
        // whether a handler must be built for the first time.
        val verticalAlignment = androidx.compose.ui.b_2.k
        val horizontalAlignment = androidx.compose.ui.b_2.n
        val modifier = androidx.compose.ui.p_2.a
        val empty = androidx.compose.runtime.n_2.a
        val second = c
        val first = b
        // Each branch opens with the same guard. When p2 and 3 equals 2 and the composer's D()
        // returns true, only T() is called and the body is not run. For example, p2 = 6 gives 6
        // and 3 = 2, so D() decides; p2 = 1 gives 1, so the body always runs.
        when (index) {
            // Hands the entry in c to the g function held by the s instance in b, passing 0 as the
            // last argument.
            0 -> {
                val composer = p1 as androidx.compose.runtime.o_2
                if (((p2 as Number).toInt() and 3) == 2 && (composer as androidx.compose.runtime.v_2).D()) {
                    (composer as androidx.compose.runtime.v_2).T()
                } else {
                    (first as s).g.invoke(second as q2.k_2, composer, 0)
                }
            }
            // Passes b as a saveable e_2 and c as an internal u_2 to o4.f.q, with 0 as flags. A
            // mismatched payload throws at the cast.
            1 -> {
                val composer = p1 as androidx.compose.runtime.o_2
                if (((p2 as Number).toInt() and 3) == 2 && (composer as androidx.compose.runtime.v_2).D()) {
                    (composer as androidx.compose.runtime.v_2).T()
                } else {
                    o4.f.q(
                        first as androidx.compose.runtime.saveable.e_2,
                        second as androidx.compose.runtime.internal.u_2,
                        composer,
                        0
                    )
                }
            }
            // Reached through the two-argument constructor. The content to show comes from the
            // destination stored inside the entry, not from b.
            2 -> {
                val composer = p1 as androidx.compose.runtime.o_2
                val intValue = (p2 as Number).toInt()
                val entry = second as q2.k_2
                if ((intValue and 3) == 2 && (composer as androidx.compose.runtime.v_2).D()) {
                    (composer as androidx.compose.runtime.v_2).T()
                } else {
                    // entry.b must be a g_2. Its f receives the scope, the same entry and the
                    // composer, so the content sees both the scope and the entry it came from.
                    val destination = entry.b
                    (destination as g_2).f.invoke(first as androidx.compose.animation.n_2, entry, composer, 0)
                }
            }
            // Title with an optional subtitle under it, laid out with columnPolicy inside a
            // full-width modifier.
            3 -> {
                val composer = p1 as androidx.compose.runtime.o_2
                if (((p2 as Number).toInt() and 3) == 2 && (composer as androidx.compose.runtime.v_2).D()) {
                    (composer as androidx.compose.runtime.v_2).T()
                } else {
                    val baseModifier = androidx.compose.ui.p_2.a
                    // The 1.0f argument is the only difference from baseModifier. baseModifier
                    // itself is used again, unchanged, for the subtitle's own modifier.
                    val fillModifier = g3_2.c(baseModifier, 1.0f)
                    val title = first as String
                    val subtitle = second as String?
                    val columnPolicy = androidx.compose.foundation.layout.d0_2.a(
                        androidx.compose.foundation.layout.l_2.c,
                        horizontalAlignment, composer, 48
                    )
                    val composerImpl = composer as androidx.compose.runtime.v_2
                    val keyHash = composerImpl.P
                    val localMap = composerImpl.n()
                    val materialized = androidx.compose.ui.a_2.c(composer, fillModifier)
                    val factory = androidx.compose.ui.node.q.b
                    // Setup order shared by every layout block here. First d0(), then m(factory)
                    // when O is true or n0() otherwise. Next come the policy, the local map, the
                    // key hash and the materialized modifier through b_2.z. Every block keeps this
                    // order and closes with q(true).
                    composerImpl.d0()
                    if (composerImpl.O) {
                        composerImpl.m(factory)
                    } else {
                        composerImpl.n0()
                    }
                    androidx.compose.runtime.b_2.z(composer, columnPolicy, androidx.compose.ui.node.q.f)
                    androidx.compose.runtime.b_2.z(composer, localMap, androidx.compose.ui.node.q.e)
                    val setKeyHash = androidx.compose.ui.node.q.g
                    // The key hash is written only when O is true or N() returns a value different
                    // from keyHash, so an unchanged hash is not written again on later passes.
                    if (composerImpl.O || composerImpl.N() != keyHash) {
                        a1.e_2.u(keyHash, composerImpl, keyHash, setKeyHash)
                    }
                    androidx.compose.runtime.b_2.z(composer, materialized, androidx.compose.ui.node.q.d)
                    // The title uses size argument 20 and the subtitle 14. Both take textColor
                    // from ra.a_2.h, so changing that value changes both lines.
                    val fontSize = o4.c_2.y(20)
                    val textColor = ra.a_2.h
                    ca_2.b(
                        title, null, textColor, fontSize, null, androidx.compose.ui.text.font.n_2.h, null, 0L, null,
                        null, 0L, 0, false, 0, 0, null, null, composer, 200064, 0, 131026
                    )
                    // Z(-1713264071) and the q(false) after the subtitle bracket the optional
                    // part. Keep both calls in place even if the condition changes, so the pairs
                    // stay balanced whichever way the condition goes.
                    composerImpl.Z(-1713264071)
                    // Only null is tested, so an empty or blank subtitle is still passed to
                    // ca_2.b.
                    if (subtitle != null) {
                        ca_2.b(
                            subtitle, androidx.compose.foundation.layout.d_2.v(baseModifier, 0.0f, 10f, 0.0f, 0.0f, 13),
                            textColor, o4.c_2.y(14), null, null, null, 0L, null,
                            androidx.compose.ui.text.style.i_2(3), 0L, 0, false, 0, 0, null, null, composer, 3504, 0,
                            130544
                        )
                    }
                    composerImpl.q(false)
                    // Closes the layout block opened by d0() above, after both texts have been
                    // emitted into it.
                    composerImpl.q(true)
                }
            }
            // Optional icon, then the d_2.e element, then a label, in a block laid out with
            // rowPolicy.
            4 -> {
                val composer = p1 as androidx.compose.runtime.o_2
                if (((p2 as Number).toInt() and 3) == 2 && (composer as androidx.compose.runtime.v_2).D()) {
                    (composer as androidx.compose.runtime.v_2).T()
                } else {
                    // iconRes may be null. The glide d_2.l call at 180 runs only for a non-null
                    // id, inside the Z(1631892093) and q(false) pair.
                    val iconRes = first as Int?
                    val rowPolicy = a3_2.b(androidx.compose.foundation.layout.l_2.a, verticalAlignment, composer, 48)
                    val composerImpl = composer as androidx.compose.runtime.v_2
                    val keyHash = composerImpl.P
                    val localMap = composerImpl.n()
                    val materialized = androidx.compose.ui.a_2.c(composer, modifier)
                    val factory = androidx.compose.ui.node.q.b
                    composerImpl.d0()
                    if (composerImpl.O) {
                        composerImpl.m(factory)
                    } else {
                        composerImpl.n0()
                    }
                    androidx.compose.runtime.b_2.z(composer, rowPolicy, androidx.compose.ui.node.q.f)
                    androidx.compose.runtime.b_2.z(composer, localMap, androidx.compose.ui.node.q.e)
                    val setKeyHash = androidx.compose.ui.node.q.g
                    if (composerImpl.O || composerImpl.N() != keyHash) {
                        a1.e_2.u(keyHash, composerImpl, keyHash, setKeyHash)
                    }
                    androidx.compose.runtime.b_2.z(composer, materialized, androidx.compose.ui.node.q.d)
                    composerImpl.Z(1631892093)
                    if (iconRes != null) {
                        com.bumptech.glide.d_2.l(iconRes, null, null, composer, 0, 6)
                    }
                    composerImpl.q(false)
                    // Runs whether or not iconRes was null, so it always comes between the icon
                    // position and the label.
                    androidx.compose.foundation.layout.d_2.e(composer, g3_2.n(modifier, 8f))
                    // The label is either second itself or is built from a map. Any other type of
                    // second throws ClassCastException at the Map cast.
                    val label: String
                    if (second is String) {
                        label = second
                    } else {
                        // Example: with nick "Pad" and deviceCount "3", the builder holds "Pad("
                        // before x1_2.h receives it with "3" and ')'. A missing nick key returns
                        // null, and StringBuilder appends the text "null" in its place.
                        val builder = StringBuilder()
                        val map = second as Map<String, String>
                        label = x1_2.h(
                            builder.append(map["nick"]).append('('),
                            map["deviceCount"], ')'
                        )
                    }
                    ca_2.b(
                        label, null, androidx.compose.ui.graphics.x_2.e, 0L, null, null, null, 0L, null, null, 0L,
                        0, false, 0, 0, null, null, composer, 384, 0, 131066
                    )
                    composerImpl.q(true)
                }
            }
            // A panel with a header and a fixed-height list of accounts. Both share an outer block
            // whose shape comes from a 20f corner value.
            5 -> {
                val composer = p1 as androidx.compose.runtime.o_2
                if (((p2 as Number).toInt() and 3) == 2 && (composer as androidx.compose.runtime.v_2).D()) {
                    (composer as androidx.compose.runtime.v_2).T()
                } else {
                    val fillModifier = g3_2.c(modifier, 1.0f)
                    val corner = 20f
                    // The corner value 20f goes to the first two arguments of p.f.c and 0.0f to
                    // the next two. The result passes through i_2.b, which becomes the outer
                    // block's modifier.
                    val clipped = androidx.compose.ui.draw.i_2.b(fillModifier, p.f.c(corner, corner, 0.0f, 0.0f, 12))
                    val accounts = first as List<*>
                    // An unchecked cast. A Function1 with other parameter types passes here and
                    // fails only when the list calls it with an item.
                    val onItemClick = second as Function1<Any?, Unit>
                    val composerImpl = composer as androidx.compose.runtime.v_2
                    // This group opens before both layout blocks and is closed by the last
                    // q(false) in the branch, after both blocks have closed.
                    composerImpl.Z(1474550081)
                    val columnPolicy = androidx.compose.foundation.layout.d0_2.a(
                        androidx.compose.foundation.layout.l_2.c,
                        horizontalAlignment, composerImpl, 0
                    )
                    val keyHash = composerImpl.P
                    val localMap = composerImpl.n()
                    val materialized = androidx.compose.ui.a_2.c(composerImpl, clipped)
                    val factory = androidx.compose.ui.node.q.b
                    composerImpl.d0()
                    if (composerImpl.O) {
                        composerImpl.m(factory)
                    } else {
                        composerImpl.n0()
                    }
                    val setPolicy = androidx.compose.ui.node.q.f
                    androidx.compose.runtime.b_2.z(composerImpl, columnPolicy, setPolicy)
                    val setLocalMap = androidx.compose.ui.node.q.e
                    androidx.compose.runtime.b_2.z(composerImpl, localMap, setLocalMap)
                    val setKeyHash = androidx.compose.ui.node.q.g
                    if (composerImpl.O || composerImpl.N() != keyHash) {
                        a1.e_2.u(keyHash, composerImpl, keyHash, setKeyHash)
                    }
                    val setModifier = androidx.compose.ui.node.q.d
                    androidx.compose.runtime.b_2.z(composerImpl, materialized, setModifier)
                    val boxModifier = g3_2.c(modifier, 1.0f)
                    val boxPolicy = androidx.compose.foundation.layout.s.e(androidx.compose.ui.b_2.a, false)
                    val boxKeyHash = composerImpl.P
                    val boxLocalMap = composerImpl.n()
                    val boxMaterialized = androidx.compose.ui.a_2.c(composerImpl, boxModifier)
                    // A second d0() before the first block closes, so this inner block is nested
                    // in the outer one. It reuses the same factory and setters and its own key
                    // hash, local map and modifier.
                    composerImpl.d0()
                    if (composerImpl.O) {
                        composerImpl.m(factory)
                    } else {
                        composerImpl.n0()
                    }
                    androidx.compose.runtime.b_2.z(composerImpl, boxPolicy, setPolicy)
                    androidx.compose.runtime.b_2.z(composerImpl, boxLocalMap, setLocalMap)
                    if (composerImpl.O || composerImpl.N() != boxKeyHash) {
                        a1.e_2.u(boxKeyHash, composerImpl, boxKeyHash, setKeyHash)
                    }
                    androidx.compose.runtime.b_2.z(composerImpl, boxMaterialized, setModifier)
                    val fontSize = o4.c_2.y(20)
                    val titleColor = androidx.compose.ui.graphics.x_2.b
                    val fontWeight = androidx.compose.ui.text.font.n_2.h
                    val boxAlignment = androidx.compose.ui.b_2.e
                    // The header string is drawn inside the inner block, with its modifier built
                    // from y_2.a.a(modifier, boxAlignment) and then d_2.t.
                    ca_2.b(
                        "\u6700\u8fd1\u767b\u5f55\u7684\u8d26\u53f7",
                        androidx.compose.foundation.layout.d_2.t(
                            androidx.compose.foundation.layout.y_2.a.a(modifier, boxAlignment), 0.0f, 15f, 1
                        ),
                        titleColor, fontSize, null, fontWeight, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                        null, composerImpl, 200070, 0, 131024
                    )
                    // Closes only the inner block. The outer block stays open, so the list below
                    // becomes its second child.
                    composerImpl.q(true)
                    // The list modifier is built from a full-width modifier with 250f passed to
                    // g3_2.e, so the list height does not depend on the number of accounts.
                    val listModifier = g3_2.e(g3_2.c(modifier, 1.0f), 250f)
                    composerImpl.Z(-2075110170)
                    // `or` evaluates both j(accounts) and h(onItemClick) on every pass, unlike
                    // `||`, which would skip the second check once the first is true.
                    val changed = composerImpl.j(accounts) or composerImpl.h(onItemClick)
                    var listContent = composerImpl.N()
                    // The builder is rebuilt when either input changed or the slot still holds the
                    // empty marker; otherwise the builder from N() is reused. Example: a new list
                    // instance with the same callback still causes a rebuild.
                    if (changed || listContent === empty) {
                        listContent = LazyListItemsBuilder(1, onItemClick, accounts)
                        composerImpl.k0(listContent)
                    }
                    val listContentFunction = listContent as Function1<Any?, Unit>
                    composerImpl.q(false)
                    com.bumptech.glide.d_2.o(
                        listModifier, null, null, false, null, null, null, false, listContentFunction,
                        composerImpl, 6, 254
                    )
                    // Closes the outer block, then ends the Z(1474550081) group from the start of
                    // the branch.
                    composerImpl.q(true)
                    composerImpl.q(false)
                }
            }
            // first must be a Function0 and is passed to o4.b_2.e. second is wrapped in
            // AppBarContent variant 0, and the title string is a literal.
            6 -> {
                val composer = p1 as androidx.compose.runtime.o_2
                if (((p2 as Number).toInt() and 3) == 2 && (composer as androidx.compose.runtime.v_2).D()) {
                    (composer as androidx.compose.runtime.v_2).T()
                } else {
                    ka_2.a
                    o4.b_2.e(
                        null, "添加文件", ka_2.e(androidx.compose.ui.graphics.x_2.e, composer),
                        androidx.compose.runtime.internal.b0_2.e(
                            1879168943,
                            AppBarContent(second as androidx.activity.compose.k_2, 0), composer
                        ),
                        first as Function0<Unit>, false, 0L, null, composer, 24624, 453
                    )
                }
            }
            // Reads the model's title state, whose value must be a String or the cast throws. The
            // model is also wrapped in PageContentLambda(10, model) and passed to d_2.d with the
            // nav controller from first.
            7 -> {
                val composer = p1 as androidx.compose.runtime.o_2
                val intValue = (p2 as Number).toInt()
                val model = second as GroupDetailModel
                if ((intValue and 3) == 2 && (composer as androidx.compose.runtime.v_2).D()) {
                    (composer as androidx.compose.runtime.v_2).T()
                } else {
                    com.bumptech.glide.d_2.d(
                        first as q2.d0_2,
                        (model.title as w3_2<*>).value as String,
                        null,
                        androidx.compose.runtime.internal.b0_2.e(-2125989381, PageContentLambda(10, model), composer),
                        composer,
                        3072,
                        4
                    )
                }
            }
            // A heading, a text field bound to remarkState and a hint line, all laid out in one
            // block with columnPolicy.
            8 -> {
                val composer = p1 as androidx.compose.runtime.o_2
                if (((p2 as Number).toInt() and 3) == 2 && (composer as androidx.compose.runtime.v_2).D()) {
                    (composer as androidx.compose.runtime.v_2).T()
                } else {
                    // The same remarkState supplies the field value at 357 and is captured by the
                    // setter callback built below.
                    val remarkState = first as t1_2
                    val focusManager = second as androidx.compose.ui.focus.i_2
                    val columnPolicy = androidx.compose.foundation.layout.d0_2.a(
                        androidx.compose.foundation.layout.l_2.c,
                        horizontalAlignment, composer, 48
                    )
                    val composerImpl = composer as androidx.compose.runtime.v_2
                    val keyHash = composerImpl.P
                    val localMap = composerImpl.n()
                    val baseModifier = androidx.compose.ui.p_2.a
                    val materialized = androidx.compose.ui.a_2.c(composer, baseModifier)
                    val factory = androidx.compose.ui.node.q.b
                    composerImpl.d0()
                    if (composerImpl.O) {
                        composerImpl.m(factory)
                    } else {
                        composerImpl.n0()
                    }
                    androidx.compose.runtime.b_2.z(composer, columnPolicy, androidx.compose.ui.node.q.f)
                    androidx.compose.runtime.b_2.z(composer, localMap, androidx.compose.ui.node.q.e)
                    val setKeyHash = androidx.compose.ui.node.q.g
                    if (composerImpl.O || composerImpl.N() != keyHash) {
                        a1.e_2.u(keyHash, composerImpl, keyHash, setKeyHash)
                    }
                    androidx.compose.runtime.b_2.z(composer, materialized, androidx.compose.ui.node.q.d)
                    val fontSize = o4.c_2.y(20)
                    val textColor = ra.a_2.h
                    g4.b(
                        "\u8bf7\u8f93\u5165\u5907\u6ce8\u540d", null, textColor, fontSize, null,
                        androidx.compose.ui.text.font.n_2.h, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                        null, composer, 200064, 0, 131026
                    )
                    // Read on every pass, so the field shows the state's current value. A value
                    // that is not a String throws ClassCastException.
                    val value = remarkState.value as String
                    composerImpl.Z(1444047657)
                    // Built only when the slot holds the empty marker, with no change check. It
                    // keeps the remarkState it captured first, even if a different state is passed
                    // in later.
                    var onValueChange = composerImpl.N()
                    if (onValueChange === empty) {
                        onValueChange = StateSetterCallback(remarkState, 12)
                        composerImpl.k0(onValueChange)
                    }
                    val onValueChangeFunction = onValueChange as Function1<Any?, Unit>
                    composerImpl.q(false)
                    val fieldModifier = g3_2.c(
                        androidx.compose.foundation.layout.d_2.v(baseModifier, 0.0f, 15f, 0.0f, 0f, 5),
                        1.0f
                    )
                    val placeholder = androidx.compose.runtime.internal.b0_2.e(
                        -2045911218,
                        InputFieldLambda(4), composer
                    )
                    val keyboardOptions = a2_2(0, 7, 119)
                    composerImpl.Z(1444067467)
                    // Unlike the value setter, the keyboard handler is rebuilt whenever
                    // j(focusManager) reports a change, so it always captures the current focus
                    // manager.
                    val focusChanged = composerImpl.j(focusManager)
                    var onKeyboardAction = composerImpl.N()
                    if (focusChanged || onKeyboardAction === empty) {
                        onKeyboardAction = FocusClearKeyboardAction(focusManager, 2)
                        composerImpl.k0(onKeyboardAction)
                    }
                    val onKeyboardActionFunction = onKeyboardAction as Function1<Any?, Unit>
                    composerImpl.q(false)
                    // The cached handler is wrapped by z1_2 with null and 62 and passed to q9_2.a
                    // as the keyboard actions.
                    val keyboardActions = z1_2(onKeyboardActionFunction, null, 62)
                    l9_2.a
                    // accentColor fills three of the color arguments to l9_2.d and clearColor
                    // three more, after textColor, which is the same value used for the heading.
                    val accentColor = ra.a_2.k
                    val clearColor = androidx.compose.ui.graphics.x_2.i
                    q9_2.a(
                        value, onValueChangeFunction, fieldModifier, false, false, null, null, placeholder, null,
                        null, null, null, null, false, null, keyboardOptions, keyboardActions, false, 0, 0, null,
                        null,
                        l9_2.d(
                            textColor, accentColor, accentColor, accentColor, clearColor, clearColor, clearColor,
                            composer, 2147469198
                        ),
                        composer, 12583344, 196608, 0, 4095864
                    )
                    // The hint string below the field is built from baseModifier, like the field's
                    // own modifier, and uses ra.a_2.i as its color.
                    ca_2.b(
                        "\u65b0\u5907\u6ce8\u540d\u4f1a\u81ea\u52a8\u6dfb\u52a0\u5e8f\u5217\uff0c\u5982\n\u6211\u7684\u8bbe\u59071\u3001\u6211\u7684\u8bbe\u59072\u3001\u6211\u7684\u8bbe\u59073",
                        androidx.compose.foundation.layout.d_2.v(baseModifier, 0.0f, 10f, 0.0f, 0.0f, 13),
                        ra.a_2.i, 0L, null, null, null, 0L, null, androidx.compose.ui.text.style.i_2(3), 0L, 0,
                        false, 0, 0, null, null, composer, 438, 0, 130552
                    )
                    // Closes the block that holds the heading, the field and the hint.
                    composerImpl.q(true)
                }
            }
            // A clickable notice icon that can show a second element, based on the model's unread
            // count.
            9 -> {
                val composer = p1 as androidx.compose.runtime.o_2
                val intValue = (p2 as Number).toInt()
                val navController = first as q2.d0_2
                if ((intValue and 3) == 2 && (composer as androidx.compose.runtime.v_2).D()) {
                    (composer as androidx.compose.runtime.v_2).T()
                } else {
                    val composerImpl = composer as androidx.compose.runtime.v_2
                    composerImpl.Z(-1180506680)
                    // The click handler is rebuilt only when j(navController) reports a change or
                    // the slot holds the empty marker.
                    val changed = composerImpl.j(navController)
                    var onClick = composerImpl.N()
                    if (changed || onClick === empty) {
                        onClick = RouteNavigationAction(navController, 10)
                        composerImpl.k0(onClick)
                    }
                    val onClickFunction = onClick as Function0<Unit>
                    composerImpl.q(false)
                    // The cached click function goes into f0_2.c with modifier, and the result is
                    // then passed to d_2.r with 15f. This makes up the modifier of the block
                    // below.
                    val clickModifier = androidx.compose.foundation.layout.d_2.r(
                        androidx.compose.foundation.f0_2.c(7, modifier, null, onClickFunction, false), 15f
                    )
                    val model = second as MePageModel
                    val boxPolicy = androidx.compose.foundation.layout.s.e(androidx.compose.ui.b_2.c, false)
                    val keyHash = composerImpl.P
                    val localMap = composerImpl.n()
                    val materialized = androidx.compose.ui.a_2.c(composerImpl, clickModifier)
                    val factory = androidx.compose.ui.node.q.b
                    composerImpl.d0()
                    if (composerImpl.O) {
                        composerImpl.m(factory)
                    } else {
                        composerImpl.n0()
                    }
                    androidx.compose.runtime.b_2.z(composerImpl, boxPolicy, androidx.compose.ui.node.q.f)
                    androidx.compose.runtime.b_2.z(composerImpl, localMap, androidx.compose.ui.node.q.e)
                    val setKeyHash = androidx.compose.ui.node.q.g
                    if (composerImpl.O || composerImpl.N() != keyHash) {
                        a1.e_2.u(keyHash, composerImpl, keyHash, setKeyHash)
                    }
                    androidx.compose.runtime.b_2.z(composerImpl, materialized, androidx.compose.ui.node.q.d)
                    // The icon is emitted first, so the conditional element that follows sits
                    // after it in the same block.
                    com.bumptech.glide.d_2.l(R.mipmap.me_notice, null, null, composerImpl, 0, 6)
                    // The count check sits inside Z(-1024338330) and q(false). A count of 0 or
                    // below skips the s.a call, while 3 emits it.
                    composerImpl.Z(-1024338330)
                    // Badge dot shown while there are unread notices
                    if (((model.unreadNoticeCount as w3_2<*>).value as Number).toInt() > 0) {
                        androidx.compose.foundation.layout.s.a(
                            androidx.compose.foundation.o_2.f(
                                androidx.compose.ui.draw.i_2.b(g3_2.j(modifier, 7f), p.f.a(4f)),
                                ra.a_2.g, androidx.compose.ui.graphics.f0_2.a
                            ),
                            composerImpl, 0
                        )
                    }
                    composerImpl.q(false)
                    // Closes the block created with boxPolicy and clickModifier.
                    composerImpl.q(true)
                }
            }
            // Uses the same AppBarContent type as branch 6 but with variant 1. Here first is a nav
            // controller passed to d_2.d together with a literal title.
            10 -> {
                val composer = p1 as androidx.compose.runtime.o_2
                if (((p2 as Number).toInt() and 3) == 2 && (composer as androidx.compose.runtime.v_2).D()) {
                    (composer as androidx.compose.runtime.v_2).T()
                } else {
                    com.bumptech.glide.d_2.d(
                        first as q2.d0_2, "\u6dfb\u52a0\u6587\u4ef6", null,
                        androidx.compose.runtime.internal.b0_2.e(
                            563463866,
                            AppBarContent(second as androidx.activity.compose.k_2, 1), composer
                        ),
                        composer, 3120, 4
                    )
                }
            }
            // Two actions side by side inside a block laid out with rowPolicy and arrangement
            // l_2.h.
            11 -> {
                val composer = p1 as androidx.compose.runtime.o_2
                if (((p2 as Number).toInt() and 3) == 2 && (composer as androidx.compose.runtime.v_2).D()) {
                    (composer as androidx.compose.runtime.v_2).T()
                } else {
                    val fillModifier = g3_2.c(modifier, 1.0f)
                    val arrangement = androidx.compose.foundation.layout.l_2.h
                    val model = first as DevicesAuthorizeOrTransferModel
                    val navController = second as q2.d0_2
                    val composerImpl = composer as androidx.compose.runtime.v_2
                    composerImpl.Z(1889542717)
                    val rowPolicy = a3_2.b(arrangement, verticalAlignment, composerImpl, 6)
                    val keyHash = composerImpl.P
                    val localMap = composerImpl.n()
                    val materialized = androidx.compose.ui.a_2.c(composerImpl, fillModifier)
                    val factory = androidx.compose.ui.node.q.b
                    composerImpl.d0()
                    if (composerImpl.O) {
                        composerImpl.m(factory)
                    } else {
                        composerImpl.n0()
                    }
                    androidx.compose.runtime.b_2.z(composerImpl, rowPolicy, androidx.compose.ui.node.q.f)
                    androidx.compose.runtime.b_2.z(composerImpl, localMap, androidx.compose.ui.node.q.e)
                    val setKeyHash = androidx.compose.ui.node.q.g
                    if (composerImpl.O || composerImpl.N() != keyHash) {
                        a1.e_2.u(keyHash, composerImpl, keyHash, setKeyHash)
                    }
                    androidx.compose.runtime.b_2.z(composerImpl, materialized, androidx.compose.ui.node.q.d)
                    val borderColor = ra.a_2.h
                    val corner = 20f
                    // The first action's modifier applies o_2.h with 0.5f, borderColor and a shape
                    // from corner 20f, then g3_2.k with 110f and 40f.
                    val buttonModifier = g3_2.k(
                        androidx.compose.foundation.o_2.h(modifier, 0.5f, borderColor, p.f.a(corner)),
                        110f, 40f
                    )
                    // A second shape built from the same corner value, passed to j_2.a alongside
                    // buttonModifier.
                    val shape = p.f.a(corner)
                    androidx.compose.material.x_2.a
                    val buttonColors = androidx.compose.material.x_2.a(androidx.compose.ui.graphics.x_2.e, composerImpl, 6, 14)
                    composerImpl.Z(888792314)
                    // DevicesAuthorizeAction captures only the model, so only a change in the
                    // model causes a rebuild.
                    val modelChanged = composerImpl.j(model)
                    var onClick = composerImpl.N()
                    if (modelChanged || onClick === empty) {
                        onClick = DevicesAuthorizeAction(model, 4)
                        composerImpl.k0(onClick)
                    }
                    val onClickFunction = onClick as Function0<Unit>
                    composerImpl.q(false)
                    androidx.compose.material.j_2.a(
                        onClickFunction, buttonModifier, false, null, null, shape, null, buttonColors, null,
                        ReplacementComposables.buttonContent, composerImpl, 805306368, 348
                    )
                    composerImpl.Z(888809732)
                    // The second handler captures both the model and the nav controller, and `or`
                    // runs both change checks on every pass.
                    val changed = composerImpl.j(model) or composerImpl.j(navController)
                    var onAction = composerImpl.N()
                    if (changed || onAction === empty) {
                        // j_2 gets 25 with the model and the nav controller. It must be a
                        // Function0, or the cast at 535 throws.
                        onAction = j_2(25, model, navController)
                        composerImpl.k0(onAction)
                    }
                    val onActionFunction = onAction as Function0<Unit>
                    composerImpl.q(false)
                    // The second action is handed to PersonCenterUi.actionButton with flags 0.
                    PersonCenterUi.actionButton(onActionFunction, composerImpl, 0)
                    // Closes the row block, then ends the Z(1889542717) group.
                    composerImpl.q(true)
                    composerImpl.q(false)
                }
            }
            // first is the nav controller and second must be a SelectDevicesModel. The model is
            // wrapped in PageContentLambda(15, ...) for the content.
            12 -> {
                val composer = p1 as androidx.compose.runtime.o_2
                if (((p2 as Number).toInt() and 3) == 2 && (composer as androidx.compose.runtime.v_2).D()) {
                    (composer as androidx.compose.runtime.v_2).T()
                } else {
                    com.bumptech.glide.d_2.d(
                        first as q2.d0_2,
                        "选择设备",
                        null,
                        androidx.compose.runtime.internal.b0_2.e(
                            383587100,
                            PageContentLambda(15, second as SelectDevicesModel), composer
                        ),
                        composer,
                        3120,
                        4
                    )
                }
            }
            // The model is cast before the skip check, so a wrong type in c throws even on passes
            // where the body would be skipped.
            13 -> {
                val composer = p1 as androidx.compose.runtime.o_2
                val intValue = (p2 as Number).toInt()
                val model = second as TransferHistoryModel
                if ((intValue and 3) == 2 && (composer as androidx.compose.runtime.v_2).D()) {
                    (composer as androidx.compose.runtime.v_2).T()
                } else {
                    // The title is the first string when model.isTransferOut() is true and the
                    // second otherwise. The same model also feeds TransferHistoryLambda(model, 0).
                    com.bumptech.glide.d_2.d(
                        first as q2.d0_2,
                        if (model.isTransferOut()) "\u8f6c\u51fa\u8bb0\u5f55" else "\u8f6c\u5165\u8bb0\u5f55", null,
                        androidx.compose.runtime.internal.b0_2.e(
                            -1620205139,
                            TransferHistoryLambda(model, 0), composer
                        ),
                        composer, 3072, 4
                    )
                }
            }
            // The one nav controller from first is passed both to d_2.d and into
            // ComposeContentLambda(19, context, navController). second must be a Context.
            14 -> {
                val composer = p1 as androidx.compose.runtime.o_2
                if (((p2 as Number).toInt() and 3) == 2 && (composer as androidx.compose.runtime.v_2).D()) {
                    (composer as androidx.compose.runtime.v_2).T()
                } else {
                    val navController = first as q2.d0_2
                    com.bumptech.glide.d_2.d(
                        navController, "\u6587\u4ef6\u4e0a\u4f20", null,
                        androidx.compose.runtime.internal.b0_2.e(
                            -279529273,
                            ComposeContentLambda(19, second as Context, navController), composer
                        ),
                        composer, 3120, 4
                    )
                }
            }
            // Draws first as text in the color given by second, and draws nothing when the text is
            // null or blank.
            15 -> {
                val composer = p1 as androidx.compose.runtime.o_2
                if (((p2 as Number).toInt() and 3) == 2 && (composer as androidx.compose.runtime.v_2).D()) {
                    (composer as androidx.compose.runtime.v_2).T()
                } else {
                    var text = first as String?
                    val composerImpl = composer as androidx.compose.runtime.v_2
                    composerImpl.Z(-1798757458)
                    if (text == null) {
                        text = null
                    }
                    composerImpl.q(false)
                    // Null becomes "" and then fails the isBlank test, so null, "" and "   " all
                    // draw nothing.
                    if (text == null) {
                        text = ""
                    }
                    if (!text.isBlank()) {
                        val fontWeight = androidx.compose.ui.text.font.n_2.h
                        val fontSize = o4.c_2.y(18)
                        // A null second falls back to x_2.b; otherwise the a field of the given
                        // x_2 is used as the color.
                        val color = second as androidx.compose.ui.graphics.x_2?
                        ca_2.b(
                            text, null, if (color != null) color.a else androidx.compose.ui.graphics.x_2.b, fontSize,
                            null, fontWeight, null, 0L, null, null, 0L, 2, false, 1, 0, null, null, composerImpl,
                            199680, 3120, 120786
                        )
                    }
                }
            }
            else -> {
                // Reached by any index outside 0 to 15. It shows first as text, or falls back to a
                // resource id in second.
                val composer = p1 as androidx.compose.runtime.o_2
                if (((p2 as Number).toInt() and 3) == 2 && (composer as androidx.compose.runtime.v_2).D()) {
                    (composer as androidx.compose.runtime.v_2).T()
                } else {
                    var text = first as String?
                    val composerImpl = composer as androidx.compose.runtime.v_2
                    composerImpl.Z(-1530609123)
                    // The resource id is looked up only when first is null. A blank but non-null
                    // first, such as " ", skips the lookup and then draws nothing.
                    if (text == null) {
                        val resId = second as Int?
                        if (resId == null) {
                            text = null
                        } else {
                            // o4.a_2.W receives the composer and the id as an Int. Its result
                            // replaces text, so a null first with id present yields that result.
                            text = o4.a_2.W(composerImpl, resId.toInt())
                        }
                    }
                    composerImpl.q(false)
                    if (text == null) {
                        text = ""
                    }
                    // Both a null first with a null id and a blank result end here with nothing
                    // drawn. Other text uses size 18 and the shared font weight.
                    if (!text.isBlank()) {
                        val fontWeight = androidx.compose.ui.text.font.n_2.h
                        val fontSize = o4.c_2.y(18)
                        ca_2.b(
                            text, null, androidx.compose.ui.graphics.x_2.b, fontSize, null, fontWeight, null, 0L,
                            null, null, 0L, 2, false, 1, 0, null, null, composerImpl, 199680, 3120, 120786
                        )
                    }
                }
            }
        }
    }
}
