package com.volcengine.ssl;

import com.volcengine.common.SDKContext;

import java.util.List;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

/**
 * accept every hostname in the whitelist
 * passthrough to the default hostname verifier when the http policy is 1
 * deny all other hostnames
 */
public final class WhitelistHostnameVerifier implements HostnameVerifier {

    public final HostGroupRegistry registry;

    public WhitelistHostnameVerifier(HostGroupRegistry registry) {
        this.registry = registry;
    }

    @Override
    public boolean verify(String hostname, SSLSession session) {
        int httpPolicy = SDKContext.getHttpPolicy();

        if (registry.hostGroups.containsKey(hostname)) {
            return true;
        }

        for (List<String> hostList : registry.hostGroups.values()) {
            if (hostList.contains(hostname)) {
                return true;
            }
        }

        if (httpPolicy == 1) {
            return HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session);
        }
        return false;
    }
}
