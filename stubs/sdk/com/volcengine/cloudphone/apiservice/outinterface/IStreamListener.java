// Stand-in for the Volcengine vePhone cloud-phone SDK (not the vendor's code):
// stream events of a running session (PhonePlayConfig.Builder.streamListener), called on the
// main thread; both have empty defaults.
package com.volcengine.cloudphone.apiservice.outinterface;

import com.volcengine.androidcloud.common.model.RotationState;

public interface IStreamListener {
    /** The cloud phone's screen rotation (degrees 0/90/180/270). */
    default void onRotation(RotationState rotationState) {
    }

    /** Measured delay of the stream in milliseconds. */
    default void onDetectDelay(long delay) {
    }
}
