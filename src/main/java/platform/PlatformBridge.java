package platform;

import android.content.Context;

/**
 * The application context handed to AppComponent when it is built (the role of Hilt's
 * ApplicationContextModule).
 */
public final class PlatformBridge {
    public final Context context;

    public PlatformBridge(Context context) {
        this.context = context;
    }
}
