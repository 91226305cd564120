/*
 * Holds integer string resource identifiers in the 0x7f10 range as static fields, in ascending
 * name and value order.
 */
package com.zenbero.app;

public final class R$string {
    private R$string() {}
    public static int app_name = 0x7f100020;

    public static int click_retry = 0x7f100034;

    public static int custom_slogan = 0x7f100037;

    public static int custom_title = 0x7f100038;

    public static int custom_toast = 0x7f100039;

    public static int discoverer = 0x7f10003d;

    /**
     * empty_data through empty_network_subtitle run from 0x003f to 0x0044, with each title
     * followed by its subtitle.
     */
    public static int empty_data = 0x7f10003f;

    public static int empty_data_subtitle = 0x7f100040;

    public static int empty_error = 0x7f100041;

    public static int empty_error_subtitle = 0x7f100042;

    public static int empty_network = 0x7f100043;

    public static int empty_network_subtitle = 0x7f100044;

    public static int home = 0x7f10004b;

    public static int login = 0x7f100050;

    public static int me = 0x7f1000b0;

    public static int switch_msg = 0x7f100103;

}
