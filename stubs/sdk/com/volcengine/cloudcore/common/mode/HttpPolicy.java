// Stand-in for the Volcengine vePhone cloud-phone SDK (not the vendor's code):
// marks the int http policy VePhoneEngine.setHttpPolicy takes (kept by SDKContext).
package com.volcengine.cloudcore.common.mode;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface HttpPolicy {
}
