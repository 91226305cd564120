// Stand-in for the Volcengine vePhone cloud-phone SDK (not the vendor's code):
// the clipboard service; a clip sent here is what the cloud phone's clipboard holds.
package com.volcengine.cloudphone.apiservice;

import android.content.ClipData;

public interface IClipBoardServiceManager {
    void sendClipBoardMessage(ClipData clipData);
}
