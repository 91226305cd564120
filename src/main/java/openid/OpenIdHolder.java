/*
 * Builds one shared d1_2 at class load, giving it a fresh lock object and a connection that refers
 * back to it.
 */
package openid;

import androidx.lifecycle.d1_2;

public abstract class OpenIdHolder {
    public static final d1_2 instance = new d1_2();

    static {
        instance.a_5 = null;
        instance.b = null;
        instance.c = null;
        instance.d = new Object();
        instance.e = new OpenIdServiceConnection(instance);
    }
}
