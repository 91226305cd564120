/*
 * Maps a tapped settings row, given by section and row index, to its effect: setting a view-model
 * flag that SettingScreenContent shows as a dialog, launching the version check in the view
 * model's scope, or navigating by route name. Index pairs with no branch do nothing.
 */
package com.zenbero.app.setting

import android.content.Context
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavController
import kotlinx.coroutines.launch

// view: section index, pos: row index inside that section
class SettingItemClickAction(
    val view: Int,
    val pos: Int,
    val viewModel: AppSettingModel,
    val context: Context,
    val scope: NavController
) : () -> Unit {
    override fun invoke() {
        when (view) {
            0 -> when (pos) {
                0 -> {
                    if (viewModel.cacheSize.value != "0 B") {
                        viewModel.enableNotification.value = true
                    }
                }

                1 -> viewModel.viewModelScope.launch {
                    VersionCheckLambda(viewModel, context).invoke(this)
                }

                2 -> scope.navigate("AboutUs")
            }

            1 -> when (pos) {
                0 -> scope.navigate("SphereAlpha")
            }

            // Section 2 ignores pos, so any row in it raises the sign-out confirmation.
            2 -> viewModel.enableAutoPlay.value = true
        }
    }
}
