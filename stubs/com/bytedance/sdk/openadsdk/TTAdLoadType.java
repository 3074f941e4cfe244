// Stand-in for the ad SDK's load types (the ad SDK is not served).
package com.bytedance.sdk.openadsdk;

public enum TTAdLoadType {
    LOAD
}
