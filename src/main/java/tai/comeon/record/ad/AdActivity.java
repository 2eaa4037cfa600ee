/*
 * Base screen for ad-gated features. Subclasses call showAdsWithInterval to request timed
 * full-screen and banner ads, and call showInterstitialOrContinue before a gated action. That call
 * runs onAdFinished at once, or after AdManager posts an AdCloseEvent. Static fields hold
 * process-wide ad state shared with AdFragment, and each instance listens on the default EventBus
 * from onCreate to onDestroy.
 */
package tai.comeon.record.ad;

import android.os.Bundle;
import android.view.ViewGroup;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import tai.comeon.record.base.BaseActivity;

public abstract class AdActivity extends BaseActivity {

    /**
     * 待关闭广告的Activity类名
     */
    public static String pendingAdClass;

    /**
     * 是否可用一次广告弹框
     */
    public static boolean dialogEnabled = true;

    /**
     * 广告显示间隔
     */
    public static long adIntervalMillis = 60 * 60 * 1000;

    public static long adTimestamp;

    /**
     * 上一次广告显示时间
     */
    public static long lastAdShowTime;

    /**
     * 是否正在显示广告
     */
    protected boolean adShowing = false;

    /**
     * 显示全屏广告
     */
    private void loadAd() {
        if (AdConfig.adType == 0) {
            return;
        }
        adShowing = true;
        AdManager adManager = AdManager.getInstance();
        adManager.setActivity(this);
        adManager.loadAndShowFullScreen();
    }

    /**
     * 显示穿山甲流媒体广告
     */
    private void showBannerAd(ViewGroup container) {
        AdManager adManager = AdManager.getInstance();
        adManager.setActivity(this);
        adManager.showBannerAd(container);
    }

    /**
     * 广告结束后的回调，用于子类中实现完成后的动作
     */
    protected void onAdFinished() {
        // 实现类中实现
    }

    /**
     * 根据显示间隔显示广告
     */
    protected void showAdsWithInterval(ViewGroup containerTop, ViewGroup containerBottom) {
        if (AdConfig.adsBlocked) {
            return;
        }
        // lastAdShowTime is static, so the hour (60 × 60 × 1000 = 3,600,000 ms) is shared by every
        // screen. It starts at 0, so the first call always passes.
        long timeInterval = System.currentTimeMillis() - lastAdShowTime;
        if (timeInterval >= adIntervalMillis) {
            lastAdShowTime = System.currentTimeMillis();
            loadAd();
            if (AdConfig.adType != 0) {
                showBannerAd(containerBottom);
            }
            // The top banner is requested even when adType is 0, which skips the full-screen ad
            // and the bottom banner.
            showBannerAd(containerTop);
        }
    }

    protected void showInterstitialOrContinue() {
        if (AdConfig.adsBlocked) {
            onAdFinished();
            return;
        }
        // Records which class is waiting so that only its adClose reacts. adType 2 prompts for a
        // full-screen ad, and any other type continues at once.
        pendingAdClass = this.getClass().getName();
        if(AdConfig.adType == 2) {
            AdManager adManager = AdManager.getInstance();
            adManager.setActivity(this);
            adManager.promptWatchAd();
        } else {
            onAdFinished();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void adClose(AdCloseEvent event) {
        // Because pendingAdClass is cleared before onAdFinished, other subscribers to the same
        // event no longer match.
        if (getClass().getName().equals(pendingAdClass)) {
            pendingAdClass = null;
            onAdFinished();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void adDialogClose(AdDialogCloseEvent event) {
        if (adShowing) {
            adShowing = false;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        org.greenrobot.eventbus.EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        org.greenrobot.eventbus.EventBus.getDefault().unregister(this);
    }
}
