// Stand-in for the NetEase Qiyu (Unicorn) customer-service SDK (not the vendor's code):
// the answer to an asynchronous SDK call (e.g. Unicorn.setUserInfo).
package com.qiyukf.nimlib.sdk;

public interface RequestCallback<T> {
    void onSuccess(T result);

    void onFailed(int code);

    void onException(Throwable exception);
}
