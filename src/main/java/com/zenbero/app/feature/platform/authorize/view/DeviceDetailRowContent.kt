/*
 * Fills a row with two texts about one authorized device, chosen by kind. Kind 0 shows the
 * nickname and the ID at size 15 in colorHint, using one shared font weight. Kinds 1, 2, 3 and any
 * other value each show a size-14 label in colorLabel followed by its value in colorHint.
 */
package com.zenbero.app.feature.platform.authorize.view

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.ca_2
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerImpl
import com.zenbero.app.core.model.entity.AuthorizeDeviceEntity
import compose.TextUnits
import theme.AppColors as ColorPalette

/**
 * Row content of an authorized device; [kind] selects which detail of [entity] is shown.
 */
class DeviceDetailRowContent(
  val entity: AuthorizeDeviceEntity,
  val kind: Int
) : Function3<RowScope, Composer, Int, Unit> {
  /**
   * changed = 16 or 48 passes the 0x11 test (result 16), while any value with bit 0 set, such as
   * 17, always renders.
   */
  override fun invoke(rowScope: RowScope, composer: Composer, changed: Int) {
    // Nothing changed and the composer may skip this group.
    if ((changed and 0x11) == 16 && (composer as ComposerImpl).D()) {
      composer.T()
      // Returning right after T() emits no text for this call.
      return
    }
    when (kind) {
      0 -> {
        // A null deviceNick is shown as "未命名" (unnamed), and any non-null nick is shown as it is.
        val nick = entity.deviceNick ?: "未命名"
        // The nick and the ID both use size 15 from TextUnits.packIntToLong, unlike the 14 used by
        // every other kind.
        val fontSize = TextUnits.packIntToLong(15)
        val color = ColorPalette.colorHint
        // fontWeight n_2.h is reused for the ID text, so both kind-0 lines match.
        val fontWeight = androidx.compose.ui.text.font.n_2.h
        ca_2.b(
          nick,
          null,
          color,
          fontSize,
          null,
          fontWeight,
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
          200064,
          0,
          131026
        )
        // The ID is prefixed with no space, so deviceId "A7" renders as "ID:A7".
        ca_2.b(
          "ID:" + entity.deviceId,
          null,
          color,
          TextUnits.packIntToLong(15),
          null,
          fontWeight,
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
          200064,
          0,
          131026
        )
      }
      // Kind 1 pairs the "结束时间" (end time) label with expireTime.
      1 -> {
        val labelSize = TextUnits.packIntToLong(14)
        ca_2.b(
          "结束时间",
          null,
          ColorPalette.colorLabel,
          labelSize,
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
          131058
        )
        val expireTime = entity.expireTime
        val valueSize = TextUnits.packIntToLong(14)
        ca_2.b(
          expireTime,
          null,
          ColorPalette.colorHint,
          valueSize,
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
          3456,
          0,
          131058
        )
      }
      // Kind 2 labels authTime as "开始时间" (start time).
      2 -> {
        val labelSize = TextUnits.packIntToLong(14)
        ca_2.b(
          "开始时间",
          null,
          ColorPalette.colorLabel,
          labelSize,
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
          131058
        )
        val authTime = entity.authTime
        val valueSize = TextUnits.packIntToLong(14)
        ca_2.b(
          authTime,
          null,
          ColorPalette.colorHint,
          valueSize,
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
          3456,
          0,
          131058
        )
      }
      // Kind 3 shows the same authTime as kind 2, only under the "授权开始时间" (authorization start
      // time) label.
      3 -> {
        val labelSize = TextUnits.packIntToLong(14)
        ca_2.b(
          "授权开始时间",
          null,
          ColorPalette.colorLabel,
          labelSize,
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
          131058
        )
        val authTime = entity.authTime
        val valueSize = TextUnits.packIntToLong(14)
        ca_2.b(
          authTime,
          null,
          ColorPalette.colorHint,
          valueSize,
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
          3456,
          0,
          131058
        )
      }
      else -> {
        // Every kind other than 0 to 3, negative values included, lands here and shows the device
        // count under "授权设备数量" (number of authorized devices).
        val labelSize = TextUnits.packIntToLong(14)
        ca_2.b(
          "授权设备数量",
          null,
          ColorPalette.colorLabel,
          labelSize,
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
          131058
        )
        // The count is followed by the unit "台", so a count of 3 renders as "3台".
        val countText = "${entity.count}台"
        val valueSize = TextUnits.packIntToLong(14)
        ca_2.b(
          countText,
          null,
          ColorPalette.colorHint,
          valueSize,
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
          3456,
          0,
          131058
        )
      }
    }
  }
}
