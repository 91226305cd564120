/*
 * One row of match data: a feature key, its string value, and a boxed Boolean match flag that may
 * be null.
 */
package com.volcengine.common.config;

import annotation.OrderRecordModel2;

class CustomPlatform$RowBean {
    @OrderRecordModel2
    public String value;
    @OrderRecordModel2
    public Boolean is_match;
    @OrderRecordModel2
    public String feature_key;

    public CustomPlatform$RowBean() {}
}
