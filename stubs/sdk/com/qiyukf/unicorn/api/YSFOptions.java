// Stand-in for the NetEase Qiyu (Unicorn) customer-service SDK (not the vendor's code):
// the service's options (Unicorn.config / updateOptions); kept only.
package com.qiyukf.unicorn.api;

import com.qiyukf.nimlib.sdk.StatusBarNotificationConfig;

public class YSFOptions {
    public StatusBarNotificationConfig statusBarNotificationConfig;
    public OnBotEventListener onBotEventListener;
    public OnMessageItemClickListener onMessageItemClickListener;
    public UICustomization uiCustomization;
}
