/*
 * Fixed values shared inside the SDK: four ABI name strings, one plugin config feature key per
 * ABI, a success status code of 0, a retry count of 2, and two implementation class names.
 * Interface fields are implicitly public, static and final.
 */
package com.volcengine.common.contant;

import annotation.OrderRecordModel2;

@OrderRecordModel2
public interface InternalConstants {

    String ABI_x86_str = "x86";
    String ABI_armeabi_v7a_str = "armeabi-v7a";
    String ABI_arm64_v8a_str = "arm64-v8a";
    String ABI_x86_64_str = "x86_64";

    String ABI_ARMABI_V7A_FEATURE_KEY = "veGame.Plugin.Armeabi-v7a.Config";
    String ABI_ARM64_V8A_FEATURE_KEY = "veGame.Plugin.Arm64-v8a.Config";
    String ABI_X86_FEATURE_KEY = "veGame.Plugin.X86.Config";
    String ABI_X86_64_FEATURE_KEY = "veGame.Plugin.X86_64.Config";

    int STATUS_CODE_SUCCESS = 0;
    int REQUEST_RETRY_TIMES = 2;
    String SDKMonitorImpl = "com.volcengine.common.sdkmonitor.SDKMonitorImpl";
    String SDKReporterImpl = "com.volcengine.cloudcore.pluginimpl.SDKReporterImpl";
}
