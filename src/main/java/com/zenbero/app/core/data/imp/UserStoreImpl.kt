/*
 * Keeps the current user's profile as one JSON string under "user_info". Each getter decodes it
 * afresh on every call. Updates patch the raw JSON tree rather than the typed User, so stored keys
 * outside that class survive an update.
 */
package com.zenbero.app.core.data.imp

import com.zenbero.app.core.model.entity.User
import com.zenbero.app.core.utils.MmkvStore
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.jsonObject
import datasource.UserInfoLocalSource

class UserStoreImpl : UserInfoLocalSource {

    val json = Json { ignoreUnknownKeys = true }

    override suspend fun getAvatar(): String? = loadUser()?.avatar
    override suspend fun getNick(): String? = loadUser()?.nick
    /**
     * An absent or unreadable user gives an empty id instead of null.
     */
    override suspend fun getUserId(): String = loadUser()?.id ?: ""


    fun loadUser(): User? {
        val raw = MmkvStore.getString("user_info", "")
        if (raw.isEmpty()) return null
        return try {
            json.decodeFromString(User.serializer(), raw)
        } catch (e: Exception) {
            null
        }
    }

    // Merges the given values into the stored user JSON; a null value removes the key.
    override suspend fun updateUserInfo(map: Map<String, Any?>) {
        // Decoding the typed User first means a stored value that fails to parse as User ends the
        // update with nothing written.
        val current = loadUser() ?: return
        val raw = MmkvStore.getString("user_info", "")
        if (raw.isEmpty()) return
        try {
            val tree = json.decodeFromString(JsonElement.serializer(), raw)
            val obj = tree.jsonObject
            val mutable = obj.toMutableMap()
            // Values of other types, such as lists, are ignored; for example {"nick": "A", "age":
            // null} sets nick and removes age.
            map.forEach { (key, value) ->
                when (value) {
                    is String -> mutable[key] = JsonPrimitive(value)
                    is Number -> mutable[key] = JsonPrimitive(value)
                    is Boolean -> mutable[key] = JsonPrimitive(value)
                    null -> mutable.remove(key)
                }
            }
            // The write comes last, so a parse failure caught below leaves the stored value as it
            // was.
            MmkvStore.putString("user_info", JsonObject(mutable).toString())
        } catch (e: Exception) {
        }
    }

}
