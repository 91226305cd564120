/*
 * The top-level match reply: a message string, an integer status code and the DataBean payload
 * holding the rows.
 */
package com.volcengine.common.config;

import annotation.OrderRecordModel2;

class CustomPlatform$MatchResponse {
    @OrderRecordModel2
    public String msg;

    @OrderRecordModel2
    public Integer status_code;

    @OrderRecordModel2
    public CustomPlatform$DataBean data;

    public CustomPlatform$MatchResponse() {}
}
