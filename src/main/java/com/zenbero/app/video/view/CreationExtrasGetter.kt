/*
 * Supplies view model creation extras from an optional producer, else from the activity.
 */
package com.zenbero.app.video.view

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras

class CreationExtrasGetter(
  private val extrasProducer: Function0<CreationExtras?>?,
  private val thisViewModels: ComponentActivity
) : Function0<CreationExtras> {
  /**
   * A null producer or a null result both yield the activity's default extras.
   */
  public override operator fun invoke(): CreationExtras = extrasProducer?.invoke() ?:
      thisViewModels.defaultViewModelCreationExtras
}
