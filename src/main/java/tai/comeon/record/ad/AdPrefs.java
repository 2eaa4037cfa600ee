/*
 * Wraps the ad SDK's start-up, built from the app id in AdConfig and the app's display name, and
 * hands out the SDK's ad manager. It also reads and writes one boolean choice in a private
 * preferences file, so the choice outlives the process.
 */
package tai.comeon.record.ad;

import android.content.Context;
import android.content.SharedPreferences;

import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdSdk;

import tai.comeon.record.App;
import tai.comeon.record.R;

/**
 * The ad SDK's start and manager, and the personal-recommendation flag kept in preferences (on by
 * default).
 */
public class AdPrefs {

    /**
     * The one key both the getter and the setter use; renaming it makes every stored choice read
     * as the default again.
     */
    private static final String KEY_PERSONAL = "personal_ads";

    public static void initSdk(TTAdSdk.InitCallback callback) {
        App app = App.getContext();
        TTAdConfig config = new TTAdConfig.Builder()
                .appId(AdConfig.appId)
                .appName(app.getString(R.string.app_name))
                .build();
        TTAdSdk.init(app, config, callback);
    }

    public static TTAdManager getTTAdManager() {
        return TTAdSdk.getAdManager();
    }

    public static boolean isPersonalEnabled() {
        // Reads true whenever nothing has been saved yet.
        return prefs().getBoolean(KEY_PERSONAL, true);
    }

    public static void setPersonalEnabled(boolean enabled) {
        prefs().edit().putBoolean(KEY_PERSONAL, enabled).apply();
    }

    private static SharedPreferences prefs() {
        // The file is opened again on each call through the App context, so any of these static
        // methods may be called from anywhere that App is set up.
        return App.getContext().getSharedPreferences("ad_prefs", Context.MODE_PRIVATE);
    }
}
