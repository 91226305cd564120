/*
 * Runs one of several unrelated actions chosen by kind, reading its two untyped arguments through
 * casts that must match that kind. Kinds 0 to 3 change UI, settings or session state. Kind 4
 * updates an activity's layout. Kind 5 builds a map from names to element indices, and any other
 * kind builds and returns an rb.u_2 object. Kinds 0 to 3 return Unit and kind 4 returns null.
 */
package com.zenbero.app.personCenter

import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.lifecycle.viewModelScope
import com.zenbero.app.currentAccount
import com.zenbero.app.getMmkv
import com.zenbero.app.setting.AboutUsModel
import com.zenbero.app.setting.AppSettingModel
import com.zenbero.app.setting.VersionCheckCoroutine
import com.zenbero.app.setting.calculateSize
import com.zenbero.app.setting.deleteRecursively
import com.zenbero.app.setting.formatSize
import com.zenbero.app.userKeyCacheKey
import com.zenbero.app.video.view.VideoPlayActivity
import kotlinx.coroutines.launch
import kotlinx.serialization.json.internal.n_2
import kotlinx.serialization.json.internal.o_2
import androidx.navigation.NavHostController
import rb.x0_2

/**
 * Callers must pair first and second with the types that the chosen kind casts them to.
 */
class PersonCenterAction(
    private val kind: Int,
    private val first: Any?,
    private val second: Any?,
) : () -> Any? {
    override fun invoke(): Any? {
        when (kind) {
            0 -> {
                val navController = first as () -> Unit
                val launcher = second as MutableState<Boolean>
                // The callback runs only while the state holds true; otherwise nothing happens.
                if (launcher.value) {
                    navController.invoke()
                }
            }

            1 -> {
                val state = first as AboutUsModel
                val context = second as Context
                // The check runs in the model's viewModelScope, so invoke returns before it
                // finishes.
                state.viewModelScope.launch {
                    VersionCheckCoroutine(state, context)
                }
            }

            2 -> {
                val state = first as AppSettingModel
                val context = second as Context
                state.enableNotification.value = false

                // 清除缓存
                context.cacheDir.deleteRecursively()
                // externalCacheDir can be null on Android, and the safe call then skips it.
                context.externalCacheDir?.deleteRecursively()

                // 重新计算缓存大小
                val totalSize = context.cacheDir.calculateSize() +
                        (context.externalCacheDir?.calculateSize() ?: 0L)
                // The size is measured again after deletion rather than set to zero, so anything
                // left in either directory is still shown; a null external directory counts as 0
                // bytes.
                state.cacheSize.value = totalSize.formatSize()
            }

            3 -> {
                val state = first as AppSettingModel
                val launcher2 = second as NavHostController
                state.enableAutoPlay.value = false
                // Clears both the in-memory account and its persisted key, so neither still refers
                // to the user afterwards.
                currentAccount = null
                getMmkv().remove(userKeyCacheKey)
                launcher2.c()
            }

            4 -> {
                val item = first as VideoPlayActivity
                val destinationId = second as String
                // Passes true only when destinationId is exactly "1"; any other string passes
                // false.
                item.updateSdkLayout(destinationId.let { it == "1" })
                return null
            }

            5 -> {
                val descriptor = this.first as pb.g_2
                val json = second as sb.c_2
                val builder = LinkedHashMap<String, Int>()
                o_2.p(descriptor, json)
                for (i in 0 until descriptor.e()) {
                    // Only indices whose descriptor.g(i) holds exactly one sb.u_2 contribute
                    // names; with none or several, singleOrNull gives null and continue moves on
                    // to the next index.
                    for (name in descriptor.g(i).filterIsInstance<sb.u_2>().singleOrNull()?.names ?: continue) {
                        // The entity name is used only to word the error message.
                        val entityName = if (descriptor.kind == pb.k_2.c) "enum value" else "property"
                        // A name offered twice throws n_2. For example, if index 2 offers "id"
                        // after index 0 did, the message cites f(2) and f(0).
                        if (builder.containsKey(name)) {
                            throw n_2("The suggested name '$name' for $entityName ${descriptor.f(i)} is already one of the names for $entityName ${descriptor.f(builder.getValue(name))} in $descriptor")
                        }
                        builder[name] = i
                    }
                }
                // Gives an empty map when no names were found; otherwise it returns the
                // insertion-ordered name-to-index map.
                return if (builder.isEmpty()) emptyMap<String, Int>() else builder
            }

            else -> {
                val selectedIndex = first as rb.v_2
                val jsonName = second as String
                // Sized by the number of entries in selectedIndex.a, then j is called with each
                // entry's name and false, in list order.
                val selectedPlatformGroup: x0_2 = rb.u_2(jsonName, selectedIndex.a.size).apply {
                    selectedIndex.a.forEach { field ->
                        j(field.name, false)
                    }
                }
                return selectedPlatformGroup
            }
        }
        return Unit
    }
}
