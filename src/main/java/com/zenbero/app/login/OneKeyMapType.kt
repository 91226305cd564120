package com.zenbero.app.login

import com.google.gson.reflect.TypeToken

/**
 * Gson type of the one-key login result map.
 */
class OneKeyMapType : TypeToken<Map<String, String>>()
