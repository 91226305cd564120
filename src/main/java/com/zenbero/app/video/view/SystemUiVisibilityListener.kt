/*
 * Restores the saved UI flags whenever the navigation bar becomes visible again.
 */
package com.zenbero.app.video.view

import android.view.View
import kotlin.jvm.internal.Ref

class SystemUiVisibilityListener(
  private val view: View,
  private val flagsRef: Ref.IntRef
) : View.OnSystemUiVisibilityChangeListener {
  public override fun onSystemUiVisibilityChange(flags: Int) {
    if ((flags and View.SYSTEM_UI_FLAG_HIDE_NAVIGATION) == 0) {
      // Read at each callback, so later updates to flagsRef apply.
      view.systemUiVisibility = flagsRef.element
    }
  }
}
