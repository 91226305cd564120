// Stand-in for the Volcengine vePhone cloud-phone SDK (not the vendor's code):
// where AcLog.setDebug's setting comes from.
package com.volcengine.androidcloud.common.log;

public enum AcLogConfigSource {
    CompileConfig
}
