// Stand-in for the Volcengine vePhone cloud-phone SDK (not the vendor's code):
// the result of loading the engine's core (InitHelper).
package com.volcengine.cloudphone.apiservice.outinterface;

public interface InitListener {
    void initSuccess();

    void initFail(int errorCode, String errorMsg);
}
