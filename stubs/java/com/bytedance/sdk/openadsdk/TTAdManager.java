// Stand-in for the Pangle ad SDK's TTAdManager (com.bytedance.sdk.openadsdk), not served here: gives the ad loader.
package com.bytedance.sdk.openadsdk;

import android.content.Context;

public interface TTAdManager {

    TTAdNative createAdNative(Context context);
}
