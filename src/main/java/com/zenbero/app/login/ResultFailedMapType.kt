package com.zenbero.app.login

import com.google.gson.reflect.TypeToken

/**
 * Gson type of the one-key login failure result map.
 */
class ResultFailedMapType : TypeToken<Map<String, String>>()
