/*
 * Handles bind callbacks for the OpenID service. On connect it stores a callable interface in the
 * shared holder's a_5 field, then notifies the holder's d monitor. On disconnect it clears a_5
 * again.
 */
package openid;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.IInterface;

import androidx.lifecycle.d1_2;

import t3.OpenIdConstants;
import t3.OpenIdInterface;
import t3.OpenIdProxy;

public final class OpenIdServiceConnection implements ServiceConnection {
    public final d1_2 holder;

    public OpenIdServiceConnection(d1_2 holder) {
        this.holder = holder;
    }

    @Override
    public final void onServiceConnected(ComponentName name, IBinder service) {
        d1_2 holder = this.holder;
        int code = OpenIdConstants.code;
        // Use the local IOpenID implementation if there is one, otherwise wrap the binder in a proxy
        OpenIdInterface openId;
        if (service == null) {
            openId = null;
        } else {
            // Binder returns a local object only when the service runs in this process, so calls
            // can go to it directly.
            IInterface local = service.queryLocalInterface("com.heytap.openid.IOpenID");
            if (local != null && local instanceof OpenIdInterface) {
                openId = (OpenIdInterface) local;
            } else {
                // Otherwise calls must cross the process boundary, so a proxy holding the remote
                // binder is stored instead.
                OpenIdProxy proxy = new OpenIdProxy();
                proxy.remote = service;
                openId = proxy;
            }
        }
        holder.a_5 = openId;
        // The assignment comes before the notify so a woken waiter sees the new interface, and
        // notify must hold the monitor or it throws IllegalMonitorStateException.
        synchronized (this.holder.d) {
            this.holder.d.notify();
        }
    }

    @Override
    public final void onServiceDisconnected(ComponentName name) {
        this.holder.a_5 = null;
    }
}
