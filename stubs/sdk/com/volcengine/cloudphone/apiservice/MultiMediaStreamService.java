// Stand-in for the Volcengine vePhone cloud-phone SDK (not the vendor's code):
// a service type VePhoneEngine names; the app calls none of its members, so it has none.
package com.volcengine.cloudphone.apiservice;

public interface MultiMediaStreamService {
}
