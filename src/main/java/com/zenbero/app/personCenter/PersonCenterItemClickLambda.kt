/*
 * Runs the click action picked by kind and index, using the launcher, model, context and
 * navController given at construction. Any kind and index pair not listed does nothing.
 */
package com.zenbero.app.personCenter

import android.content.Context
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.lifecycle.viewModelScope
import com.bumptech.glide.d_2
import kotlinx.coroutines.launch
import androidx.navigation.NavHostController

import util.copyText

class PersonCenterItemClickLambda(
    private val kind: Int,
    private val index: Int,
    private val launcher: ManagedActivityResultLauncher<Array<String>, *>,
    private val model: PersonCenterModel,
    private val context: Context,
    private val navController: NavHostController,
) : () -> Unit {
    override fun invoke() {
        when (kind) {
            0 -> when (index) {
                // Opens the launcher with one MIME filter that accepts any image type.
                0 -> launcher.launch(arrayOf("image/*"))
                1 -> model.isLoading.value = true
                2 -> {
                    // Copies statusMap's "username" if it is a String, else an empty string;
                    // d_2.b0 is called either way.
                    copyText(
                        context,
                        (model.statusMap.value as? Map<*, *>)?.get("username") as? String ?: "",
                    )
                    d_2.b0("复制成功")
                }
            }

            1 -> when (index) {
                0 -> navController.navigate("ChangePassword")
                1 -> {
                    // The flag is set before the loader coroutine starts, so it is already true
                    // when invoke returns.
                    model.isRefreshing.value = true
                    model.viewModelScope.launch {
                        DeleteCodeLoader(model).load()
                    }
                }

                2 -> navController.navigate("SafeCodeEdit")
            }

            2 -> when (index) {
                3 -> {
                    val isCertified =
                        (model.statusMap.value as? Map<*, *>)?.get("realNameAuth").let { it == 0.0 || it == 2.0 }
                    if (isCertified) {
                        navController.navigate("RealNameAuthentication")
                    }
                }
            }
        }
    }
}
