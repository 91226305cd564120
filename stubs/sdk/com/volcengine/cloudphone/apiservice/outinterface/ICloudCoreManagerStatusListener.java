// Stand-in for the Volcengine vePhone cloud-phone SDK (not the vendor's code):
// told when the engine's core is loaded (VePhoneEngine.addCloudCoreManagerListener).
package com.volcengine.cloudphone.apiservice.outinterface;

public interface ICloudCoreManagerStatusListener {
    void onInitialed();

    void onPrepared();
}
