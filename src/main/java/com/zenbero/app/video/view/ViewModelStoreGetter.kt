/*
 * Returns the activity's view model store, read fresh from the activity on every call.
 */
package com.zenbero.app.video.view

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

class ViewModelStoreGetter(
  private val thisViewModels: ComponentActivity
) : Function0<ViewModelStore> {
  public override operator fun invoke(): ViewModelStore = thisViewModels.viewModelStore
}
