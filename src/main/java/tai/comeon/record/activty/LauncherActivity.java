/*
 * Runs the launch screen. It fetches remote ad settings, then either shows a full-screen splash ad
 * or goes straight to MainActivity. initData picks one of two config requests. Each request writes
 * static state in AdConfig and AdActivity, such as the ad-blocking flag, ad type, ad interval and
 * slot ids, and then calls scheduleInit. scheduleInit waits 500 ms before initAdAndShowSplash,
 * which sets up analytics and the ad SDK only when ads are not blocked. loadSplashAd then requests
 * the ad with a 3000 ms timeout. Failure, timeout, skip or the end of the ad all lead to
 * startMainActivity, which also finishes this screen.
 */
package tai.comeon.record.activty;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import butterknife.BindView;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTSplashAd;
import com.rxjava.rxlife.RxLife;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;

import java.util.Map;

import io.reactivex.rxjava3.observers.DefaultObserver;
import rxhttp.wrapper.param.RxHttp;
import rxhttp.wrapper.param.RxHttpFormParam;

import tai.comeon.record.MainActivity;
import tai.comeon.record.R;
import tai.comeon.record.ad.AdActivity;
import tai.comeon.record.ad.AdConfig;
import tai.comeon.record.ad.AdPrefs;
import tai.comeon.record.ad.AdSizeUtils;
import tai.comeon.record.base.BaseActivity;
import tai.comeon.record.entity.AdConfigModel;

public class LauncherActivity extends BaseActivity {
    
    @BindView(R.id.splash_container)
    FrameLayout mSplashContainer;
    private TTAdNative adNative;
    /**
     * Attempt counter shared by both config requests. Starting at 1, the first two errors bump it
     * to 2 and then 3 and retry, and the third error (3 > 2) gives up and calls scheduleInit. So
     * each launch makes at most three request attempts in total.
     */
    private int retryCount = 1;
    /**
     * When true, loadSplashAd asks for an ad four fifths of the screen height instead of the full
     * height.
     */
    private boolean useCompactAdSize = false;
    
    @Override
    protected int getLayoutId() {
        return R.layout.activity_launcher;
    }
    
    @Override
    protected void initData() {
        // If the system only brought an existing instance to the front, the splash flow is not run
        // again and this copy closes at once.
        if ((getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {
            finish();
            return;
        }
        // Resets the shared ad timing state in AdActivity and enables its dialog, so ad pacing
        // starts fresh for this launch.
        AdActivity.adTimestamp = 0;
        AdActivity.lastAdShowTime = 0;
        AdActivity.dialogEnabled = true;
        // Mode "1" or no interstitial slot id means the slot ids are not known yet, so the
        // app-level config that supplies them is fetched. Otherwise the config keyed by the stored
        // mode is fetched.
        if ("1".equals(AdConfig.getMode()) || TextUtils.isEmpty(AdConfig.getInterstitialSlotId())) {
            requestAppConfig();
        } else {
            requestAdConfig();
            
        }
    }
    
    private void requestAdConfig() {
        // Posts a form with the current mode as "key" and parses the reply into AdConfigModel.
        // RxLife.toMain delivers the result on the main thread and ties the subscription to this
        // activity's lifecycle.
        RxHttpFormParam request = RxHttp.postForm("api/queryConfigByKey");
        request.add("key", AdConfig.getMode());
        request.asClass(AdConfigModel.class).to(RxLife.toMain(this))
                .subscribe(new DefaultObserver<AdConfigModel>() {
                    @Override
                    public void onNext(AdConfigModel entity) {
                        int code = entity.getCode();
                        if (code == 200) {
                            Map<String, String> obj = entity.getObj();
                            if (obj != null) {
                                String status = obj.get("status");
                                
                                // Blocking rule. If status is "0" and this channel's entry is
                                // "1.1" (case-insensitive), ads are blocked. Otherwise, huawei and
                                // vivo builds with a closeAd other than -1 block only when closeAd
                                // is 1. Every other case blocks only when the channel entry is
                                // "1.1".
                                if ("0".equals(status) && "1.1".equalsIgnoreCase(obj.get(getString(R.string.channel)))) {
                                    AdConfig.adsBlocked = true;
                                } else {
                                    String channel = getString(R.string.channel);
                                    if (entity.getCloseAd() != -1 && ("huawei".equals(channel) || "vivo".equals(channel))) {
                                        AdConfig.adsBlocked = (entity.getCloseAd() == 1);
                                    } else {
                                        AdConfig.adsBlocked = "1.1".equalsIgnoreCase(obj.get(getString(R.string
                                                .channel)));
                                    }
                                }
                                // Ad type is applied in order: first the vacation value, then 0 if
                                // status is "0", then the meizu entry "1" or "2" if present.
                                // Example: vacation 2, status "0" and meizu "1" give type 1.
                                AdConfig.adType = (entity.getVacation());
                                if ("0".equals(status)) {
                                    AdConfig.adType = 0;
                                }
                                String meizu = obj.get("meizu");
                                if ("1".equals(meizu)) {
                                    AdConfig.adType = 1;
                                } else if ("2".equals(meizu)) {
                                    AdConfig.adType = 2;
                                }
                                // 修改广告加载间隔（分钟）
                                String baidu = obj.get("baidu");
                                if (!TextUtils.isEmpty(baidu)) {
                                    try {
                                        // The value is in minutes; for example "5" becomes 300000
                                        // ms. A non-numeric value is logged and leaves the
                                        // previous interval unchanged.
                                        int minute = Integer.parseInt(baidu);
                                        AdActivity.adIntervalMillis = minute * 60 * 1000;
                                    } catch (NumberFormatException e) {
                                        e.printStackTrace();
                                    }
                                }
                            } else {
                                // With no obj map, or a code other than 200, only closeAd decides:
                                // ads are blocked exactly when it equals 1.
                                AdConfig.adsBlocked = entity.getCloseAd() == 1;
                            }
                        } else {
                            AdConfig.adsBlocked = entity.getCloseAd() == 1;
                        }
                        // Every successful response continues to ad setup, whichever branch ran.
                        scheduleInit();
                    }
                    
                    @Override
                    public void onError(Throwable e) {
                        if (retryCount > 2) {
                            scheduleInit();
                        } else {
                            retryCount++;
                            requestAdConfig();
                        }
                    }
                    
                    @Override
                    public void onComplete() {
                    
                    }
                });
    }
    
    private void initUmengSdk() {
        // Analytics starts with the configured app id and the build's channel string. It only runs
        // when ads are not blocked.
        UMConfigure.init(this, AdConfig.appId, getString(R.string.channel), UMConfigure.DEVICE_TYPE_PHONE, "");
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO);
    }
    
    private void initAdAndShowSplash() {
        if (!AdConfig.adsBlocked) {
            initUmengSdk();
            Log.i("广告TAG", "开始初始化");
            // An SDK that is already initialized goes straight to loading the splash. Otherwise
            // AdPrefs initializes it, and the callback either loads the splash or gives up and
            // opens the main screen.
            if (TTAdSdk.isInitSuccess()) {
                Log.i("广告TAG", "初始化成功1");
                loadSplashAd();
            } else {
                TTAdSdk.InitCallback callback = new TTAdSdk.InitCallback() {
                    @Override
                    public void success() {
                        Log.i("广告TAG", "初始化成功");
                        loadSplashAd();
                    }
                    
                    @Override
                    public void fail(int code, String msg) {
                        Log.i("广告TAG", "初始化失败");
                        AdConfig.adsBlocked = true;// 加载失败后，禁用广告
                        startMainActivity();
                    }
                };
                AdPrefs.initSdk(callback);
            }
        } else {
            startMainActivity();
        }
    }
    
    private void loadSplashAd() {
        DisplayMetrics realMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getRealMetrics(realMetrics);
        float expressViewWidth = AdSizeUtils.getScreenWidthDp(this);
        int imageAcceptedSizeWidth = AdSizeUtils.getScreenWidth(this);
        int imageAcceptedSizeHeight = AdSizeUtils.getScreenHeight(this);

        // The width is the screen width in dp and the height is the pixel height converted to dp.
        // The express size is in dp while the image size stays in pixels.
        float expressViewHeight = AdSizeUtils.px2dp(this, imageAcceptedSizeHeight);
        if (useCompactAdSize) {
            // Example: an 800 dp by 2000 px screen height becomes 640 dp and 1600 px.
            expressViewHeight = expressViewHeight * 4 / 5.f;
            
            imageAcceptedSizeHeight = (int) (imageAcceptedSizeHeight * 4 / 5.f);
        }
        
        TTAdManager adManager = AdPrefs.getTTAdManager();
        adNative = adManager.createAdNative(this);
        // The splash request uses the interstitial slot id as its code id.
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(AdConfig.getInterstitialSlotId())
                .setExpressViewAcceptedSize(expressViewWidth, expressViewHeight)
                .setImageAcceptedSize(imageAcceptedSizeWidth, imageAcceptedSizeHeight)
                .build();
        // The last argument is a 3000 ms load timeout; if it expires, onTimeout opens the main
        // screen.
        adNative.loadSplashAd(adSlot, new TTAdNative.SplashAdListener() {
            @Override
            public void onError(int i, String msg) {
                Log.d("广告TAG", String.valueOf(msg));
                startMainActivity();
            }
            
            @Override
            public void onTimeout() {
                startMainActivity();
            }
            
            @Override
            public void onSplashAdLoad(TTSplashAd ad) {
                Log.d("广告TAG", "开屏广告请求成功");
                if (ad == null) {
                    return;
                }
                //获取SplashView
                View view = ad.getSplashView();
                // The ad view is shown only if it exists, the container is bound and this activity
                // is not already finishing. In any other case the app moves on to the main screen.
                if (view != null && mSplashContainer != null && !LauncherActivity.this.isFinishing()) {
                    mSplashContainer.removeAllViews();
                    //把SplashView 添加到ViewGroup中
                    mSplashContainer.addView(view);
                    mSplashContainer.setVisibility(View.VISIBLE);
                    // 严禁点击
                    if (AdConfig.adsBlocked) {
                        mSplashContainer.setClickable(false);
                        mSplashContainer.setEnabled(false);
                        view.setClickable(false);
                        view.setEnabled(false);
                    }
                } else {
                    startMainActivity();
                }
                // Only skip and time-over move on to the main screen; clicks and shows are only
                // logged.
                ad.setSplashInteractionListener(new TTSplashAd.AdInteractionListener() {
                    @Override
                    public void onAdClicked(View view, int type) {
                        Log.d("广告TAG", "onAdClicked");
                    }
                    
                    @Override
                    public void onAdShow(View view, int type) {
                        Log.d("广告TAG", "onAdShow");
                    }
                    
                    @Override
                    public void onAdSkip() {
                        Log.d("广告TAG", "onAdSkip");
                        startMainActivity();
                    }
                    
                    @Override
                    public void onAdTimeOver() {
                        Log.d("广告TAG", "onAdTimeOver");
                        startMainActivity();
                    }
                });
                // 下载类广告
                if (ad.getInteractionType() == 4) {
                    // Only the first active-download callback sets hasShow; the other download
                    // events are ignored.
                    ad.setDownloadListener(new TTAppDownloadListener() {
                        boolean hasShow = false;
                        
                        @Override
                        public void onIdle() {
                        }
                        
                        @Override
                        public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
                            if (!hasShow) {
                                hasShow = true;
                            }
                        }
                        
                        @Override
                        public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
                        
                        }
                        
                        @Override
                        public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String
                                appName) {
                        
                        }
                        
                        @Override
                        public void onInstalled(String fileName, String appName) {
                        
                        }
                        
                        @Override
                        public void onDownloadFinished(long totalBytes, String fileName, String appName) {
                        
                        }
                    });
                }
            }
        }, 3000);
    }
    
    private void startMainActivity() {
        // finish() after startActivity removes the launch screen from the back stack, so Back from
        // the main screen does not return here.
        Intent intent = new Intent(mContext, MainActivity.class);
        startActivity(intent);
        finish();
    }
    
    private void scheduleInit() {
        // Without an interstitial slot id no ad can be requested, so ads are marked blocked and
        // initAdAndShowSplash goes straight to the main screen.
        if (TextUtils.isEmpty(AdConfig.getInterstitialSlotId())) {
            AdConfig.adsBlocked = true;
        }
        long delay = 500;
        // The no-argument Handler uses the calling thread's looper. Callers reach here from
        // main-thread observer callbacks, so the delayed setup also runs on the main thread.
        Handler handler = new Handler();
        handler.postDelayed(() -> {
            initAdAndShowSplash();
        }, delay);
    }
    
    private void requestAppConfig() {
        RxHttpFormParam request = RxHttp.postForm("api/queryConfigByKey");
        // Unlike requestAdConfig, this request uses a fixed key instead of the mode.
        request.add("key", "tai.comeon.record");
        request.asClass(AdConfigModel.class).to(RxLife.toMain(this))
                .subscribe(new DefaultObserver<AdConfigModel>() {
                    @Override
                    public void onNext(AdConfigModel entity) {
                        int code = entity.getCode();
                        if (code == 200) {
                            boolean status;
                            Map<String, String> obj = entity.getObj();
                            if (obj != null) {
                                // 修改appname
                                String appName = obj.get("appName");
                                // The returned appName becomes the mode, which requestAdConfig
                                // sends as its key.
                                AdConfig.setMode(appName);
                                
                                // 获取广告代码位Id
                                AdConfig.setInterstitialSlotId(obj.get("huawei"));
                                AdConfig.setRewardSlotId(obj.get("vivo"));
                                AdConfig.setSplashSlotId(obj.get("xiaomi"));
                                AdConfig.setBannerSlotId(obj.get("oppo"));
                                AdConfig.setIgnoredSlotId(obj.get("three"));
                                
                                
                                String channel = getString(R.string.channel);
                                // Same blocking rule as requestAdConfig, except that here status
                                // "0" does not force blocking.
                                if (entity.getCloseAd() != -1 && ("huawei".equals(channel) || "vivo".equals(channel))) {
                                    status = (entity.getCloseAd() == 1);
                                } else {
                                    status = "1.1".equalsIgnoreCase(obj.get(getString(R.string.channel)));
                                }
                                
                                AdConfig.adsBlocked = status;

                                AdConfig.adType = (entity.getVacation());
                                if ("0".equals(obj.get("status"))) {
                                    AdConfig.adType = 0;
                                }
                                String meizu = obj.get("meizu");
                                if ("1".equals(meizu)) {
                                    AdConfig.adType = 1;
                                } else if ("2".equals(meizu)) {
                                    AdConfig.adType = 2;
                                }
                                // 修改广告加载间隔（分钟）
                                String baidu = obj.get("baidu");
                                if (!TextUtils.isEmpty(baidu)) {
                                    try {
                                        int minute = Integer.parseInt(baidu);
                                        AdActivity.adIntervalMillis = minute * 60 * 1000;
                                    } catch (NumberFormatException e) {
                                        e.printStackTrace();
                                    }
                                }
                            } else {
                                AdConfig.adsBlocked = entity.getCloseAd() == 1;
                            }
                        } else {
                            AdConfig.adsBlocked = entity.getCloseAd() == 1;
                        }
                        scheduleInit();
                    }
                    
                    @Override
                    public void onError(Throwable e) {
                        if (retryCount > 2) {
                            scheduleInit();
                        } else {
                            retryCount++;
                            requestAppConfig();
                        }
                    }
                    
                    @Override
                    public void onComplete() {
                    
                    }
                });
    }
    
    @Override
    public void finish() {
        // Passing 0 and 0 removes the transition animation when this screen closes.
        super.finish();
        overridePendingTransition(0, 0);
    }
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Window features must be requested before any content is set, so both calls come before
        // super.onCreate.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
    }
    
    @Override
    protected void onDestroy() {
        if (mSplashContainer != null) {
            // Drops the splash ad view so the container no longer holds it after destroy.
            mSplashContainer.removeAllViews();
        }
        super.onDestroy();
    }
}
