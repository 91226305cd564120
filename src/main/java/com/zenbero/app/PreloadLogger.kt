package com.zenbero.app

import android.util.Log
import com.nortetec.commonplaysdk.PreLoadListener

class PreloadLogger : PreLoadListener {
    override fun onLoad(status: Int, msg: String) {
        Log.d("TAG", "preload so code:$status, msg:$msg")
        // Only status 0 sets debugMode and baiduSdkInitialized (VePhoneActivity's check); other codes are
        // just logged and never reset them to false.
        if (status == 0) {
            NNApplication.debugMode = true
            NNApplication.baiduSdkInitialized = true
            NNApplication.sdkReady = true
        }
    }
}
