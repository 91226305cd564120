// Stand-in for the NetEase Qiyu (Unicorn) customer-service SDK (not the vendor's code):
// a request for device permissions raised from the service screen: scene type and permissions.
package com.qiyukf.unicorn.api.event.entry;

import java.util.List;

public class RequestPermissionEventEntry {
    private int scenesType;
    private List<String> permissionList;

    public void setScenesType(int scenesType) {
        this.scenesType = scenesType;
    }

    public void setPermissionList(List<String> permissionList) {
        this.permissionList = permissionList;
    }
}
