// Stand-in for the Volcengine vePhone cloud-phone SDK (not the vendor's code):
// the stream kinds VePhoneEngine.pause/resume(StreamType) name.
package com.volcengine.cloudcore.common.mode;

public enum StreamType {
    AUDIO, VIDEO
}
