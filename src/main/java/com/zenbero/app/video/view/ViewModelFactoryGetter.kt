/*
 * Hands out the activity's default view model factory each time it is invoked, without caching it.
 */
package com.zenbero.app.video.view

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

class ViewModelFactoryGetter(
  private val thisViewModels: ComponentActivity
) : Function0<ViewModelProvider.Factory> {
  public override operator fun invoke(): ViewModelProvider.Factory = thisViewModels.defaultViewModelProviderFactory
}
