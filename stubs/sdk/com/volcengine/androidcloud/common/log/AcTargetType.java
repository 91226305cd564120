// Stand-in for the Volcengine vePhone cloud-phone SDK (not the vendor's code):
// AcLog's output targets, OR-ed as bits.
package com.volcengine.androidcloud.common.log;

public enum AcTargetType {
    LocalStorageTarget(1), LoggingTarget(2);

    private final int value;

    AcTargetType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
