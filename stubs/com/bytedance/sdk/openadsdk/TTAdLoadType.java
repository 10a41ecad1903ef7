// Stand-in for the Pangle ad SDK's TTAdLoadType (ad service that can't be had here): only the members this app calls.
package com.bytedance.sdk.openadsdk;

/** Whether a load is a preload for later or a load to show now. */
public enum TTAdLoadType {
    PRELOAD,
    LOAD
}
