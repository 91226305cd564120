// Stand-in for the Volcengine vePhone cloud-phone SDK (not the vendor's code):
// the clarity service; switching the stream profile id is kept as the current profile.
package com.volcengine.cloudphone.apiservice;

public interface StreamProfileManager {
    void switchVideoStreamProfileId(int profileId);

    int getCurrentVideoStreamProfile();
}
