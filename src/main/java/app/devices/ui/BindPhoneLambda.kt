/*
 * Renders one of four Compose bodies chosen by kind, each time it is called with a composer and a
 * changed-bits integer. Kinds 0, 1 and 2 lay out a column whose modifier carries a reused or
 * rebuilt MenuPositionCallback. They then make one androidx.compose.material3.q.b call per list
 * entry, each with a MenuItemClick that carries the entry's index and the shared extra callback.
 * Kind 3 lays out a padded form with two LabeledField rows and dividers, a PrimaryButton wired to
 * a DialogActionInvoker, and a final call driven by model.bindingPhone. The two constructors fill
 * the same five fields with different meanings, so kind must match the constructor used.
 */
package app.devices.ui

import androidx.compose.foundation.layout.g3_2
import androidx.compose.foundation.layout.s2_2
import androidx.compose.material3.j6_2
import androidx.compose.runtime.internal.b0_2
import androidx.compose.runtime.n_2
import androidx.compose.runtime.o_2
import androidx.compose.runtime.v_2
import androidx.compose.runtime.w3_2
import androidx.compose.ui.graphics.x_2
import androidx.compose.ui.layout.w_2
import androidx.compose.ui.node.q
import androidx.compose.ui.p_2
import androidx.compose.ui.platform.q3_2
import cloudphone.CloudPhoneAction
import com.zenbero.app.core.component.dialog.DialogActionInvoker
import com.zenbero.app.core.model.entity.DeviceGroup
import com.zenbero.app.login.BindPhoneModel
import com.zenbero.app.login.LoginButtons
import composeutil.ComposeUpdater
import form.FormFields
import q2.d0_2
import theme.AppColors

/**
 * Composable content: dropdown menu items for kinds 0 to 2, the bind-phone form for kind 3.
 */
class BindPhoneLambda : Function3<Any?, Any?, Any?, Any?> {
    /**
     * Selects the branch in invoke: 0, 1 and 2 pick the menu variants, and any other value,
     * including the 3 set by the form constructor, runs the form branch.
     */
    @JvmField
    val kind: Int

    /**
     * For kinds 0 to 2 this is the Function1 handed to MenuPositionCallback and checked for change
     * before reuse; for the form kind it is the BindPhoneModel whose phone, code and bindingPhone
     * values drive the form.
     */
    @JvmField
    val target: Any

    /**
     * For kinds 0 to 2 this is passed to MenuPositionCallback and checked with i(), so a change
     * rebuilds the callback; for the form kind it is the third argument of
     * LoginButtons.PrimaryButton.
     */
    @JvmField
    val flag: Boolean

    /**
     * For kinds 0 to 2 this is the Function1 shared by every MenuItemClick; for the form kind it
     * is the String given to DialogActionInvoker.
     */
    @JvmField
    val extra: Any

    /**
     * For kinds 0 to 2 this is the list of entries, each cast to DeviceGroup, CloudPhoneAction or
     * String according to kind; for the form kind it is the d0_2 given to DialogActionInvoker.
     */
    @JvmField
    val content: Any

    /**
     * Builds the form variant: kind is fixed at 3, so invoke takes its else branch, and argument
     * and navController are stored in extra and content.
     */
    constructor(model: BindPhoneModel, flag: Boolean, argument: String, navController: d0_2) {
        kind = 3
        target = model
        this.flag = flag
        extra = argument
        content = navController
    }

    /**
     * p1 is read only by the form branch; every branch casts p2 to o_2 and p3 to Number, so a
     * non-Number third argument throws ClassCastException.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        when (kind) {
            0 -> {
                val composer = p2 as o_2
                val changed = (p3 as Number).toInt()
                val onMeasured = target as Function1<*, *>
                // Skip test: with changed = 16 the masked value is 16, and T() runs when D() also
                // holds; with changed = 17 or 0 the masked value is 17 or 0, so the body is
                // emitted.
                if ((changed and 0x11) == 16 && (composer as v_2).D()) {
                    composer.T()
                } else {
                    val localDensity = q3_2.f
                    val composerImpl = composer as v_2
                    val density = composerImpl.l(localDensity) as u0.b_2
                    composerImpl.Z(-1337582456)
                    val densityChanged = composerImpl.h(density)
                    val enabled = flag
                    // Non-short-circuit or makes h(density), i(enabled) and h(onMeasured) all run
                    // on every pass, so the number of checks stays the same each time.
                    val invalid = densityChanged or composerImpl.i(enabled) or composerImpl.h(onMeasured)
                    var callback = composerImpl.N()
                    val empty = n_2.a
                    // The callback is rebuilt and passed to k0 when any check reports a change or
                    // when N() returned the n_2.a marker; otherwise the earlier N() result is
                    // reused.
                    if (invalid || callback === empty) {
                        callback = MenuPositionCallback(density, enabled, onMeasured, 0)
                        composerImpl.k0(callback)
                    }
                    val positionCallback = callback as Function1<*, *>
                    // This closes the Z(-1337582456) opened above; in this branch each Z(key) is
                    // matched by one q(false), and d0() is matched by the final q(true).
                    composerImpl.q(false)
                    // The position callback is attached to p_2.a through w_2.l, and the resulting
                    // modifier goes through a_2.c to become the column's materialized modifier.
                    val modifier = w_2.l(p_2.a, positionCallback)
                    val items = content as List<*>
                    val onSelect = extra as Function1<*, *>
                    val measurePolicy = androidx.compose.foundation.layout.d0_2.a(
                        androidx.compose.foundation.layout.l_2.c,
                        androidx.compose.ui.b_2.m, composerImpl, 0
                    )
                    val keyHash = composerImpl.P
                    val localMap = composerImpl.n()
                    val materialized = androidx.compose.ui.a_2.c(composerImpl, modifier)
                    val constructor = q.b
                    composerImpl.d0()
                    // O chooses between m(constructor) and n0(); either way, the b_2.z calls that
                    // follow set the measure policy, local map and modifier in that order.
                    if (composerImpl.O) {
                        composerImpl.m(constructor)
                    } else {
                        composerImpl.n0()
                    }
                    androidx.compose.runtime.b_2.z(composerImpl, measurePolicy, q.f)
                    androidx.compose.runtime.b_2.z(composerImpl, localMap, q.e)
                    val setKeyHash = q.g
                    // Store the compound key hash when inserting or when it changed.
                    if (composerImpl.O || composerImpl.N() != keyHash) {
                        ComposeUpdater.updateKeyHash(keyHash, composerImpl, keyHash, setKeyHash)
                    }
                    androidx.compose.runtime.b_2.z(composerImpl, materialized, q.d)
                    composerImpl.Z(-473789656)
                    // An empty list makes no item calls but still emits the Z/q(false) pair and
                    // the node; an entry of the wrong type throws ClassCastException at the cast.
                    items.forEachIndexed { index, item ->
                        val group = item as DeviceGroup
                        val text = b0_2.e(-331091195, MenuItemContent(0, group), composerImpl)
                        composerImpl.Z(-976917795)
                        // The index is part of the check, so after entries are reordered or
                        // removed, each position gets a MenuItemClick holding its current index.
                        val itemChanged = composerImpl.h(onSelect) or composerImpl.f(index)
                        var click = composerImpl.N()
                        if (itemChanged || click === empty) {
                            click = MenuItemClick(index, 0, onSelect)
                            composerImpl.k0(click)
                        }
                        val onClick = click as Function0<*>
                        composerImpl.q(false)
                        androidx.compose.material3.q.b(
                            text, onClick, null, null, null, false, null, null, null,
                            composerImpl, 6, 508
                        )
                    }
                    composerImpl.q(false)
                    composerImpl.q(true)
                }
                return Unit
            }
            // Same steps as kind 0 with its own Z keys; entries are CloudPhoneAction values shown
            // through MenuItemContent(1, action), and clicks use MenuItemClick(index, 1,
            // onSelect).
            1 -> {
                val composer = p2 as o_2
                val changed = (p3 as Number).toInt()
                val onMeasured = target as Function1<*, *>
                if ((changed and 0x11) == 16 && (composer as v_2).D()) {
                    composer.T()
                } else {
                    val localDensity = q3_2.f
                    val composerImpl = composer as v_2
                    val density = composerImpl.l(localDensity) as u0.b_2
                    composerImpl.Z(547809162)
                    val densityChanged = composerImpl.h(density)
                    val enabled = flag
                    val invalid = densityChanged or composerImpl.i(enabled) or composerImpl.h(onMeasured)
                    var callback = composerImpl.N()
                    val empty = n_2.a
                    if (invalid || callback === empty) {
                        // MenuPositionCallback receives the branch's own number here, as it also
                        // does in kinds 0 and 2.
                        callback = MenuPositionCallback(density, enabled, onMeasured, 1)
                        composerImpl.k0(callback)
                    }
                    val positionCallback = callback as Function1<*, *>
                    composerImpl.q(false)
                    val modifier = w_2.l(p_2.a, positionCallback)
                    val items = content as List<*>
                    val onSelect = extra as Function1<*, *>
                    val measurePolicy = androidx.compose.foundation.layout.d0_2.a(
                        androidx.compose.foundation.layout.l_2.c,
                        androidx.compose.ui.b_2.m, composerImpl, 0
                    )
                    val keyHash = composerImpl.P
                    val localMap = composerImpl.n()
                    val materialized = androidx.compose.ui.a_2.c(composerImpl, modifier)
                    val constructor = q.b
                    composerImpl.d0()
                    if (composerImpl.O) {
                        composerImpl.m(constructor)
                    } else {
                        composerImpl.n0()
                    }
                    androidx.compose.runtime.b_2.z(composerImpl, measurePolicy, q.f)
                    androidx.compose.runtime.b_2.z(composerImpl, localMap, q.e)
                    val setKeyHash = q.g
                    if (composerImpl.O || composerImpl.N() != keyHash) {
                        ComposeUpdater.updateKeyHash(keyHash, composerImpl, keyHash, setKeyHash)
                    }
                    androidx.compose.runtime.b_2.z(composerImpl, materialized, q.d)
                    composerImpl.Z(-131047001)
                    items.forEachIndexed { index, item ->
                        val action = item as CloudPhoneAction
                        val text = b0_2.e(-541389762, MenuItemContent(1, action), composerImpl)
                        composerImpl.Z(2048173887)
                        val itemChanged = composerImpl.h(onSelect) or composerImpl.f(index)
                        var click = composerImpl.N()
                        if (itemChanged || click === empty) {
                            click = MenuItemClick(index, 1, onSelect)
                            composerImpl.k0(click)
                        }
                        val onClick = click as Function0<*>
                        composerImpl.q(false)
                        androidx.compose.material3.q.b(
                            text, onClick, null, null, null, false, null, null, null,
                            composerImpl, 6, 508
                        )
                    }
                    composerImpl.q(false)
                    composerImpl.q(true)
                }
                return Unit
            }
            // Same steps again for plain String entries, shown through TextItemContent(label, 0)
            // instead of MenuItemContent; that second argument is 0 while MenuItemClick still
            // receives 2.
            2 -> {
                val composer = p2 as o_2
                val changed = (p3 as Number).toInt()
                val onMeasured = target as Function1<*, *>
                if ((changed and 0x11) == 16 && (composer as v_2).D()) {
                    composer.T()
                } else {
                    val localDensity = q3_2.f
                    val composerImpl = composer as v_2
                    val density = composerImpl.l(localDensity) as u0.b_2
                    composerImpl.Z(-185799568)
                    val densityChanged = composerImpl.h(density)
                    val enabled = flag
                    val invalid = densityChanged or composerImpl.i(enabled) or composerImpl.h(onMeasured)
                    var callback = composerImpl.N()
                    val empty = n_2.a
                    if (invalid || callback === empty) {
                        callback = MenuPositionCallback(density, enabled, onMeasured, 2)
                        composerImpl.k0(callback)
                    }
                    val positionCallback = callback as Function1<*, *>
                    composerImpl.q(false)
                    val modifier = w_2.l(p_2.a, positionCallback)
                    val items = content as List<*>
                    val onSelect = extra as Function1<*, *>
                    val measurePolicy = androidx.compose.foundation.layout.d0_2.a(
                        androidx.compose.foundation.layout.l_2.c,
                        androidx.compose.ui.b_2.m, composerImpl, 0
                    )
                    val keyHash = composerImpl.P
                    val localMap = composerImpl.n()
                    val materialized = androidx.compose.ui.a_2.c(composerImpl, modifier)
                    val constructor = q.b
                    composerImpl.d0()
                    if (composerImpl.O) {
                        composerImpl.m(constructor)
                    } else {
                        composerImpl.n0()
                    }
                    androidx.compose.runtime.b_2.z(composerImpl, measurePolicy, q.f)
                    androidx.compose.runtime.b_2.z(composerImpl, localMap, q.e)
                    val setKeyHash = q.g
                    if (composerImpl.O || composerImpl.N() != keyHash) {
                        ComposeUpdater.updateKeyHash(keyHash, composerImpl, keyHash, setKeyHash)
                    }
                    androidx.compose.runtime.b_2.z(composerImpl, materialized, q.d)
                    composerImpl.Z(333852044)
                    items.forEachIndexed { index, item ->
                        val label = item as String
                        val text = b0_2.e(97169101, TextItemContent(label, 0), composerImpl)
                        composerImpl.Z(147305029)
                        val itemChanged = composerImpl.h(onSelect) or composerImpl.f(index)
                        var click = composerImpl.N()
                        if (itemChanged || click === empty) {
                            click = MenuItemClick(index, 2, onSelect)
                            composerImpl.k0(click)
                        }
                        val onClick = click as Function0<*>
                        composerImpl.q(false)
                        androidx.compose.material3.q.b(
                            text, onClick, null, null, null, false, null, null, null,
                            composerImpl, 6, 508
                        )
                    }
                    composerImpl.q(false)
                    composerImpl.q(true)
                }
                return Unit
            }
            else -> {
                // Form branch: p1 is cast to s2_2 and supplies two of the four padding values
                // below.
                val padding = p1 as s2_2
                val composer = p2 as o_2
                val changed = (p3 as Number).toInt()
                val model = target as BindPhoneModel
                // When neither bit of 6 is set in changed, the h(padding) result adds 4 or 2:
                // changed = 0 with h true gives dirty = 4, and changed = 16 with h false gives
                // dirty = 18.
                val dirty = if ((changed and 6) == 0) {
                    changed or (if ((composer as v_2).h(padding)) 4 else 2)
                } else {
                    changed
                }
                // With dirty = 18, masking with 0x13 leaves 18, so T() runs if D() holds; with
                // dirty = 4 it leaves 0 and the form is emitted.
                if ((dirty and 0x13) == 18 && (composer as v_2).D()) {
                    composer.T()
                } else {
                    val fill = g3_2.c
                    val white = x_2.e
                    val rectangle = androidx.compose.ui.graphics.f0_2.a
                    val background = androidx.compose.foundation.o_2.f(fill, white, rectangle)
                    val spacing = 32f
                    // The spacing value 32 fills the first and third padding positions of d_2.u,
                    // and padding.d() and padding.c() fill the second and fourth.
                    val padded = androidx.compose.foundation.layout.d_2.u(
                        background, spacing, padding.d(), spacing, padding.c()
                    )
                    val argument = extra as String
                    val navController = content as d0_2
                    val measurePolicy = androidx.compose.foundation.layout.d0_2.a(
                        androidx.compose.foundation.layout.l_2.c,
                        androidx.compose.ui.b_2.m, composer, 0
                    )
                    val composerImpl = composer as v_2
                    val keyHash = composerImpl.P
                    val localMap = composerImpl.n()
                    // Unlike the menu branches, no Z group surrounds the modifier here; the only
                    // Z/q(false) pair in this branch is the one around the confirm callback.
                    val materialized = androidx.compose.ui.a_2.c(composer, padded)
                    val constructor = q.b
                    composerImpl.d0()
                    if (composerImpl.O) {
                        composerImpl.m(constructor)
                    } else {
                        composerImpl.n0()
                    }
                    androidx.compose.runtime.b_2.z(composer, measurePolicy, q.f)
                    androidx.compose.runtime.b_2.z(composer, localMap, q.e)
                    val setKeyHash = q.g
                    if (composerImpl.O || composerImpl.N() != keyHash) {
                        ComposeUpdater.updateKeyHash(keyHash, composerImpl, keyHash, setKeyHash)
                    }
                    androidx.compose.runtime.b_2.z(composer, materialized, q.d)
                    // Each LabeledField call receives the model itself along with one of its
                    // fields, with 54 as the last argument, and is followed by a j6_2.c divider
                    // whose background uses AppColors.divider.
                    FormFields.LabeledField("手机号", "请输入要绑定的手机号", model.phone, model, composer, 54)
                    val dividerColor = AppColors.divider
                    val base = p_2.a
                    j6_2.c(androidx.compose.foundation.o_2.f(base, dividerColor, rectangle), 0.0f, 0L, composer, 6, 6)
                    FormFields.LabeledField("验证码", "请输入验证码", model.code, model, composer, 54)
                    j6_2.c(androidx.compose.foundation.o_2.f(base, dividerColor, rectangle), 0.0f, 0L, composer, 6, 6)
                    // Inserts a gap built from g3_2.e with the same 32 value before the button.
                    androidx.compose.foundation.layout.d_2.e(composer, g3_2.e(base, spacing))
                    composerImpl.Z(-1140277767)
                    // j checks model and navController and h checks argument; all three run on
                    // every pass, and any change or an n_2.a marker rebuilds DialogActionInvoker
                    // with the fixed 8.
                    val invalid = composerImpl.j(model) or composerImpl.h(argument) or composerImpl.j(navController)
                    var confirm = composerImpl.N()
                    if (invalid || confirm === n_2.a) {
                        confirm = DialogActionInvoker(model, argument, navController, 8)
                        composerImpl.k0(confirm)
                    }
                    val onConfirm = confirm as Function0<*>
                    composerImpl.q(false)
                    // This is the only place the form branch reads flag.
                    LoginButtons.PrimaryButton("确认", null, flag, onConfirm, composer, 6)
                    // This q(true) matches the earlier d0(); the glide call below comes after it.
                    composerImpl.q(true)
                    // bindingPhone is cast to w3_2 and its value to Boolean on every pass, so a
                    // value of any other type throws ClassCastException.
                    com.bumptech.glide.d_2.q((model.bindingPhone as w3_2).value as Boolean, "登录中", composer, 48)
                }
                return Unit
            }
        }
    }

    /**
     * Builds a menu variant with kind taken as given; target, content and extra must have the
     * types the chosen branch casts them to.
     */
    constructor(flag: Boolean, target: Function1<*, *>, content: List<*>, extra: Function1<*, *>, kind: Int) {
        this.kind = kind
        this.flag = flag
        this.target = target
        this.content = content
        this.extra = extra
    }
}
