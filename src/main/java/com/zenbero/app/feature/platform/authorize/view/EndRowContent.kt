/*
 * Serves two unrelated composable slots from one class, chosen by kind, through the shared
 * companion instances END_ROW (kind 0) and DECORATION_BOX (kind 1). Kind 0 ignores its argument
 * and draws the select_devices_question image, then the text "忘记安全密码" (forgot security password)
 * at size 12 in color6C99FF. Any other kind treats its argument as an inner text field composable
 * and puts it in a layout node. That node is built from g3_2 modifiers (1.0f, 25) and the b_2.e
 * measure policy.
 */
package com.zenbero.app.feature.platform.authorize.view

import androidx.compose.foundation.layout.g3_2
import androidx.compose.material3.ca_2
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerImpl
import com.zenbero.app.R
import compose.TextUnits
import outlined.ComposeNodeHelpers
import theme.AppColors

/**
 * kind 0: content of the "forgot password" end row.
 * kind 1: decoration box that places the inner text field in a box.
 */
class EndRowContent(val kind: Int) : Function3<Any, Composer, Int, Unit> {
  override fun invoke(arg: Any, composer: Composer, changed: Int) {
    when (kind) {
      0 -> {
        if ((changed and 0x11) == 16 && (composer as ComposerImpl).D()) {
          composer.T()
        } else {
          com.bumptech.glide.d_2.l(
            R.mipmap.select_devices_question,
            null,
            null,
            composer,
            0,
            6
          )
          ca_2.b(
            "忘记安全密码",
            null,
            AppColors.color6C99FF,
            TextUnits.packIntToLong(12),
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
        }
      }
      else -> {
        @Suppress("UNCHECKED_CAST")
        val innerTextField = arg as Function2<Composer, Int, Unit>
        var dirty = changed
        // When no bit of mask 6 is set, j decides the value: 4 if it returns true, else 2. For
        // example, changed = 16 with j false gives dirty = 18.
        if ((dirty and 6) == 0) {
          dirty = dirty or if ((composer as ComposerImpl).j(innerTextField)) 4 else 2
        }
        // Mask 0x13 keeps bits 0, 1 and 4, so only a result of 18 allows T(). dirty = 22 gives 18,
        // but 20 gives 16 and renders.
        if ((dirty and 0x13) == 18 && (composer as ComposerImpl).D()) {
          composer.T()
        } else {
          val modifier = g3_2.e(g3_2.c(androidx.compose.ui.p_2.a, 1.0f), 25)
          val measurePolicy = androidx.compose.foundation.layout.s.e(
            androidx.compose.ui.b_2.e,
            false
          )
          val composerImpl = composer as ComposerImpl
          val compositeKeyHash = composerImpl.P
          val localMap = composerImpl.n()
          val materialized = androidx.compose.ui.a_2.c(composer, modifier)
          val nodeFactory = androidx.compose.ui.node.q.b
          composerImpl.d0()
          if (composerImpl.O) {
            composerImpl.m(nodeFactory)
          } else {
            composerImpl.n0()
          }
          androidx.compose.runtime.b_2.z(composer, measurePolicy, androidx.compose.ui.node.q.f)
          androidx.compose.runtime.b_2.z(composer, localMap, androidx.compose.ui.node.q.e)
          val setCompositeKeyHash = androidx.compose.ui.node.q.g
          if (composerImpl.O || composerImpl.N() != compositeKeyHash) {
            ComposeNodeHelpers.updateCompositeKeyHash(
              compositeKeyHash,
              composerImpl,
              compositeKeyHash,
              setCompositeKeyHash
            )
          }
          androidx.compose.runtime.b_2.z(composer, materialized, androidx.compose.ui.node.q.d)
          // Only dirty and 0xe reaches the inner field, so dirty 22 becomes 6. innerTextField is
          // handed over only after every node setter above has run.
          ComposeNodeHelpers.invokeContentAndEndNode(
            dirty and 0xe,
            innerTextField,
            composer,
            composerImpl,
            true
          )
        }
      }
    }
  }

  /**
   * Each instance holds nothing but kind, so one of each can be shared by every caller.
   */
  companion object {
    @JvmField
    val END_ROW = EndRowContent(0)

    @JvmField
    val DECORATION_BOX = EndRowContent(1)
  }
}
