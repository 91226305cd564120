// Stand-in for the Baidu armvm cloud-phone renderer (not the vendor's code):
// only the lock that GL work on the renderer's threads holds.
package com.baidu.armvm.mciwebrtc;

public interface EglBase {
    Object lock = new Object();
}
