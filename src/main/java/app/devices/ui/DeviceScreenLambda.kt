/*
 * Renders one of ten composable blocks, chosen by index, wherever a function taking a composer and
 * a changed mask is expected. Each branch casts payload to the type it needs, so an index paired
 * with the wrong payload type throws a ClassCastException during composition. Seven branches emit
 * a layout node in the same order: build a measure policy, read P and n(), materialize a modifier,
 * call d0(), create or reuse the node, write policy, locals, key hash and modifier, emit children,
 * then call q(true). Branches 4 and 5 and the else branch hand off to other helpers instead.
 */
package app.devices.ui

import androidx.compose.foundation.layout.a3_2
import androidx.compose.foundation.layout.c3_2
import androidx.compose.foundation.layout.d0_2
import androidx.compose.foundation.layout.f0_2
import androidx.compose.foundation.layout.g3_2
import androidx.compose.foundation.layout.h0_2
import androidx.compose.foundation.layout.y_2
import androidx.compose.material3.ca_2
import androidx.compose.material3.j6_2
import androidx.compose.material3.u7_2
import androidx.compose.runtime.f2_2
import androidx.compose.runtime.g4
import androidx.compose.runtime.internal.b0_2
import androidx.compose.runtime.internal.u_2
import androidx.compose.runtime.o_2
import androidx.compose.runtime.t1_2
import androidx.compose.runtime.v_2
import androidx.compose.runtime.x1_2
import androidx.compose.ui.graphics.x_2
import androidx.compose.ui.layout.v0_2
import androidx.compose.ui.node.j0
import androidx.compose.ui.node.q
import androidx.compose.ui.p_2
import androidx.compose.ui.s
import androidx.compose.ui.text.font.n_2
import androidx.lifecycle.x0_2
import composeutil.ComposeUpdater
import icons.AnimationKt
import com.zenbero.app.R
import com.zenbero.app.core.model.entity.DeviceEntity
import com.zenbero.app.core.model.entity.DeviceGroup
import com.zenbero.app.core.model.entity.InvitationCodeEntity
import com.zenbero.app.feature.auth.view.AuthLabelText
import com.zenbero.app.me.buy.NoviceExperience
import com.zenbero.app.me.change.DevicesAuthorizeOrTransferModel
import com.zenbero.app.PageContentLambda
import app.ui.util2.ComposeHelpers
import menu.MenuItem
import theme.AppColors
import shape.CornerRadiusUtils
import unit.TextUnits

/**
 * Composable content blocks used by the device screens; [index] selects the block and
 * [payload] carries the data it renders.
 */
class DeviceScreenLambda(
	val index: Int,
	val payload: Any?,
) : Function2<o_2, Int, Unit> {
	/**
	 * Every branch first tests the changed mask. When its low two bits equal 2 and D() is true,
	 * only T() runs and nothing is rendered. Except in branch 5, payload is then never read.
	 */
	override fun invoke(
		composer: o_2,
		changed: Int
	) {
		// Values 0 to 8 have their own branches. Any other value, including a negative one,
		// reaches the else branch, which expects a u7_2 payload.
		when (index) {
			0 -> {
				// Skip when nothing changed and the composer allows skipping
				if ((changed and 3) == 2 && (composer as v_2).D()) {
					(composer as v_2).T()
				} else {
					// payload must be a non-null DeviceGroup here. Null or any other type makes
					// this cast throw.
					val group = payload as DeviceGroup
					val measurePolicy: c3_2 = a3_2.b(androidx.compose.foundation.layout.l_2.a, androidx.compose.ui.b_2.k, composer, 48)
					val composerImpl = composer as v_2
					// The key hash is read before the node is opened so that it can be compared
					// with N() further down.
					val keyHash = composerImpl.P
					val localMap: f2_2 = composerImpl.n()
					val modifier = p_2.a
					val materialized: s = androidx.compose.ui.a_2.c(composer, modifier)
					val factory: j0 = q.b
					composerImpl.d0()
					// In every node-emitting branch d0() runs before this choice. When O is true
					// the node is built from the factory; otherwise n0() is called.
					if (composerImpl.O) {
						composerImpl.m(factory)
					} else {
						composerImpl.n0()
					}
					androidx.compose.runtime.b_2.z(composer, measurePolicy, q.f)
					androidx.compose.runtime.b_2.z(composer, localMap, q.e)
					val setKeyHash: androidx.compose.ui.node.l_2 = q.g
					// The hash is written when O is true or when N() differs from the value read
					// earlier. A reused node whose hash still matches is left untouched.
					if (composerImpl.O || composerImpl.N() != keyHash) {
						ComposeUpdater.applyCompositeKeyHash(keyHash, composerImpl, keyHash, setKeyHash)
					}
					// The modifier is written last, after the policy, the locals and the key hash.
					androidx.compose.runtime.b_2.z(composer, materialized, q.d)
					// An element sized by g3_2.n(modifier, 8f) comes before the title text in the
					// same node.
					androidx.compose.foundation.layout.d_2.e(composer, g3_2.n(modifier, 8f))
					// The group whose id is the literal "-10000" shows only its nick. Every other
					// group shows the nick followed by deviceCount in parentheses.
					if (group.id == "-10000") {
						// Each arm opens with Z and its own integer key and closes with q(false).
						// The enclosing q(true) comes later.
						composerImpl.Z(1810121574)
						ca_2.b(group.nick, null, x_2.e, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0,
							null, null, composer, 384, 0, 131066)
						composerImpl.q(false)
					} else {
						composerImpl.Z(1810341674)
						// Example: nick "Home" with deviceCount 3 gives the text "Home(3)", with
						// no space before the parenthesis.
						ca_2.b("${group.nick}${"("}${group.deviceCount}${")"}", null, x_2.e, 0L, null, null, null,
							0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 384, 0, 131066)
						composerImpl.q(false)
					}
					// q(true) pairs with the d0() call above. Removing either one leaves the node
					// sequence unbalanced.
					composerImpl.q(true)
				}
			}

			1 -> {
				if ((changed and 3) == 2 && (composer as v_2).D()) {
					(composer as v_2).T()
				} else {
					// payload must be a non-null MenuItem. Its iconRes and title fill one node.
					val action = payload as MenuItem
					val measurePolicy: c3_2 = a3_2.b(androidx.compose.foundation.layout.l_2.a, androidx.compose.ui.b_2.k, composer, 48)
					val composerImpl = composer as v_2
					val keyHash = composerImpl.P
					val localMap: f2_2 = composerImpl.n()
					val modifier = p_2.a
					val materialized: s = androidx.compose.ui.a_2.c(composer, modifier)
					val factory: j0 = q.b
					composerImpl.d0()
					if (composerImpl.O) {
						composerImpl.m(factory)
					} else {
						composerImpl.n0()
					}
					androidx.compose.runtime.b_2.z(composer, measurePolicy, q.f)
					androidx.compose.runtime.b_2.z(composer, localMap, q.e)
					val setKeyHash: androidx.compose.ui.node.l_2 = q.g
					if (composerImpl.O || composerImpl.N() != keyHash) {
						ComposeUpdater.applyCompositeKeyHash(keyHash, composerImpl, keyHash, setKeyHash)
					}
					androidx.compose.runtime.b_2.z(composer, materialized, q.d)
					// The icon from iconRes is emitted first, then an element sized 8, then the
					// title text, in that order inside the node.
					com.bumptech.glide.d_2.l(action.iconRes, null, null, composer, 0, 6)
					androidx.compose.foundation.layout.d_2.e(composer, g3_2.n(modifier, 8f))
					ca_2.b(action.title, null, x_2.e, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0,
						null, null, composer, 384, 0, 131066)
					composerImpl.q(true)
				}
			}

			2 -> {
				if ((changed and 3) == 2 && (composer as v_2).D()) {
					(composer as v_2).T()
				} else {
					// payload must be a u_2. It supplies the node's children and is invoked with
					// h0_2.a, the composer and 6.
					val content = payload as u_2
					val measurePolicy: f0_2 = d0_2.a(androidx.compose.foundation.layout.l_2.c, androidx.compose.ui.b_2.m, composer, 0)
					val composerImpl = composer as v_2
					val keyHash = composerImpl.P
					val localMap: f2_2 = composerImpl.n()
					val materialized: s = androidx.compose.ui.a_2.c(composer, p_2.a)
					val factory: j0 = q.b
					composerImpl.d0()
					if (composerImpl.O) {
						composerImpl.m(factory)
					} else {
						composerImpl.n0()
					}
					androidx.compose.runtime.b_2.z(composer, measurePolicy, q.f)
					androidx.compose.runtime.b_2.z(composer, localMap, q.e)
					val setKeyHash: androidx.compose.ui.node.l_2 = q.g
					if (composerImpl.O || composerImpl.N() != keyHash) {
						ComposeUpdater.applyCompositeKeyHash(keyHash, composerImpl, keyHash, setKeyHash)
					}
					androidx.compose.runtime.b_2.z(composer, materialized, q.d)
					// The caller's content runs only after the modifier has been written, so it is
					// emitted inside this node.
					content.invoke(h0_2.a, composer, 6)
					composerImpl.q(true)
				}
			}

			3 -> {
				if ((changed and 3) == 2 && (composer as v_2).D()) {
					(composer as v_2).T()
				} else {
					val modifier = p_2.a
					// The node itself takes g3_2.c(modifier, 1.0f). The text gets its own
					// modifier, aligned with b_2.e.
					val boxModifier: s = g3_2.c(modifier, 1.0f)
					// The cast is nullable, so a null payload is accepted here and only a non-null
					// value of another type throws.
					val device = payload as DeviceEntity?
					val measurePolicy: v0_2 = androidx.compose.foundation.layout.s.e(androidx.compose.ui.b_2.a, false)
					val composerImpl = composer as v_2
					val keyHash = composerImpl.P
					val localMap: f2_2 = composerImpl.n()
					val materialized: s = androidx.compose.ui.a_2.c(composer, boxModifier)
					val factory: j0 = q.b
					composerImpl.d0()
					if (composerImpl.O) {
						composerImpl.m(factory)
					} else {
						composerImpl.n0()
					}
					androidx.compose.runtime.b_2.z(composer, measurePolicy, q.f)
					androidx.compose.runtime.b_2.z(composer, localMap, q.e)
					val setKeyHash: androidx.compose.ui.node.l_2 = q.g
					if (composerImpl.O || composerImpl.N() != keyHash) {
						ComposeUpdater.applyCompositeKeyHash(keyHash, composerImpl, keyHash, setKeyHash)
					}
					androidx.compose.runtime.b_2.z(composer, materialized, q.d)
					// A null device and a null nick both end up as the empty string, so the text
					// is still emitted.
					val nick = device?.nick ?: ""
					val color = x_2.b
					// The text is 16 sp with weight n_2.h and color x_2.b, unlike branches 0 and
					// 1, which pass x_2.e and no size.
					val fontSize = TextUnits.sp(16)
					val fontWeight = n_2.h
					val alignment = androidx.compose.ui.b_2.e
					ca_2.b(nick, y_2.a.a(modifier, alignment), color, fontSize, null, fontWeight, null, 0L, null, null, 0L, 0, false, 0, 0, null,
						null, composer, 200064, 0, 131024)
					composerImpl.q(true)
				}
			}

			4 -> {
				if ((changed and 3) == 2 && (composer as v_2).D()) {
					(composer as v_2).T()
				} else {
					// The two values go to d_2.s with horizontal first, so 10 is the horizontal
					// value and 30 the vertical one.
					val vertical = 30f
					val horizontal = 10f
					// No node is opened here. The card's content is PageContentLambda(7, payload),
					// so payload must be an InvitationCodeEntity.
					ComposeHelpers.card(androidx.compose.foundation.layout.d_2.s(p_2.a, horizontal, vertical), false, 0.0f,
						b0_2.e(1933526668, PageContentLambda(7, payload as InvitationCodeEntity), composer), composer, 3072, 6)
				}
			}

			5 -> {
				// This cast runs before the skip test, so a payload that is not a t1_2 throws even
				// on a call that would skip.
				val passwordVisible: g4<Boolean> = payload as t1_2<Boolean>
				if ((changed and 3) == 2 && (composer as v_2).D()) {
					(composer as v_2).T()
				} else {
					// The icon and description both follow passwordVisible.value. True picks
					// passwordShownIcon() and the first string; false picks H() and the second.
					val icon: androidx.compose.ui.graphics.vector.g_2 = if (passwordVisible.value)
						AnimationKt.passwordShownIcon() else com.bumptech.glide.c_2.H()
					val description = if (passwordVisible.value) "\u9690\u85cf\u5bc6\u7801"
					else "\u663e\u793a\u5bc6\u7801"
					val composerImpl = composer as v_2
					composerImpl.Z(-2063087996)
					// A new x0_2(12, passwordVisible) is built and passed to k0 when
					// h(passwordVisible) is true or N() returned n_2.a. Otherwise the object N()
					// returned is reused.
					val stateChanged = composerImpl.h(passwordVisible)
					var toggle = composerImpl.N()
					if (stateChanged || toggle == androidx.compose.runtime.n_2.a) {
						toggle = x0_2(12, passwordVisible)
						composerImpl.k0(toggle)
					}
					// That object is cast to a function with no arguments. Z(-2063087996) and
					// q(false) bracket the whole lookup.
					val onToggle = toggle as () -> Unit
					composerImpl.q(false)
					// onToggle goes to j6_2.f as its first argument, and the content block wraps
					// AuthLabelText(icon, description, 3).
					j6_2.f(onToggle, null, false, null, null,
						b0_2.e(-283181156, AuthLabelText(icon, description, 3), composerImpl), composerImpl,
						196608, 30)
				}
			}

			6 -> {
				if ((changed and 3) == 2 && (composer as v_2).D()) {
					(composer as v_2).T()
				} else {
					// payload must be a NoviceExperience. Only item.zoom.value is read, and it
					// picks the box color.
					val item = payload as NoviceExperience
					val size = 24f
					val modifier = p_2.a
					// The modifier is g3_2.j with 24, then i_2.b with rounded(4), then o_2.f with
					// the color. zoom 1 gives inactive, and 2 or more gives accent.
					val boxModifier: s = androidx.compose.foundation.o_2.f(androidx.compose.ui.draw.i_2.b(g3_2.j(modifier, size), CornerRadiusUtils.rounded(4)),
						if (item.zoom.value > 1) AppColors.accent else AppColors.inactive,
						androidx.compose.ui.graphics.f0_2.a)
					val measurePolicy: v0_2 = androidx.compose.foundation.layout.s.e(androidx.compose.ui.b_2.a, false)
					val composerImpl = composer as v_2
					val keyHash = composerImpl.P
					val localMap: f2_2 = composerImpl.n()
					val materialized: s = androidx.compose.ui.a_2.c(composer, boxModifier)
					val factory: j0 = q.b
					composerImpl.d0()
					if (composerImpl.O) {
						composerImpl.m(factory)
					} else {
						composerImpl.n0()
					}
					androidx.compose.runtime.b_2.z(composer, measurePolicy, q.f)
					androidx.compose.runtime.b_2.z(composer, localMap, q.e)
					val setKeyHash: androidx.compose.ui.node.l_2 = q.g
					if (composerImpl.O || composerImpl.N() != keyHash) {
						ComposeUpdater.applyCompositeKeyHash(keyHash, composerImpl, keyHash, setKeyHash)
					}
					androidx.compose.runtime.b_2.z(composer, materialized, q.d)
					val iconModifier: s = y_2.a.a(modifier, androidx.compose.ui.b_2.e)
					// The authorize_minus image is the only child, aligned with b_2.e inside the
					// box.
					com.bumptech.glide.d_2.l(R.mipmap.authorize_minus, iconModifier, null, composer, 0, 4)
					composerImpl.q(true)
				}
			}

			7 -> {
				if ((changed and 3) == 2 && (composer as v_2).D()) {
					(composer as v_2).T()
				} else {
					// This branch matches branch 6 except that the color comes from a g4<Int>. A
					// count of 0 or 1 gives inactive, and 2 or more gives accent.
					val selectCount = payload as g4<Int>
					val size = 24f
					val modifier = p_2.a
					val boxModifier: s = androidx.compose.foundation.o_2.f(androidx.compose.ui.draw.i_2.b(g3_2.j(modifier, size), CornerRadiusUtils.rounded(4)),
						if (selectCount.value > 1) AppColors.accent else AppColors.inactive,
						androidx.compose.ui.graphics.f0_2.a)
					val measurePolicy: v0_2 = androidx.compose.foundation.layout.s.e(androidx.compose.ui.b_2.a, false)
					val composerImpl = composer as v_2
					val keyHash = composerImpl.P
					val localMap: f2_2 = composerImpl.n()
					val materialized: s = androidx.compose.ui.a_2.c(composer, boxModifier)
					val factory: j0 = q.b
					composerImpl.d0()
					if (composerImpl.O) {
						composerImpl.m(factory)
					} else {
						composerImpl.n0()
					}
					androidx.compose.runtime.b_2.z(composer, measurePolicy, q.f)
					androidx.compose.runtime.b_2.z(composer, localMap, q.e)
					val setKeyHash: androidx.compose.ui.node.l_2 = q.g
					if (composerImpl.O || composerImpl.N() != keyHash) {
						ComposeUpdater.applyCompositeKeyHash(keyHash, composerImpl, keyHash, setKeyHash)
					}
					androidx.compose.runtime.b_2.z(composer, materialized, q.d)
					val iconModifier: s = y_2.a.a(modifier, androidx.compose.ui.b_2.e)
					// The same authorize_minus image as branch 6 is drawn, whatever the count.
					com.bumptech.glide.d_2.l(R.mipmap.authorize_minus, iconModifier, null, composer, 0, 4)
					composerImpl.q(true)
				}
			}

			8 -> {
				if ((changed and 3) == 2 && (composer as v_2).D()) {
					(composer as v_2).T()
				} else {
					// payload must be a DevicesAuthorizeOrTransferModel. Its devices list and
					// deviceName state feed the summary line.
					val uiState = payload as DevicesAuthorizeOrTransferModel
					val measurePolicy: f0_2 = d0_2.a(androidx.compose.foundation.layout.l_2.c, androidx.compose.ui.b_2.n, composer, 48)
					val composerImpl = composer as v_2
					val keyHash = composerImpl.P
					val localMap: f2_2 = composerImpl.n()
					val modifier = p_2.a
					val materialized: s = androidx.compose.ui.a_2.c(composer, modifier)
					val factory: j0 = q.b
					composerImpl.d0()
					if (composerImpl.O) {
						composerImpl.m(factory)
					} else {
						composerImpl.n0()
					}
					androidx.compose.runtime.b_2.z(composer, measurePolicy, q.f)
					androidx.compose.runtime.b_2.z(composer, localMap, q.e)
					val setKeyHash: androidx.compose.ui.node.l_2 = q.g
					if (composerImpl.O || composerImpl.N() != keyHash) {
						ComposeUpdater.applyCompositeKeyHash(keyHash, composerImpl, keyHash, setKeyHash)
					}
					androidx.compose.runtime.b_2.z(composer, materialized, q.d)
					val titleSize = TextUnits.sp(20)
					val textColor = AppColors.textDark
					// The title is 20 sp with weight n_2.h in textColor. It is followed by the
					// summary, then the warning, all in one node.
					androidx.compose.material.g4.b("\u5b89\u5168\u63d0\u9192", null, textColor, titleSize, null, n_2.h, null, 0L,
						null, null, 0L, 0, false, 0, 0, null, null, composer, 200070, 0, 131026)
					// The count from devices.size is appended between two fixed strings. With two
					// devices the digit 2 sits between them. The builder, deviceName.value and
					// '\n' are then passed to x1_2.h.
					val summary = x1_2.h(StringBuilder("\u8bbe\u5907\u8f6c\u79fb\uff1a").append(uiState.devices.size)
						.append("\u53f0\n\u63a5\u6536\u8d26\u53f7\uff08\u624b\u673a\uff09\uff1a"),
						uiState.deviceName.value, '\n')
					val summarySize = TextUnits.sp(14)
					val zero = 0f
					val top = 10f
					// The summary is 14 sp, styled with i_2(3), and offset by the top argument 10
					// through d_2.u with zero on the other sides.
					androidx.compose.material.g4.b(summary, androidx.compose.foundation.layout.d_2.u(modifier, zero, top, zero, zero),
						textColor, summarySize, null, null, null, 0L, null, androidx.compose.ui.text.style.i_2(3), 0L, 0,
						false, 0, 0, null, null, composer, 3504, 0, 130544)
					val warningSize = TextUnits.sp(14)
					val warningColor = AppColors.accent
					// The warning uses the same top offset of 10 as the summary, in 14 sp accent
					// color.
					androidx.compose.material.g4.b("\u8bf7\u8c28\u614e\u786e\u8ba4\u5bf9\u65b9\u8d26\u53f7\u4e0e\u4e2a\u4eba\u4fe1\u606f\u5b89\u5168\u6027\u4e0e\u53ef\u9760\u6027\uff0c\u8c28\u9632\u4e0a\u5f53\u53d7\u9a97",
						androidx.compose.foundation.layout.d_2.u(modifier, zero, top, zero, zero), warningColor, warningSize, null, null, null,
						0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 3510, 0, 131056)
					composerImpl.q(true)
				}
			}

			else -> {
				if ((changed and 3) == 2 && (composer as v_2).D()) {
					(composer as v_2).T()
				} else {
					// payload must be a u7_2 and is passed to j6_2.i. No node is opened in this
					// branch.
					j6_2.i(payload as u7_2, null, null, composer, 0, 6)
				}
			}
		}
	}
}
