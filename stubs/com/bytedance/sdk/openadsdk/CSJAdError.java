// Stand-in for the Pangle ad SDK's CSJAdError (ad service that can't be had here): only the members this app calls.
package com.bytedance.sdk.openadsdk;

/** A splash load or render error: a code and a message. */
public final class CSJAdError {
    private final int code;
    private final String msg;

    public CSJAdError(int code, String msg) {
        this.code = code;
        this.msg = msg;
    }

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
