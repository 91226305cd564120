// Stand-in for the NetEase Qiyu (Unicorn) customer-service SDK (not the vendor's code):
// how new service messages would be notified (icon, activity opened, extra type); kept only.
package com.qiyukf.nimlib.sdk;

import android.app.Activity;

import com.qiyukf.nimlib.sdk.msg.constant.NotificationExtraTypeEnum;

public class StatusBarNotificationConfig {
    public int notificationSmallIconId;
    public Class<? extends Activity> notificationEntrance;
    public NotificationExtraTypeEnum notificationExtraType;
}
