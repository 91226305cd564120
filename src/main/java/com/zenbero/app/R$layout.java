/*
 * Holds integer layout resource identifiers in the 0x7f0b range, ascending with the names; the
 * values skip numbers between groups.
 */
package com.zenbero.app;

public final class R$layout {
    private R$layout() {}
    public static int activity_cloud_mobile = 0x7f0b001c;

    public static int activity_login = 0x7f0b001d;

    public static int activity_qqlogin = 0x7f0b001e;

    /**
     * activity_ve_phone is 0x0020 while activity_qqlogin is 0x001e, so 0x001f is not used in this
     * class.
     */
    public static int activity_ve_phone = 0x7f0b0020;

    public static int activity_video_play2 = 0x7f0b0021;

    public static int activity_web_page = 0x7f0b0022;

    public static int adapter_video_device_item = 0x7f0b0023;

    public static int adapter_video_group_item = 0x7f0b0024;

    public static int dialog_loading = 0x7f0b0039;

    public static int dialog_restart_device_view = 0x7f0b003a;

    public static int fusion_action = 0x7f0b003b;

    public static int layout_floating = 0x7f0b003e;

    public static int layout_video_play_control = 0x7f0b003f;

    /**
     * The popup entries jump to 0x0079 from layout_video_play_control at 0x003f.
     */
    public static int popup_video_control_definition = 0x7f0b0079;

    public static int popup_video_control_device = 0x7f0b007a;

    public static int sms_title_content = 0x7f0b007e;

    public static int up_title_content = 0x7f0b0081;

}
