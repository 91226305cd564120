/*
 * Holds the integer ids of two view resources for the activity package.
 */
package androidx.activity;

public final class R$id {
    public static int report_drawn = 2131231289;
    public static int view_tree_on_back_pressed_dispatcher_owner = 2131231508;
    private R$id() {}
}
