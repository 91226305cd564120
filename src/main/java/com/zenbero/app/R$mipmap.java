/*
 * Holds image resource identifiers, one static int field per name, 209 in all. The values run
 * without gaps from 0x7f0d0000 to 0x7f0d00d0. Value order follows the names compared character by
 * character, not by any number inside a name. The class has no behavior, and its private
 * constructor keeps it from being instantiated.
 */
package com.zenbero.app;

public final class R$mipmap {
    private R$mipmap() {}
    /**
     * about_us_logo holds the lowest value, 0x7f0d0000, so the low 16 bits of each field equal its
     * position counted from zero.
     */
    public static int about_us_logo = 0x7f0d0000;

    /**
     * The name is spelled delect, and a reference must use that spelling; group_detail_delect
     * spells it the same way.
     */
    public static int air_file_delect = 0x7f0d0001;

    public static int air_file_up = 0x7f0d0002;

    public static int air_setting_tip = 0x7f0d0003;

    public static int authorization_exchange = 0x7f0d0004;

    public static int authorize_history = 0x7f0d0005;

    public static int authorize_minus = 0x7f0d0006;

    public static int authorize_plus = 0x7f0d0007;

    /**
     * back (0x0008) is a plain name with no prefix; R$id has back_btn and back_image, which are
     * different numbers.
     */
    public static int back = 0x7f0d0008;

    public static int bg_cloud_def = 0x7f0d0009;

    public static int bg_goods_active = 0x7f0d000a;

    public static int bg_personal = 0x7f0d000b;

    public static int bg_personal_account = 0x7f0d000c;

    public static int btn_novice = 0x7f0d000d;

    public static int buy_ali = 0x7f0d000e;

    /**
     * buy_device_ad_0 to buy_device_ad_3 are 0x000f to 0x0012, so in this listing buy_device_ad_0
     * + 2 equals buy_device_ad_2.
     */
    public static int buy_device_ad_0 = 0x7f0d000f;

    public static int buy_device_ad_1 = 0x7f0d0010;

    public static int buy_device_ad_2 = 0x7f0d0011;

    public static int buy_device_ad_3 = 0x7f0d0012;

    public static int buy_select = 0x7f0d0013;

    public static int buy_tip = 0x7f0d0014;

    public static int buy_wechat = 0x7f0d0015;

    public static int cell_arrow = 0x7f0d0016;

    /**
     * checked (0x0017) sits between cell_arrow and device_manager_change in name order;
     * login_checked at 0x007f is a separate entry.
     */
    public static int checked = 0x7f0d0017;

    /**
     * device_manager_change through device_manager_sort occupy 0x0018 to 0x0020, nine entries in
     * name order.
     */
    public static int device_manager_change = 0x7f0d0018;

    public static int device_manager_copy_id = 0x7f0d0019;

    public static int device_manager_copy_mark = 0x7f0d001a;

    public static int device_manager_delete = 0x7f0d001b;

    public static int device_manager_factory = 0x7f0d001c;

    public static int device_manager_mark = 0x7f0d001d;

    public static int device_manager_move = 0x7f0d001e;

    public static int device_manager_restart = 0x7f0d001f;

    public static int device_manager_sort = 0x7f0d0020;

    public static int doc_icon = 0x7f0d0021;

    public static int editpassword_code = 0x7f0d0022;

    public static int editpassword_old = 0x7f0d0023;

    public static int group_detail_cancel = 0x7f0d0024;

    public static int group_detail_delect = 0x7f0d0025;

    public static int group_detail_edit = 0x7f0d0026;

    public static int group_manager_add = 0x7f0d0027;

    /**
     * gruop_detail_menu (0x0028) sorts after group_manager_add (0x0027) because u comes after o.
     */
    public static int gruop_detail_menu = 0x7f0d0028;

    public static int home_bg = 0x7f0d0029;

    public static int home_close = 0x7f0d002a;

    /**
     * Digit suffixes sort before letters, so home_collection_4 and _5 (0x002b, 0x002c) precede
     * _one, _three and _two (0x002d to 0x002f).
     */
    public static int home_collection_4 = 0x7f0d002b;

    public static int home_collection_5 = 0x7f0d002c;

    public static int home_collection_one = 0x7f0d002d;

    public static int home_collection_three = 0x7f0d002e;

    public static int home_collection_two = 0x7f0d002f;

    public static int home_device_menu_0 = 0x7f0d0030;

    public static int home_device_menu_1 = 0x7f0d0031;

    public static int home_device_menu_2 = 0x7f0d0032;

    public static int home_device_menu_3 = 0x7f0d0033;

    public static int home_down_arrow = 0x7f0d0034;

    public static int home_hello = 0x7f0d0035;

    /**
     * home_menu (0x0036) comes just before home_menu_0 (0x0037), since a name sorts ahead of any
     * longer name that starts with it.
     */
    public static int home_menu = 0x7f0d0036;

    public static int home_menu_0 = 0x7f0d0037;

    public static int home_menu_1 = 0x7f0d0038;

    public static int home_menu_2 = 0x7f0d0039;

    public static int home_menu_3 = 0x7f0d003a;

    public static int home_menu_4 = 0x7f0d003b;

    public static int home_menu_5 = 0x7f0d003c;

    public static int home_menu_6 = 0x7f0d003d;

    /**
     * home_menu_top follows home_menu_6 at 0x003e because letters sort after digits.
     */
    public static int home_menu_top = 0x7f0d003e;

    public static int home_mobile = 0x7f0d003f;

    /**
     * home_mobile_x2 and home_mobile_x3 follow home_mobile at 0x0040 and 0x0041.
     */
    public static int home_mobile_x2 = 0x7f0d0040;

    public static int home_mobile_x3 = 0x7f0d0041;

    public static int home_refresh = 0x7f0d0042;

    public static int ic_arrow_1 = 0x7f0d0043;

    public static int ic_arrow_2 = 0x7f0d0044;

    public static int ic_arrow_3 = 0x7f0d0045;

    public static int ic_arrow_right = 0x7f0d0046;

    public static int ic_clip_1 = 0x7f0d0047;

    public static int ic_close_1 = 0x7f0d0048;

    public static int ic_complete_1 = 0x7f0d0049;

    public static int ic_continue_1 = 0x7f0d004a;

    public static int ic_cstm_1 = 0x7f0d004b;

    public static int ic_delete_1 = 0x7f0d004c;

    public static int ic_download_1 = 0x7f0d004d;

    public static int ic_exit_1 = 0x7f0d004e;

    public static int ic_fail_1 = 0x7f0d004f;

    public static int ic_fullscreen_1 = 0x7f0d0050;

    public static int ic_invite_add = 0x7f0d0051;

    public static int ic_invite_record = 0x7f0d0052;

    public static int ic_invite_renew = 0x7f0d0053;

    /**
     * ic_launcher is 0x7f0d0054 here and 0x7f0700b7 in R$drawable; likewise ic_login_logo is
     * 0x7f0d0055 here against 0x7f0700b9 there.
     */
    public static int ic_launcher = 0x7f0d0054;

    public static int ic_login_logo = 0x7f0d0055;

    public static int ic_nav_1 = 0x7f0d0056;

    public static int ic_notice = 0x7f0d0057;

    public static int ic_paused_1 = 0x7f0d0058;

    public static int ic_phone_1 = 0x7f0d0059;

    public static int ic_phone_2 = 0x7f0d005a;

    public static int ic_professional_1 = 0x7f0d005b;

    public static int ic_renew_1 = 0x7f0d005c;

    public static int ic_renew_2 = 0x7f0d005d;

    public static int ic_renew_3 = 0x7f0d005e;

    public static int ic_renew_4 = 0x7f0d005f;

    public static int ic_renew_5 = 0x7f0d0060;

    public static int ic_reset_1 = 0x7f0d0061;

    public static int ic_screen_1 = 0x7f0d0062;

    public static int ic_screen_eyes_1 = 0x7f0d0063;

    public static int ic_screen_eyes_2 = 0x7f0d0064;

    public static int ic_screenshort_1 = 0x7f0d0065;

    public static int ic_setting_white = 0x7f0d0066;

    public static int ic_upload_1 = 0x7f0d0067;

    public static int ic_version_1 = 0x7f0d0068;

    /**
     * The ic_vip suffixes go 0, 1, 3, 4 with no 2, yet the values 0x0069 to 0x006c stay
     * consecutive.
     */
    public static int ic_vip_0 = 0x7f0d0069;

    public static int ic_vip_1 = 0x7f0d006a;

    public static int ic_vip_3 = 0x7f0d006b;

    public static int ic_vip_4 = 0x7f0d006c;

    /**
     * ic_vip_b10 (0x006d) precedes ic_vip_b8 (0x006e) because the character 1 sorts before 8; g10,
     * g8, v10 and v8 follow the same rule.
     */
    public static int ic_vip_b10 = 0x7f0d006d;

    public static int ic_vip_b8 = 0x7f0d006e;

    public static int ic_vip_g10 = 0x7f0d006f;

    public static int ic_vip_g8 = 0x7f0d0070;

    public static int ic_vip_s13 = 0x7f0d0071;

    public static int ic_vip_v10 = 0x7f0d0072;

    public static int ic_vip_v8 = 0x7f0d0073;

    public static int ic_wait_1 = 0x7f0d0074;

    public static int img_update_close = 0x7f0d0075;

    public static int img_update_top_icon = 0x7f0d0076;

    public static int iv_video_arrow_down = 0x7f0d0077;

    /**
     * iv_video_exit, _nav, _page, _reset and _upload also exist in R$id; for example, _nav is
     * 0x7f0d007a here and 0x7f08013d there.
     */
    public static int iv_video_exit = 0x7f0d0078;

    public static int iv_video_floating = 0x7f0d0079;

    public static int iv_video_nav = 0x7f0d007a;

    public static int iv_video_page = 0x7f0d007b;

    /**
     * iv_video_page_on (0x007c) sits directly after iv_video_page (0x007b) and has no counterpart
     * in R$id.
     */
    public static int iv_video_page_on = 0x7f0d007c;

    public static int iv_video_reset = 0x7f0d007d;

    public static int iv_video_upload = 0x7f0d007e;

    public static int login_checked = 0x7f0d007f;

    /**
     * login_logo (0x0080) and ic_login_logo (0x0055) are separate entries in this class.
     */
    public static int login_logo = 0x7f0d0080;

    public static int login_mobile = 0x7f0d0081;

    public static int login_qq = 0x7f0d0082;

    public static int login_wechat = 0x7f0d0083;

    public static int me_center_0 = 0x7f0d0084;

    public static int me_center_1 = 0x7f0d0085;

    public static int me_center_2 = 0x7f0d0086;

    public static int me_center_3 = 0x7f0d0087;

    public static int me_help = 0x7f0d0088;

    /**
     * me_identity, me_mobile, me_qq and me_wechat each have an _s entry one value higher, such as
     * me_qq at 0x008e and me_qq_s at 0x008f.
     */
    public static int me_identity = 0x7f0d0089;

    public static int me_identity_s = 0x7f0d008a;

    public static int me_mobile = 0x7f0d008b;

    public static int me_mobile_s = 0x7f0d008c;

    public static int me_notice = 0x7f0d008d;

    public static int me_qq = 0x7f0d008e;

    public static int me_qq_s = 0x7f0d008f;

    public static int me_scan = 0x7f0d0090;

    /**
     * The me_server suffixes are compared as text, giving 0, 1, 10 to 13, then 2 to 9. So
     * me_server_10 is 0x0093, right after me_server_1 at 0x0092, and me_server_2 is 0x0097.
     */
    public static int me_server_0 = 0x7f0d0091;

    public static int me_server_1 = 0x7f0d0092;

    public static int me_server_10 = 0x7f0d0093;

    public static int me_server_11 = 0x7f0d0094;

    public static int me_server_12 = 0x7f0d0095;

    public static int me_server_13 = 0x7f0d0096;

    public static int me_server_2 = 0x7f0d0097;

    public static int me_server_3 = 0x7f0d0098;

    public static int me_server_4 = 0x7f0d0099;

    public static int me_server_5 = 0x7f0d009a;

    public static int me_server_6 = 0x7f0d009b;

    public static int me_server_7 = 0x7f0d009c;

    public static int me_server_8 = 0x7f0d009d;

    public static int me_server_9 = 0x7f0d009e;

    public static int me_setting = 0x7f0d009f;

    public static int me_top = 0x7f0d00a0;

    public static int me_wechat = 0x7f0d00a1;

    public static int me_wechat_s = 0x7f0d00a2;

    public static int message_public = 0x7f0d00a3;

    public static int my_device_enter = 0x7f0d00a4;

    public static int my_device_pan = 0x7f0d00a5;

    public static int my_device_renew = 0x7f0d00a6;

    public static int my_device_screenshot = 0x7f0d00a7;

    public static int my_device_share = 0x7f0d00a8;

    public static int no_data = 0x7f0d00a9;

    /**
     * person_center_0 to _12 follow the same text order, so person_center_2 is 0x00af, after
     * person_center_12 at 0x00ae.
     */
    public static int person_center_0 = 0x7f0d00aa;

    public static int person_center_1 = 0x7f0d00ab;

    public static int person_center_10 = 0x7f0d00ac;

    public static int person_center_11 = 0x7f0d00ad;

    public static int person_center_12 = 0x7f0d00ae;

    public static int person_center_2 = 0x7f0d00af;

    public static int person_center_3 = 0x7f0d00b0;

    public static int person_center_4 = 0x7f0d00b1;

    public static int person_center_5 = 0x7f0d00b2;

    public static int person_center_6 = 0x7f0d00b3;

    public static int person_center_7 = 0x7f0d00b4;

    public static int person_center_8 = 0x7f0d00b5;

    public static int person_center_9 = 0x7f0d00b6;

    /**
     * person_center_copy and person_center_edit_nick come after all numbered person_center
     * entries, at 0x00b7 and 0x00b8.
     */
    public static int person_center_copy = 0x7f0d00b7;

    public static int person_center_edit_nick = 0x7f0d00b8;

    public static int question_search = 0x7f0d00b9;

    public static int question_top = 0x7f0d00ba;

    /**
     * queston_tag (0x00bb) follows question_top (0x00ba) because at the sixth letter o comes after
     * i.
     */
    public static int queston_tag = 0x7f0d00bb;

    /**
     * select_devices_package, _question and _sort are 0x00bc to 0x00be.
     */
    public static int select_devices_package = 0x7f0d00bc;

    public static int select_devices_question = 0x7f0d00bd;

    public static int select_devices_sort = 0x7f0d00be;

    public static int setting_about = 0x7f0d00bf;

    public static int setting_clean = 0x7f0d00c0;

    public static int setting_logout = 0x7f0d00c1;

    public static int setting_switch = 0x7f0d00c2;

    public static int strong_protocol = 0x7f0d00c3;

    /**
     * Every tab_ name, up to tab_quit at 0x00cc, comes before tabk_home at 0x00cd because the
     * underscore sorts before k.
     */
    public static int tab_back = 0x7f0d00c4;

    public static int tab_double_arrow_left = 0x7f0d00c5;

    public static int tab_double_arrow_right = 0x7f0d00c6;

    public static int tab_home = 0x7f0d00c7;

    /**
     * tab_home_s (0x00c8) directly follows tab_home; tab_me and tab_me_s pair up the same way at
     * 0x00c9 and 0x00ca.
     */
    public static int tab_home_s = 0x7f0d00c8;

    public static int tab_me = 0x7f0d00c9;

    public static int tab_me_s = 0x7f0d00ca;

    public static int tab_menu = 0x7f0d00cb;

    public static int tab_quit = 0x7f0d00cc;

    public static int tabk_home = 0x7f0d00cd;

    public static int transmission_list = 0x7f0d00ce;

    /**
     * unchecked (0x00cf) and checked (0x0017) lie far apart because the values follow the names in
     * alphabetical order.
     */
    public static int unchecked = 0x7f0d00cf;

    /**
     * web_close is the last and highest entry at 0x7f0d00d0, offset 208, which makes 209 fields.
     */
    public static int web_close = 0x7f0d00d0;

}
