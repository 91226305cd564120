// Stand-in for the NetEase Qiyu (Unicorn) customer-service SDK (not the vendor's code):
// what a message notification carries to its entrance activity.
package com.qiyukf.nimlib.sdk.msg.constant;

public enum NotificationExtraTypeEnum {
    MESSAGE
}
