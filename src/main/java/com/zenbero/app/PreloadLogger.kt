package com.zenbero.app

import android.util.Log
import com.nortetec.commonplaysdk.PreLoadListener

class PreloadLogger : PreLoadListener {
    override fun onLoad(status: Int, msg: String) {
        Log.d("TAG", "preload so code:$status, msg:$msg")
        // Only status 0 sets debugMode; other codes are just logged and never reset it to false.
        if (status == 0) {
            NNApplication.debugMode = true
        }
    }
}
