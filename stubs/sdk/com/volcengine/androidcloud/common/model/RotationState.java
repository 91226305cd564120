// Stand-in for the Volcengine vePhone cloud-phone SDK (not the vendor's code):
// the cloud phone's screen rotation in degrees, as reported to IStreamListener.onRotation.
package com.volcengine.androidcloud.common.model;

public class RotationState {
    public final int rotation;

    public RotationState(int rotation) {
        this.rotation = rotation;
    }
}
