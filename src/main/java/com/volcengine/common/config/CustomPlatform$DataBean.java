/*
 * Holds a match response's data: a list of row entries and an Integer total, either possibly null.
 */
package com.volcengine.common.config;

import annotation.OrderRecordModel2;
import java.util.List;

class CustomPlatform$DataBean {
    @OrderRecordModel2
    public List<CustomPlatform$RowBean> row;
    @OrderRecordModel2
    public Integer total;

    public CustomPlatform$DataBean() {}
}
