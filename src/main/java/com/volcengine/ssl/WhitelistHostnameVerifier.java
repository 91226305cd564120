/*
 * Accepts a host name only when it appears in the registry's host groups, as a key or a list
 * member, and the session's certificate passes the platform's default verifier for some host of
 * that group; unlisted hosts fall back to the default verifier only under HTTP policy 1.
 */
package com.volcengine.ssl;

import com.volcengine.common.SDKContext;

import java.util.List;
import java.util.Map;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

/**
 * accept a hostname in the whitelist when the certificate matches a host of its group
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

        // A key match is checked before any list scan, so it decides first.
        if (registry.hostGroups.containsKey(hostname)) {
            return matchesGroup(hostname, registry.hostGroups.get(hostname), session);
        }

        // The first group in map iteration order whose list contains the host decides.
        for (Map.Entry<String, List<String>> entry : registry.hostGroups.entrySet()) {
            List<String> hostList = entry.getValue();
            if (hostList.contains(hostname)) {
                return matchesGroup(entry.getKey(), hostList, session);
            }
        }

        if (httpPolicy == 1) {
            return HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session);
        }
        return false;
    }

    /**
     * A null list checks only the key; for key "k" with list ["a","b"], a certificate covering any
     * of the three passes.
     */
    private static boolean matchesGroup(String key, List<String> hosts, SSLSession session) {
        HostnameVerifier verifier = HttpsURLConnection.getDefaultHostnameVerifier();
        if (verifier.verify(key, session)) {
            return true;
        }
        if (hosts != null) {
            for (String host : hosts) {
                if (verifier.verify(host, session)) {
                    return true;
                }
            }
        }
        return false;
    }
}
