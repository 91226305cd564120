// Stand-in for the Volcengine vePhone cloud-phone SDK (not the vendor's code):
// how the local view follows the cloud phone's rotation (PhonePlayConfig.Builder.rotation).
package com.volcengine.androidcloud.common.pod;

public enum Rotation {
    AUTO_ROTATION
}
