package util

import android.content.Context
import android.content.Intent

/** Opens the cloud-phone player (VePhoneActivity) on a device, handed over as JSON in the "deviceData" extra. */
fun startDevice(context: Context, cloudAuth: String, userId: String, deviceData: String) {
    context.startActivity(Intent().setClassName(context, "com.zenbero.app.video.view.VePhoneActivity").putExtra("deviceData", deviceData))
}
