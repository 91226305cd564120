// Stand-in for the nortetec commonplaysdk cloud-phone SDK (not the vendor's code):
// told the result of BgsSdk.preLoad (status 0 = loaded).
package com.nortetec.commonplaysdk;

public interface PreLoadListener {
    void onLoad(int status, String msg);
}
