// Stand-in for the NetEase Qiyu (Unicorn) customer-service SDK (not the vendor's code):
// look of the service screen; kept only.
package com.qiyukf.unicorn.api;

public class UICustomization {
    public String rightAvatar;
    public boolean isFullScreen;
    public int screenOrientation;
}
