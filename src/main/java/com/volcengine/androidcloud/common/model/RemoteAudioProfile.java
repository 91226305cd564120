/*
 * Holds one public integer, the audio channel count per zone. @Keep stops code shrinking from
 * removing or renaming the class.
 */
package com.volcengine.androidcloud.common.model;

import androidx.annotation.Keep;

@Keep
public class RemoteAudioProfile {
    public int audioChannelsPerZone;
}
