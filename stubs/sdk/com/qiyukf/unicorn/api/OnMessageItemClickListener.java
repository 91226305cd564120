// Stand-in for the NetEase Qiyu (Unicorn) customer-service SDK (not the vendor's code):
// listener for clicks on chat messages; the stand-in shows no chat, so it fires none.
package com.qiyukf.unicorn.api;

public interface OnMessageItemClickListener {
}
