/*
 * Process-wide ad settings held in static fields. AdManager reads the slot ids and switches, while
 * AdActivity and AdFragment read adType and adsBlocked. Setters replace values in place, so a
 * change applies to the next request.
 */
package tai.comeon.record.ad;

/**
 * 广告配置
 */
public class AdConfig {
    public static String appId = "YOUR_APP_ID";

    private static String mode = "1";

    private static String interstitialSlotId = "";

    /**
     * 全屏视频广告
     */
    private static String rewardSlotId = "";

    private static String splashSlotId = "";

    /**
     * banner广告
     */
    private static String bannerSlotId = "";
    /**
     * When false, loadAndShowFullScreen, showBannerAd and promptWatchAd return early; adsBlocked
     * also makes AdActivity and AdFragment go straight to onAdFinished. adType 0 turns off the
     * full-screen and bottom-banner requests in showAdsWithInterval, and adType 2 enables the
     * watch-ad prompt.
     */
    public static boolean adsEnabled = true;
    /**
     * 为 true 时不显示广告
     */
    public static boolean adsBlocked = false;
    /**
     * 当前广告类型
     */
    public static int adType = 0;

    public static String getMode() {
        return mode;
    }

    public static String getBannerSlotId() {
        return bannerSlotId;
    }
    public static String getSplashSlotId() {
        return splashSlotId;
    }
    public static String getInterstitialSlotId() {
        return interstitialSlotId;
    }
    public static String getRewardSlotId() {
        return rewardSlotId;
    }

    /*-----------------
     * SETTER
     *----------------*/
    public static void setMode(String mode) {
        AdConfig.mode = mode;
    }


    public static void setBannerSlotId(String bannerSlotId) {
        AdConfig.bannerSlotId = bannerSlotId;
    }

    public static void setIgnoredSlotId(String ignoredSlotId) {
    }

    public static void setSplashSlotId(String splashSlotId) {
        AdConfig.splashSlotId = splashSlotId;
    }

    public static void setInterstitialSlotId(String interstitialSlotId) {
        AdConfig.interstitialSlotId = interstitialSlotId;
    }

    public static void setRewardSlotId(String rewardSlotId) {
        AdConfig.rewardSlotId = rewardSlotId;
    }
}
