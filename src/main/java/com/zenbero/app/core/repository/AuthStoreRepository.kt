/*
 * Keeps login state, a third-party binding token and a short history of remembered accounts in
 * MmkvStore. It reads the auth object, token and login flag through the injected local source, but
 * writes and clears auth directly. Several methods cast that source to AuthStoreDataSourceImpl to
 * use its Json, Gson and account list type, so any other implementation makes them throw
 * ClassCastException. The account history is one Gson array under a single key, oldest entry
 * first, and every change rewrites the whole array.
 */
package com.zenbero.app.core.repository

import datasource.AuthLocalSource
import com.zenbero.app.core.data.imp.AuthStoreDataSourceImpl
import com.zenbero.app.core.model.entity.AccountEntity
import com.zenbero.app.core.model.entity.Auth
import com.zenbero.app.core.utils.MmkvStore

class AuthStoreRepository(private val authStoreDataSource: AuthLocalSource) {

    suspend fun getAuth(): Auth? {
        return authStoreDataSource.loadAuth()
    }

    suspend fun saveAuth(auth: Auth) {
        // Encodes with the data source's Json instance and stores the text under auth_info, the
        // same key that clearAuth removes.
        val json = (authStoreDataSource as AuthStoreDataSourceImpl).json
        MmkvStore.putString("auth_info", json.encodeToString(Auth.serializer(), auth))
    }

    suspend fun clearAuth() {
        MmkvStore.store.removeValueForKey("auth_info")
    }

    suspend fun getToken(): String? {
        return authStoreDataSource.getToken()
    }

    suspend fun isLoggedIn(): Boolean {
        return authStoreDataSource.isLoggedIn()
    }

    suspend fun getAccountList(): List<AccountEntity> {
        val dataSource = authStoreDataSource as AuthStoreDataSourceImpl
        // An absent key returns the empty-string default and gives an empty list; unparsable text
        // is logged and also gives an empty list, and the stored value is left unchanged.
        val s = MmkvStore.getString("keyHistoryAccountList", "")
        if (s.isEmpty()) {
            return emptyList()
        }
        return try {
            dataSource.gson.fromJson<List<AccountEntity>>(s, dataSource.accountListType)
        } catch (e: Exception) {
            e.printStackTrace()
            emptyList()
        }
    }

    suspend fun updateAccount(account: String, pwd: String) {
        val dataSource = authStoreDataSource as AuthStoreDataSourceImpl
        val gson = dataSource.gson
        // Accounts shorter than 11 characters are not remembered
        if (account.isEmpty() || account.length < 11) {
            return
        }
        // A stored value that fails to parse, or decodes to null, is treated as an empty list, so
        // the write below replaces it.
        val s = MmkvStore.getString("keyHistoryAccountList", "")
        val list: MutableList<AccountEntity> = if (s.isEmpty()) {
            ArrayList()
        } else {
            try {
                val o: Any? = gson.fromJson(s, dataSource.accountListType)
                @Suppress("UNCHECKED_CAST")
                (o as? MutableList<AccountEntity>) ?: ArrayList()
            } catch (e: Exception) {
                e.printStackTrace()
                ArrayList()
            }
        }
        val entity = AccountEntity(account, pwd)
        // Removing the entry with the same account before appending moves it to the end, so saving
        // a remembered account again updates its password and makes it the newest.
        list.removeAll { it.account == entity.account }
        list.add(entity)
        // Only the 4 most recent accounts are kept
        if (list.size > 4) {
            // Index 0 is the oldest because new entries are appended: with [a,b,c,d] stored,
            // saving e gives [a,b,c,d,e], then a is dropped.
            list.removeAt(0)
        }
        MmkvStore.putString("keyHistoryAccountList", gson.toJson(list))
    }

    suspend fun clearThirdLoginBindToken() {
        MmkvStore.store.removeValueForKey("thirdLoginToken")
    }

    suspend fun getThirdLoginBindToken(): String? {
        val s = MmkvStore.getString("thirdLoginToken", "")
        // A stored empty string is reported as null, the same as no token.
        return if (s.isEmpty()) null else s
    }

    suspend fun saveThirdLoginBindToken(token: String) {
        MmkvStore.putString("thirdLoginToken", token)
    }

    suspend fun deleteAccount(entity: AccountEntity) {
        val dataSource = authStoreDataSource as AuthStoreDataSourceImpl
        val gson = dataSource.gson
        val s = MmkvStore.getString("keyHistoryAccountList", "")
        if (s.isEmpty()) {
            return
        }
        try {
            val o: Any? = gson.fromJson(s, dataSource.accountListType)
            @Suppress("UNCHECKED_CAST")
            val list = o as? MutableList<AccountEntity> ?: return
            // Matches on account only, so the password in entity is ignored; a parse failure is
            // logged and nothing is written.
            list.removeAll { it.account == entity.account }
            MmkvStore.putString("keyHistoryAccountList", gson.toJson(list))
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
