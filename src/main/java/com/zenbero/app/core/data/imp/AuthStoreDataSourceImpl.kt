/*
 * Reads login state from the MMKV-backed store by decoding the saved auth JSON again on every
 * call. The token and login checks both derive from that decoded record. Missing, empty or
 * undecodable data yields null rather than an exception.
 */
package com.zenbero.app.core.data.imp

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.zenbero.app.core.model.entity.Auth
import com.zenbero.app.core.model.entity.AccountEntity
import com.zenbero.app.core.utils.MmkvStore
import java.lang.reflect.Type
import kotlinx.serialization.json.Json
import datasource.AuthLocalSource

class AuthStoreDataSourceImpl : AuthLocalSource {

    /**
     * Unknown keys in the stored JSON are skipped, so extra fields don't make decoding fail.
     */
    val json = Json { ignoreUnknownKeys = true }

    val gson: Gson = Gson()
    val accountListType: Type = object : TypeToken<List<AccountEntity>>() {}.type

    override fun loadAuth(): Auth? {
        val raw = MmkvStore.getString("auth_info", "")
        if (raw.isEmpty()) return null
        return try {
            json.decodeFromString(Auth.serializer(), raw)
        } catch (e: Exception) {
            null
        }
    }

    override suspend fun getToken(): String? = loadAuth()?.token

    /**
     * A record with a null or empty token counts as logged out.
     */
    override suspend fun isLoggedIn(): Boolean = loadAuth()?.token?.isNotEmpty() == true

    /**
     * The bind token AuthStoreRepository saves after a third-party login; empty reads as none.
     */
    override suspend fun getThirdLoginToken(): String? = MmkvStore.getString("thirdLoginToken", "").ifEmpty { null }

}
