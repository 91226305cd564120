/*
 * Opens one device described by a map. It takes cloudAuth and userId from the map, returning early
 * if either is missing or not a String, and serialises the whole map to JSON with Gson. When
 * engineeringModel is 0 it calls startDevice; any other value navigates to a DeviceControl route.
 * The two variants differ only in that variant 0 builds the route from the checked userId and
 * cloudAuth strings, while the other reads them from the map again.
 */
package com.zenbero.app.home

import android.content.Context
import com.google.gson.Gson
import androidx.navigation.NavController
import util.startDevice
import java.net.URLEncoder

class HomeSectionLambda(
    val context: Context,
    val callback: NavController,
    val variant: Int,
) : Function3<Map<String, Any?>, String, Int, Unit> {

    override fun invoke(map: Map<String, Any?>, urlScreenshot: String, engineeringModel: Int) {
        when (variant) {
            0 -> {
                val cloudAuth = map["cloudAuth"] as? String ?: return
                val userId = map["userId"] as? String ?: return
                val nickName = map["nick"] as? String ?: ""
                // If Gson throws during toJson, runCatching keeps the failure and nothing else
                // happens. onSuccess runs only with the produced JSON text.
                runCatching { Gson().toJson(map) }.onSuccess { deviceData ->
                    if (engineeringModel == 0) {
                        startDevice(context, cloudAuth, userId, deviceData)
                    } else {
                        // Only screenshot, nick and deviceData are URL-encoded. The other values go in
                        // as they are, and null ones appear as the text "null".
                        callback.navigate(
                            "DeviceControl?userId=" + userId + "&cloudAuth=" + cloudAuth + "&expireTime=" +
                                map["expireTime"] + "&screenshot=" + URLEncoder.encode(urlScreenshot, "UTF-8") + "&specId=" +
                                map["specId"] + "&id=" + map["id"] + "&cloudDev=" + map["cloudDev"] +
                                "&nick=" + URLEncoder.encode(nickName, "UTF-8") + " &deviceData=" +
                                URLEncoder.encode(deviceData, "UTF-8") + " "
                        )
                    }
                }
            }
            else -> {
                val cloudAuth2 = map["cloudAuth"] as? String ?: return
                val userId2 = map["userId"] as? String ?: return
                // A missing or non-String nick becomes an empty string, which still goes into the
                // route as an encoded empty value.
                val nickName2 = map["nick"] as? String ?: ""
                runCatching { Gson().toJson(map) }.onSuccess { deviceData ->
                    if (engineeringModel == 0) {
                        startDevice(context, cloudAuth2, userId2, deviceData)
                    } else {
                        // userId and cloudAuth are read straight from the map again. Both were
                        // checked as Strings above, so the text matches what variant 0 produces.
                        callback.navigate(
                            "DeviceControl?userId=" + map["userId"] + "&cloudAuth=" + map["cloudAuth"] +
                                "&expireTime=" + map["expireTime"] + "&screenshot=" + URLEncoder.encode(urlScreenshot, "UTF-8") +
                                "&specId=" + map["specId"] + "&id=" + map["id"] + "&cloudDev=" +
                                map["cloudDev"] + "&nick=" + URLEncoder.encode(nickName2, "UTF-8") +
                                " &deviceData=" + URLEncoder.encode(deviceData, "UTF-8") + " "
                        )
                    }
                }
            }
        }
    }
}
