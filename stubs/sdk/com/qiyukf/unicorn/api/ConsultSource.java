// Stand-in for the NetEase Qiyu (Unicorn) customer-service SDK (not the vendor's code):
// where a consultation was opened from (Unicorn.openServiceActivity's third argument); no members
// are called.
package com.qiyukf.unicorn.api;

public class ConsultSource {
}
