/*
 * Gson type token that lets the deviceIds JSON deserialize as a List of String.
 */
package com.zenbero.app.feature.platform.combo.viewmodel

import com.google.gson.reflect.TypeToken

class DeviceIdsListType : TypeToken<List<String>>()
