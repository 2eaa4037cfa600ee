// Stand-in for the Pangle ad SDK's TTAdSdk (com.bytedance.sdk.openadsdk), not served here: init always succeeds; the ad manager fills no ad.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public final class TTAdSdk {

    public interface InitCallback {
        void success();

        void fail(int code, String msg);
    }

    private static boolean initSuccess;

    private TTAdSdk() {
    }

    /** Posts callback.success() to the main looper; isInitSuccess() is true from then on. */
    public static void init(Context context, TTAdConfig config, InitCallback callback) {
        new Handler(Looper.getMainLooper()).post(() -> {
            initSuccess = true;
            if (callback != null) {
                callback.success();
            }
        });
    }

    public static boolean isInitSuccess() {
        return initSuccess;
    }

    public static TTAdManager getAdManager() {
        return context -> new NoAdNative();
    }
}
