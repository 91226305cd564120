// Stand-in for the Volcengine vePhone cloud-phone SDK (not the vendor's code):
// the player's events, called on the main thread.
package com.volcengine.cloudphone.apiservice.outinterface;

import java.util.Map;

public interface IPlayerListener {
    void onPlaySuccess(String playId, int playResult);

    void onError(int errorCode, String errorMessage);

    void onWarning(int warningCode, String warningMessage);

    void onNetworkChanged(int networkType);

    /** The session's services (clipboard ...) can be fetched from the engine from here on. */
    void onServiceInit();

    /** Same moment as onServiceInit(); the clarity service is ready too. */
    void onServiceInit(Map<String, Object> extras);
}
