/*
 * Shows an account deletion confirmation in this order: a title, a warning paragraph, the first
 * four entries of codes on one large line, PersonCenterUi.codeInput bound to state, and a hint.
 * The children are emitted in that order inside the layout from d0_2.a, so moving a call moves its
 * text. Both kinds run the same steps and only swap the material3 ca_2.b text call for the
 * material g4.b one. The texts, sizes, colors and flags stay the same. state is passed on to
 * codeInput and never read here.
 */
package com.zenbero.app.core.component.dialog

import androidx.compose.material.g4
import androidx.compose.material3.ca_2
import androidx.compose.runtime.o_2
import androidx.compose.runtime.v_2
import androidx.compose.ui.node.q
import com.zenbero.app.personCenter.PersonCenterUi
import helpers.ComposeHelpers
import theme.AppColors
import units.packIntToLong

// Account deletion warning with the verification code and its input; kind 0 uses material3, any other kind material.
class DeleteAccountWarningContent(
    val codes: List<Int>,
    val state: androidx.compose.runtime.snapshots.a0_2<String>,
    val kind: Int,
) : (o_2, Int) -> Unit {
    override fun invoke(composer: o_2, changed: Int) {
        when (kind) {
            0 -> {
                if ((changed and 3) == 2 && (composer as v_2).D()) {
                    (composer as v_2).T()
                } else {
                    val clay = androidx.compose.foundation.layout.d0_2.a(
                        androidx.compose.foundation.layout.l_2.c, androidx.compose.ui.b_2.n, composer, 48
                    )
                    val s = composer as v_2
                    val den = s.P
                    val loc = s.n()
                    val cm = androidx.compose.ui.a_2.c(composer, androidx.compose.ui.p_2.a)
                    val factory = q.b
                    s.d0()
                    // As in the other dialog contents, s.O picks s.m(factory) or s.n0(), and it
                    // also forces the key hash update that follows.
                    if (s.O) s.m(factory) else s.n0()
                    androidx.compose.runtime.b_2.z(composer, clay, q.f)
                    androidx.compose.runtime.b_2.z(composer, loc, q.e)
                    val setKeyHash = q.g
                    if (s.O || s.N() != den) {
                        ComposeHelpers.updateCompositeKeyHash(den, s, den, setKeyHash)
                    }
                    androidx.compose.runtime.b_2.z(composer, cm, q.d)
                    // Text sizes go through packIntToLong: 20 for the title, 14 for the warning,
                    // 40 for the codes and 12 for the hint.
                    val titleSize = packIntToLong(20)
                    val textColor = AppColors.h
                    // The title, warning and code lines share textColor and this weight. The hint
                    // alone uses AppColors.j and passes no weight.
                    val weight = androidx.compose.ui.text.font.n_2.h
                    ca_2.b("安全提醒", null, textColor, titleSize, null, weight, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 200070, 0, 131026)
                    // The \n breaks inside the strings set where the warning and hint split, so
                    // editing the wording changes the line layout. i_2(3) is passed only for these
                    // two texts.
                    ca_2.b("注销账号将会删除账户的全部数据与信息，\n账号不可再使用、手机号不可再注册。\n确认执行注销账号操作吗？", null, textColor, packIntToLong(14), null, weight, null, 0L, null, androidx.compose.ui.text.style.i_2(3), 0L, 0, false, 0, 0, null, null, composer, 200070, 0, 130514)
                    s.Z(473874107)
                    // Only indices 0 to 3 are read, joined by single spaces. For codes = [7, 2, 9,
                    // 4, 5] the line reads "7 2 9 4" and the fifth entry is dropped. A list of
                    // three or fewer draws nothing, so codes[3] is never read out of range.
                    if (codes.isNotEmpty() && codes.size >= 4) {
                        ca_2.b("${codes[0]} ${codes[1]} ${codes[2]} ${codes[3]}", null, textColor, packIntToLong(40), null, weight, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 200064, 0, 131026)
                    }
                    // s.q(false) runs whether or not the code line was drawn.
                    s.q(false)
                    // codeInput sits between the code line and the hint. It gets state with the
                    // flag 6, and nothing in this method reads the entered text.
                    PersonCenterUi.codeInput(state, composer, 6)
                    val hintSize = packIntToLong(12)
                    ca_2.b("请输入以上验证码\n需要进行验证码验证才能继续", null, AppColors.j, hintSize, null, null, null, 0L, null, androidx.compose.ui.text.style.i_2(3), 0L, 0, false, 0, 0, null, null, composer, 3462, 0, 130546)
                    // s.q(true) follows the last child and matches the s.d0() above, so new
                    // children belong before it.
                    s.q(true)
                }
            }
            else -> {
                if ((changed and 3) == 2 && (composer as v_2).D()) {
                    (composer as v_2).T()
                } else {
                    val clay = androidx.compose.foundation.layout.d0_2.a(
                        androidx.compose.foundation.layout.l_2.c, androidx.compose.ui.b_2.n, composer, 48
                    )
                    val s = composer as v_2
                    val den = s.P
                    val loc = s.n()
                    val cm = androidx.compose.ui.a_2.c(composer, androidx.compose.ui.p_2.a)
                    val factory = q.b
                    s.d0()
                    if (s.O) s.m(factory) else s.n0()
                    androidx.compose.runtime.b_2.z(composer, clay, q.f)
                    androidx.compose.runtime.b_2.z(composer, loc, q.e)
                    val setKeyHash = q.g
                    if (s.O || s.N() != den) {
                        ComposeHelpers.updateCompositeKeyHash(den, s, den, setKeyHash)
                    }
                    androidx.compose.runtime.b_2.z(composer, cm, q.d)
                    val titleSize = packIntToLong(20)
                    val textColor = AppColors.h
                    val weight = androidx.compose.ui.text.font.n_2.h
                    // From here on, this branch repeats kind 0 step for step with g4.b in place of
                    // ca_2.b, including every flag value passed.
                    g4.b("安全提醒", null, textColor, titleSize, null, weight, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 200070, 0, 131026)
                    g4.b("注销账号将会删除账户的全部数据与信息，\n账号不可再使用、手机号不可再注册。\n确认执行注销账号操作吗？", null, textColor, packIntToLong(14), null, weight, null, 0L, null, androidx.compose.ui.text.style.i_2(3), 0L, 0, false, 0, 0, null, null, composer, 200070, 0, 130514)
                    // As in kind 0, the digits line is shown only with at least four codes and
                    // sits between s.Z and s.q(false).
                    s.Z(473874107)
                    // Dropping kind 0's isNotEmpty() test gives the same outcome, since size >= 4
                    // already excludes an empty list.
                    if (codes.size >= 4) {
                        g4.b("${codes[0]} ${codes[1]} ${codes[2]} ${codes[3]}", null, textColor, packIntToLong(40), null, weight, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 200064, 0, 131026)
                    }
                    s.q(false)
                    PersonCenterUi.codeInput(state, composer, 6)
                    val hintSize = packIntToLong(12)
                    g4.b("请输入以上验证码\n需要进行验证码验证才能继续", null, AppColors.j, hintSize, null, null, null, 0L, null, androidx.compose.ui.text.style.i_2(3), 0L, 0, false, 0, 0, null, null, composer, 3462, 0, 130546)
                    s.q(true)
                }
            }
        }
    }
}
