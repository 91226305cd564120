package com.zenbero.app.feature.auth.utils

import com.google.gson.reflect.TypeToken

/**
 * Subclassing TypeToken keeps the Map<String, String> type arguments available to Gson at runtime,
 * which erasure would otherwise drop.
 */
class OnTokenFailedMapType : TypeToken<Map<String, String>>()
