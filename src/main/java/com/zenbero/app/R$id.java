/*
 * Holds integer view identifier resources in the 0x7f08 range, one static field per name. In this
 * listing the values rise with the names compared character by character but skip many numbers, so
 * neighbouring fields are not always one apart. Several names also appear in R$mipmap with
 * different values.
 */
package com.zenbero.app;

public final class R$id {
    private R$id() {}
    /**
     * back_btn 0x7f080073 and back_image 0x7f080074 are adjacent, but bottom_view jumps to
     * 0x7f08007e.
     */
    public static int back_btn = 0x7f080073;

    public static int back_image = 0x7f080074;

    public static int bottom_view = 0x7f08007e;

    /**
     * cl_cloud_phone through cl_root run from 0x0099 to 0x009e with no gap.
     */
    public static int cl_cloud_phone = 0x7f080099;

    public static int cl_professional = 0x7f08009a;

    public static int cl_professional_device = 0x7f08009b;

    public static int cl_professional_right = 0x7f08009c;

    public static int cl_professional_top = 0x7f08009d;

    public static int cl_root = 0x7f08009e;

    /**
     * Because the fields are not final, they are read when the code runs instead of being copied
     * in when it is compiled.
     */
    public static int close_image = 0x7f0800a3;

    public static int down_btn = 0x7f0800d0;

    public static int fl_video_control = 0x7f080102;

    public static int home_btn = 0x7f080119;

    public static int item_root = 0x7f080130;

    public static int iv_item_logo = 0x7f080135;

    public static int iv_professional_logo = 0x7f080137;

    public static int iv_signal = 0x7f080138;

    public static int iv_v_icon = 0x7f08013a;

    /**
     * iv_video_exit here is 0x7f08013b, while R$mipmap.iv_video_exit is 0x7f0d0078; passing one
     * where the other is expected names a different resource.
     */
    public static int iv_video_exit = 0x7f08013b;

    public static int iv_video_full = 0x7f08013c;

    public static int iv_video_nav = 0x7f08013d;

    public static int iv_video_page = 0x7f08013e;

    public static int iv_video_professional = 0x7f08013f;

    public static int iv_video_reset = 0x7f080140;

    public static int iv_video_upload = 0x7f080141;

    public static int ll_control_root = 0x7f080155;

    /**
     * Each ll_professional entry with a 2 suffix sits one above its base name, for example clip at
     * 0x015c and clip2 at 0x015d.
     */
    public static int ll_professional_clip = 0x7f08015c;

    public static int ll_professional_clip2 = 0x7f08015d;

    public static int ll_professional_customer = 0x7f08015e;

    public static int ll_professional_customer2 = 0x7f08015f;

    public static int ll_professional_definition = 0x7f080160;

    public static int ll_professional_exit = 0x7f080161;

    public static int ll_professional_exit2 = 0x7f080162;

    public static int ll_professional_nav = 0x7f080163;

    public static int ll_professional_nav2 = 0x7f080164;

    public static int ll_professional_reset = 0x7f080165;

    public static int ll_professional_reset2 = 0x7f080166;

    public static int ll_professional_screen = 0x7f080167;

    public static int ll_professional_screen2 = 0x7f080168;

    public static int ll_professional_screenshort = 0x7f080169;

    public static int ll_professional_screenshort2 = 0x7f08016a;

    /**
     * ll_professional_sw at 0x016b is followed directly by ll_video_definition at 0x016c.
     */
    public static int ll_professional_sw = 0x7f08016b;

    public static int ll_video_definition = 0x7f08016c;

    public static int ll_video_device = 0x7f08016d;

    public static int main = 0x7f080173;

    public static int menu_btn = 0x7f08018d;

    /**
     * myWebView is the only mixed-case name; field names are case sensitive, so references must
     * match it exactly.
     */
    public static int myWebView = 0x7f0801cd;

    public static int nav = 0x7f0801ce;

    public static int permission_content_textview = 0x7f080206;

    public static int permission_linearlayout = 0x7f080207;

    public static int permission_title_textview = 0x7f080208;

    /**
     * quit_btn at 0x022f follows permission_title_textview at 0x0208, a difference of 39.
     */
    public static int quit_btn = 0x7f08022f;

    public static int rv_control_device = 0x7f080243;

    public static int rv_video_list = 0x7f080244;

    /**
     * sdk_view at 0x0251 and tab_bar at 0x028b are 58 apart, with no field in between.
     */
    public static int sdk_view = 0x7f080251;

    public static int tab_bar = 0x7f08028b;

    public static int title_view = 0x7f0802b1;

    public static int tv_cancel = 0x7f0802c6;

    public static int tv_close = 0x7f0802c8;

    public static int tv_cloud_phone_load = 0x7f0802c9;

    public static int tv_commit = 0x7f0802ca;

    /**
     * tv_control_fluency, tv_control_high and tv_control_standard are 0x02cb to 0x02cd.
     */
    public static int tv_control_fluency = 0x7f0802cb;

    public static int tv_control_high = 0x7f0802cc;

    public static int tv_control_standard = 0x7f0802cd;

    public static int tv_group_name = 0x7f0802d2;

    /**
     * tv_item_id, tv_professional_device_id and tv_v_id are three separate identifiers: 0x02d3,
     * 0x02e0 and 0x02f0.
     */
    public static int tv_item_id = 0x7f0802d3;

    public static int tv_item_nickname = 0x7f0802d4;

    public static int tv_item_state = 0x7f0802d5;

    public static int tv_loading_message = 0x7f0802d8;

    public static int tv_professional_clip = 0x7f0802dd;

    public static int tv_professional_customer = 0x7f0802de;

    public static int tv_professional_definition = 0x7f0802df;

    public static int tv_professional_device_id = 0x7f0802e0;

    public static int tv_professional_device_name = 0x7f0802e1;

    public static int tv_professional_exit = 0x7f0802e2;

    public static int tv_professional_fps = 0x7f0802e3;

    public static int tv_professional_nav = 0x7f0802e4;

    public static int tv_professional_reset = 0x7f0802e5;

    public static int tv_professional_screen = 0x7f0802e6;

    public static int tv_professional_screenshort = 0x7f0802e7;

    public static int tv_professional_switch = 0x7f0802e8;

    public static int tv_result = 0x7f0802e9;

    public static int tv_test = 0x7f0802eb;

    public static int tv_tip = 0x7f0802ec;

    public static int tv_title = 0x7f0802ee;

    public static int tv_v_group = 0x7f0802ef;

    public static int tv_v_id = 0x7f0802f0;

    public static int tv_v_nick = 0x7f0802f1;

    /**
     * tv_video_definition (0x02f2) and ll_video_definition (0x016c) share a suffix but hold
     * different numbers.
     */
    public static int tv_video_definition = 0x7f0802f2;

    public static int tv_video_full = 0x7f0802f3;

    public static int tv_video_group_title = 0x7f0802f4;

    public static int tv_video_nav = 0x7f0802f5;

    public static int tv_video_page = 0x7f0802f6;

    public static int tv_video_professional = 0x7f0802f7;

    public static int tv_video_rate = 0x7f0802f8;

    public static int tv_video_upload = 0x7f0802f9;

    public static int up_btn = 0x7f080304;

    /**
     * ve_container, 0x7f080307, is the highest value in this class.
     */
    public static int ve_container = 0x7f080307;

}
