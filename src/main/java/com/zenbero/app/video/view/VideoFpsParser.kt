/*
 * Parses videoFps from play-info JSON and shows it in two text views while the activity lives.
 */
package com.zenbero.app.video.view

import com.google.gson.JsonObject
import com.google.gson.JsonSyntaxException
import com.zenbero.app.core.utils.GsonHolder
import java.lang.ref.WeakReference

class VideoFpsParser(
  private val activity: VePhoneActivity,
  private val playInfo: String?,
  private val activityRef: WeakReference<VePhoneActivity>
) {
  public suspend operator fun invoke() {
    // Stays 0 when playInfo is null or blank, has no videoFps, holds JSON null there, or is
    // malformed JSON.
    var videoFps = 0
    if (playInfo != null && playInfo.trim { it <= ' ' }.isNotEmpty()) {
      try {
        val obj = GsonHolder.gson.fromJson(playInfo, JsonObject::class.java)
        if (obj.has("videoFps") && !obj.get("videoFps").isJsonNull) {
          videoFps = obj.get("videoFps").asInt
        }
      } catch (e: JsonSyntaxException) {
        e.printStackTrace()
      }
    }
    activityRef.get()?.apply {
      // Example: {"videoFps":30} shows "30ms" here and "30" below.
      rateText?.text = "${videoFps}ms"
      fpsText?.text = videoFps.toString()
    }
  }
}
