/*
 * Draws the contents of one row in one of two layouts, picked by the public constructor that built
 * the object. The tab-index constructor sets mode 0: the "单号" label, the entity's no, then a title
 * whose modifier carries a cached AuthorizeEntryClick. The device constructor sets mode 1: a VIP
 * badge or the device's own icon, its name, then a column with the discount price and the duration
 * price. Both layouts run the same dirty-bit test on changed first. Both also place a d_2.e call
 * built from rowScope.a(modifier) between their leading and trailing parts.
 */
package com.zenbero.app.feature.platform.authorize.view

import androidx.compose.foundation.layout.d3_2
import androidx.compose.foundation.layout.g3_2
import androidx.compose.material3.ca_2
import androidx.compose.runtime.o_2
import androidx.compose.runtime.v_2

import com.zenbero.app.R
import com.zenbero.app.core.model.entity.AuthorizeDeviceEntity
import com.zenbero.app.core.model.entity.DeviceEntity
import com.zenbero.app.core.model.entity.DeviceMenuEntity

import composeutil.ComposeNodes
import theme.AppColors
import uikit.PriceTexts
import uikit.TextSizes
import units.Dimension

/**
 * Private, so only the two constructors below can set mode; this keeps target, index and payload
 * in the shapes each branch casts them to.
 */
class DeviceRowContent private constructor(
    val mode: Int,
    val target: Any,
    val index: Int,
    val payload: Any
) : Function3<d3_2, o_2, Int, Unit> {

    /**
     * Mode 0: index holds the tab index, which picks the title and goes into AuthorizeEntryClick,
     * and payload holds the click callback.
     */
    constructor(
        tabIndex: Int,
        device: AuthorizeDeviceEntity,
        payload: Function2<*, *, *>
    ) : this(0, device, tabIndex, payload)

    /**
     * Mode 1: index is the position in menus. It is read only when the device has no icon, and it
     * must then be a valid index of that list or the lookup throws.
     */
    constructor(
        device: DeviceEntity,
        menus: List<DeviceMenuEntity>,
        position: Int
    ) : this(1, device, position, menus)

    override fun invoke(rowScope: d3_2, composer: o_2, changed: Int) {
        when (mode) {
            0 -> {
                val onClick = payload as Function2<*, *, *>
                val item = target as AuthorizeDeviceEntity
                // Skip when the row scope is unchanged and the composer allows skipping
                val dirty = if ((changed and 6) == 0) changed or (if ((composer as v_2).h(rowScope)) 4 else 2) else changed
                // Example: changed = 0 with h(rowScope) false gives dirty = 2, and 2 and 0x13 = 2,
                // so the texts are drawn. changed = 16 with h false gives 18, which matches, so
                // D() decides. When changed and 6 is non-zero, h is not called.
                if ((dirty and 0x13) == 18 && (composer as v_2).D()) {
                    (composer as v_2).T()
                } else {
                    ca_2.b(
                        "单号", null, AppColors.textSecondary, TextSizes.sp(14), null, null, null, 0L, null, null,
                        0L, 0, false, 0, 0, null, null, composer, 3462, 0, 131058
                    )
                    val no = item.no
                    val noFontSize = TextSizes.sp(14)
                    val noColor = AppColors.textPrimary
                    val modifier = androidx.compose.ui.p_2.a
                    ca_2.b(
                        no, androidx.compose.foundation.layout.d_2.v(modifier, 10f, 0.0f, 0.0f, 0.0f, 14), noColor,
                        noFontSize, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer,
                        3504, 0, 131056
                    )
                    androidx.compose.foundation.layout.d_2.e(composer, rowScope.a(modifier))

                    // The same index that picks this title is also built into AuthorizeEntryClick,
                    // so the label and the action always use the same tab.
                    val title = if (index == 0) "授权管理>" else "授权详情>"
                    val fontSize = TextSizes.sp(14)
                    val composerImpl = composer as v_2
                    composerImpl.Z(-1903844064)
                    // h, j and f are all called because or does not short-circuit. A new
                    // AuthorizeEntryClick is stored only if one of them reports true or N()
                    // returns n_2.a; otherwise the stored instance is reused.
                    val changedAny = composerImpl.h(onClick) or composerImpl.j(item) or composerImpl.f(index)
                    var rememberedValue = composerImpl.N()
                    if (changedAny || rememberedValue === androidx.compose.runtime.n_2.a) {
                        rememberedValue = AuthorizeEntryClick(index, item, onClick)
                        composerImpl.k0(rememberedValue)
                    }
                    val value = rememberedValue as Function0<*>
                    composerImpl.q(false)

                    // Only the title receives the f0_2.c modifier with the cached action; the
                    // label and number before it get none.
                    ca_2.b(
                        title, androidx.compose.foundation.f0_2.c(7, modifier, null, value, false), AppColors.accent,
                        fontSize, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer,
                        3456, 0, 131056
                    )
                }
            }

            else -> {
                // The cast comes before the skip test, so target must be a DeviceEntity even on
                // calls that draw nothing.
                val device = this.target as DeviceEntity
                val dirty = if ((changed and 6) == 0) changed or (if ((composer as v_2).h(rowScope)) 4 else 2) else changed
                if ((dirty and 0x13) == 18 && (composer as v_2).D()) {
                    (composer as v_2).T()
                } else {
                    val iconUrl = device.icon
                    val modifier = androidx.compose.ui.p_2.a
                    // Example: an icon of null or "" takes the badge path below. Any non-empty
                    // icon is passed to d_2.w with Dimension(35f) for both size arguments,
                    // matching the 35f badge size.
                    if (iconUrl.isNullOrEmpty()) {
                        val v2 = composer as v_2
                        v2.Z(537088365)
                        // The badge comes from menus[index].vipName, not from the device, so it
                        // depends on the list and position given to the constructor.
                        val vipName = ((payload as List<*>)[index] as DeviceMenuEntity).vipName
                        // Each case opens its own Z key and closes it with q(false). "VIP" maps to
                        // ic_vip_1, "BVIP" to ic_vip_0, "GVIP" to ic_vip_3 and "SVIP" to ic_vip_4;
                        // any other value draws no badge.
                        when (vipName) {
                            "VIP" -> {
                                v2.Z(537197268)
                                com.bumptech.glide.d_2.l(
                                    R.mipmap.ic_vip_1,
                                    g3_2.j(modifier, 35f),
                                    null,
                                    v2,
                                    0x30,
                                    4
                                )
                                v2.q(false)
                            }
                            "BVIP" -> {
                                v2.Z(537477012)
                                com.bumptech.glide.d_2.l(
                                    R.mipmap.ic_vip_0,
                                    g3_2.j(modifier, 35f),
                                    null,
                                    v2,
                                    0x30,
                                    4
                                )
                                v2.q(false)
                            }
                            "GVIP" -> {
                                v2.Z(537337140)
                                com.bumptech.glide.d_2.l(
                                    R.mipmap.ic_vip_3,
                                    g3_2.j(modifier, 35f),
                                    null,
                                    v2,
                                    0x30,
                                    4
                                )
                                v2.q(false)
                            }
                            "SVIP" -> {
                                v2.Z(537615892)
                                com.bumptech.glide.d_2.l(
                                    R.mipmap.ic_vip_4,
                                    g3_2.j(modifier, 35f),
                                    null,
                                    v2,
                                    0x30,
                                    4
                                )
                                v2.q(false)
                            }
                            else -> {
                                v2.Z(537738497)
                                v2.q(false)
                            }
                        }
                        // Matches the Z(537088365) opened before the badge lookup, after whichever
                        // case ran.
                        v2.q(false)
                    } else {
                        val v2 = composer as v_2
                        v2.Z(537761995)
                        val size = 35f
                        com.bumptech.glide.d_2.w(
                            device.icon,
                            Dimension(size),
                            Dimension(size),
                            null,
                            null,
                            null,
                            null,
                            null,
                            v2,
                            0x1b0,
                            0x1f8
                        )
                        v2.q(false)
                    }
                    // The name gets 20f as the first padding value of d_2.v, the same call shape
                    // the mode-0 number uses with 10f.
                    val nameModifier = androidx.compose.foundation.layout.d_2.v(modifier, 20f, 0.0f, 0.0f, 0.0f, 14)
                    val name = device.name
                    val nameFontSize = TextSizes.sp(18)
                    val fontWeight = androidx.compose.ui.text.font.n_2.h
                    ca_2.b(
                        name, nameModifier, AppColors.textPrimary, nameFontSize, null, fontWeight, null, 0L, null,
                        null, 0L, 0, false, 0, 0, null, null, composer, 200112, 0, 131024
                    )
                    // A second d_2.e built from rowScope.a(modifier) sits between the name and the
                    // price column.
                    androidx.compose.foundation.layout.d_2.e(composer, rowScope.a(modifier))

                    // Price column: measure policy, composite key hash and node setup
                    val measurePolicy = androidx.compose.foundation.layout.d0_2.a(
                        androidx.compose.foundation.layout.l_2.c,
                        androidx.compose.ui.b_2.m,
                        composer,
                        0
                    )
                    val v2 = composer as v_2
                    val currentCompositeKeyHash = v2.P
                    val currentComposer = v2.n()
                    val composerKt = androidx.compose.ui.a_2.c(composer, modifier)
                    val node = androidx.compose.ui.node.q.b
                    v2.d0()
                    if (v2.O) v2.m(node) else v2.n0()
                    androidx.compose.runtime.b_2.z(composer, measurePolicy, androidx.compose.ui.node.q.f)
                    androidx.compose.runtime.b_2.z(composer, currentComposer, androidx.compose.ui.node.q.e)
                    val setCompositeKeyHash = androidx.compose.ui.node.q.g
                    if (v2.O || v2.N() != currentCompositeKeyHash) {
                        ComposeNodes.updateCompositeKeyHash(currentCompositeKeyHash, v2, currentCompositeKeyHash, setCompositeKeyHash)
                    }
                    androidx.compose.runtime.b_2.z(composer, composerKt, androidx.compose.ui.node.q.d)

                    // The discount price is used twice: converted with toString for priceText, and
                    // passed unchanged with duration to durationPriceText.
                    PriceTexts.priceText(null, device.discountPrice.toString(), composer, 0, 1)
                    PriceTexts.durationPriceText(device.discountPrice, device.duration, null, null, null, composer, 0)
                    // Comes after both price texts, so they stay inside the column opened above.
                    v2.q(true)
                }
            }
        }
    }
}
