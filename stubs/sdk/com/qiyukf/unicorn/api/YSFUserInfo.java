// Stand-in for the NetEase Qiyu (Unicorn) customer-service SDK (not the vendor's code):
// the signed-in user handed to the service (Unicorn.setUserInfo): id and a JSON array of fields.
package com.qiyukf.unicorn.api;

public class YSFUserInfo {
    public String userId;
    public String data;
}
