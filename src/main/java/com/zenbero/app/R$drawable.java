/*
 * Holds integer drawable resource identifiers in the 0x7f07 range as static fields, ascending both
 * in value and in name order. The values have gaps, such as 0x002a for a and 0x007c for alipay, so
 * an identifier cannot be worked out from a field's position.
 */
package com.zenbero.app;

public final class R$drawable {
    private R$drawable() {}
    public static int a = 0x7f07002a;
    public static int alipay = 0x7f07007c;
    public static int b = 0x7f07008b;
    public static int bg_btn_graintend = 0x7f07008c;
    public static int bg_btn_rounded = 0x7f07008d;
    public static int bg_btn_rounded_grey = 0x7f07008e;
    public static int bg_dialog_rounded = 0x7f07008f;
    public static int bg_loading_dialog = 0x7f070090;
    public static int bg_permission = 0x7f070091;
    /**
     * Same name as R$mipmap.checked, which is 0x7f0d0017; the class used decides which resource
     * the number refers to.
     */
    public static int checked = 0x7f07009a;
    public static int d_about_us = 0x7f07009b;
    public static int d_about_us_logo = 0x7f07009c;
    public static int d_ic_authorized_to = 0x7f07009d;
    public static int ic_authorized_yet = 0x7f0700a4;
    public static int ic_empty_data = 0x7f0700b0;
    public static int ic_empty_error = 0x7f0700b1;
    public static int ic_empty_network = 0x7f0700b2;
    public static int ic_error = 0x7f0700b3;
    public static int ic_launcher = 0x7f0700b7;
    public static int ic_loading = 0x7f0700b8;
    public static int ic_login_logo = 0x7f0700b9;
    public static int icon_close = 0x7f0700c3;
    public static int icon_notification = 0x7f0700c6;
    /**
     * login_btn_bg through login_btn_unable take the consecutive values 0x00c8 to 0x00cb.
     */
    public static int login_btn_bg = 0x7f0700c8;
    public static int login_btn_normal = 0x7f0700c9;
    public static int login_btn_press = 0x7f0700ca;
    public static int login_btn_unable = 0x7f0700cb;
    public static int shape_bg_launch = 0x7f070114;
    public static int shape_circle_gray_stroke = 0x7f070115;
    public static int shape_device_item_selected_bg = 0x7f070116;
    public static int shape_ovl_bg = 0x7f070117;
    public static int shape_video_circle_bg = 0x7f070118;
    public static int shape_video_control_bg = 0x7f070119;
    public static int shape_video_control_btn = 0x7f07011a;
    public static int shape_video_control_btn2 = 0x7f07011b;
    public static int shape_video_control_popup_bg = 0x7f07011c;
    public static int sina = 0x7f07011d;
    public static int taobao = 0x7f07011e;
    public static int text_click_ripple = 0x7f070120;
    /**
     * unchecked holds the highest value here, 0x7f070125, while R$mipmap.unchecked is a different
     * number, 0x7f0d00cf.
     */
    public static int unchecked = 0x7f070125;
}
