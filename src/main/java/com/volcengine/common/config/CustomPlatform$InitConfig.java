/*
 * A plain holder for a whitelist of integer key codes and an integer monitor_provider value.
 */
package com.volcengine.common.config;

import annotation.OrderRecordModel2;
import java.util.List;

class CustomPlatform$InitConfig {

    @OrderRecordModel2
    public List<Integer> key_code_whitelist;

    @OrderRecordModel2
    public Integer monitor_provider;

    public CustomPlatform$InitConfig() {}

}
