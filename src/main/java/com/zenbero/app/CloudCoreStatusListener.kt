package com.zenbero.app

import com.volcengine.cloudphone.apiservice.outinterface.ICloudCoreManagerStatusListener
import com.volcengine.phone.VePhoneEngine
import timber.log.Timber

class CloudCoreStatusListener : ICloudCoreManagerStatusListener {
    override fun onPrepared() {
        // volcanoSdkInitialized is set to true only when the status equals 2. Nothing here sets it back
        // to false.
        if (VePhoneEngine.getInstance().getStatus() == 2) {
            NNApplication.volcanoSdkInitialized = true
        }
        var str = "vephone onPrepared:"
        Timber.v(str + VePhoneEngine.getInstance().getStatus())
    }

    override fun onInitialed() {
    }
}
