/*
 * Stacks PhoneScreenTop, given null, above PhoneScreenBottom in a single Column.
 */
package com.zenbero.app.video.view

import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import ui.PhoneScreenBottom
import ui.PhoneScreenTop

@Composable
fun PhoneScreenContent() {
  Column {
    PhoneScreenTop(null)
    PhoneScreenBottom()
  }
}
