/*
 * Wraps the openadsdk TTAdNative loader as a lazily created singleton. Callers set the current
 * Activity with setActivity before each request, and dialogs and ads then show on that Activity.
 * promptWatchAd asks the user, and showFullScreenAd plays a cached video or loads one; each video
 * closed on that path starts a background load of the next. Outcomes go out on EventBus:
 * AdCloseEvent when a gated ad ends or is skipped, and AdDialogCloseEvent when
 * loadAndShowFullScreen gives up.
 */
package tai.comeon.record.ad;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.DislikeInfo;
import com.bytedance.sdk.openadsdk.FilterWord;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

import tai.comeon.record.App;
import tai.comeon.record.R;

public class AdManager {
    
    private static AdManager instance;
    /**
     * 广告加载对象
     */
    private TTAdNative baseAdLoader;
    /**
     * 预加载的全屏视频广告
     */
    private TTFullScreenVideoAd ttFullScreenVideoAd;
    /**
     * Last Activity passed to setActivity; every later dialog, dislike dialog and ad show uses it
     * until another call replaces it.
     */
    private Activity context;

    /**
     * Builds the loader with the application context from App, not the Activity.
     */
    private AdManager(){
        baseAdLoader = AdPrefs.getTTAdManager().createAdNative(App.getContext());
    }

    /**
     * 发送广告关闭通知
     */
    private void postAdClosed() {
        EventBus.getDefault().post(new AdCloseEvent());
    }

    /**
     * 发送弹框关闭的通知
     */
    private void postDialogClosed() {
        EventBus.getDefault().post(new AdDialogCloseEvent());
    }

    /**
     * Also rebuilds baseAdLoader when it is null, so callers get an instance whose loader was
     * recreated if it was missing.
     */
    public static AdManager getInstance() {
        if (instance==null)
            instance = new AdManager();
        if (instance.baseAdLoader == null)
            instance.baseAdLoader = AdPrefs.getTTAdManager().createAdNative(App.getContext());
        return instance;
    }

    public AdManager setActivity(Activity context) {
        this.context = context;
        return this;
    }

    /**
     * Plays the video preloaded by loadFullScreenVideo(false) when one is waiting; otherwise it
     * loads a video and plays it on arrival.
     */
    private void showFullScreenAd() {
        if (ttFullScreenVideoAd == null) {
            loadFullScreenVideo(true);
        } else {
            ttFullScreenVideoAd.setFullScreenVideoAdInteractionListener(new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener() {
                @Override
                public void onAdShow() {
                    Log.d("广告TAG", "Callback --> FullVideoAd show");
                }

                @Override
                public void onAdVideoBarClick() {
                    Log.d("广告TAG", "Callback --> FullVideoAd bar click");
                }

                @Override
                public void onAdClose() {
                    Log.d("广告TAG", "Callback --> FullVideoAd close");
                    // Clearing the cache before the next load means a cached video plays only
                    // once; the reload then refills the cache for the next prompt.
                    ttFullScreenVideoAd = null;
                    postAdClosed();
                    // 缓存下一次广告
                    loadFullScreenVideo(false);
                }

                @Override
                public void onVideoComplete() {
                    Log.d("广告TAG", "Callback --> FullVideoAd complete");

                }

                @Override
                public void onSkippedVideo() {
                    Log.d("广告TAG", "Callback --> FullVideoAd skipped");

                }
            });
            // The listener is set on each play, replacing any earlier one.
            ttFullScreenVideoAd.showFullScreenVideoAd(context);
        }
    }

    /**
     * 加载并显示全屏广告
     */
    public void loadAndShowFullScreen() {
        // A missing loader or a disabled switch posts AdDialogCloseEvent instead of loading, which
        // AdActivity uses to reset adShowing.
        if (baseAdLoader == null || !AdConfig.adsEnabled || AdConfig.adsBlocked) {
            postDialogClosed();
            return;
        }
        // This path requests the splash slot id with a fixed 500×500 accepted size, unlike
        // loadFullScreenVideo, which uses the reward slot.
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(AdConfig.getSplashSlotId())
                .setExpressViewAcceptedSize(500, 500)
                .setSupportDeepLink(true)
                // 设置广告的方向
                .setOrientation(1)
                .build();
        // 加载全屏视频广告
        baseAdLoader.loadFullScreenVideoAd(adSlot, new TTAdNative.FullScreenVideoAdListener() {
            @Override
            public void onError(int i, String s) {
                Log.i("广告TAG", "插屏广告，" + i + " : " + s);
            }

            // Shows the loaded ad straight away. Unlike the gated path, no interaction listener is
            // attached, and errors are only logged.
            @Override
            public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad) {
                // 显示广告
                ad.showFullScreenVideoAd(context);
            }

            @Override
            public void onFullScreenVideoCached() {

            }

            @Override
            public void onFullScreenVideoCached(TTFullScreenVideoAd ttFullScreenVideoAd) {

            }
        });
    }

    /**
     * 加载全屏视频，showAfterLoad 为 false 时只缓存
     */
    public void loadFullScreenVideo(boolean showAfterLoad) {
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(AdConfig.getRewardSlotId())
                .build();
        baseAdLoader.loadFullScreenVideoAd(adSlot, new TTAdNative.FullScreenVideoAdListener() {
            @Override
            public void onError(int code, String message) {
                Log.i("广告TAG", "全屏视频广告，" + code + " : " + message);
                // Only a waiting screen needs releasing. When a play request fails, AdCloseEvent
                // lets its onAdFinished run anyway, while a failed preload just leaves the cache
                // empty.
                if (showAfterLoad) {
                    postAdClosed();
                }

            }

            @Override
            public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad) {
                // A preload overwrites any video already cached.
                if (!showAfterLoad) {
                    // 只加载下一次广告，但不立马显示
                    ttFullScreenVideoAd = ad;
                } else {
                    // 设置事件监听再显示
                    ad.setFullScreenVideoAdInteractionListener(new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener() {
                        @Override
                        public void onAdShow() {
                            Log.d("广告TAG", "Callback --> FullVideoAd show");
                        }

                        @Override
                        public void onAdVideoBarClick() {
                            Log.d("广告TAG", "Callback --> FullVideoAd bar click");
                        }

                        @Override
                        public void onAdClose() {
                            Log.d("广告TAG", "Callback --> FullVideoAd close");
                            // Each watched video both releases the waiting screen and starts
                            // preloading the next one.
                            postAdClosed();
                            // 缓存下一次广告
                            loadFullScreenVideo(false);
                        }

                        @Override
                        public void onVideoComplete() {
                            Log.d("广告TAG", "Callback --> FullVideoAd complete");
                        }

                        @Override
                        public void onSkippedVideo() {
                            Log.d("广告TAG", "Callback --> FullVideoAd skipped");
                        }
                    });

                    ad.showFullScreenVideoAd(context);
                }
            }

            @Override
            public void onFullScreenVideoCached() {

            }

            @Override
            public void onFullScreenVideoCached(TTFullScreenVideoAd ttFullScreenVideoAd) {

            }
        });
    }

    /**
     * 显示穿山甲流媒体广告
     */
    public void showBannerAd(ViewGroup container){
        // Requests three ads but renders only the first; its view is added to the container only
        // once rendering succeeds.
        if (!AdConfig.adsEnabled || AdConfig.adsBlocked) {
            return;
        }
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(AdConfig.getBannerSlotId())
                .setSupportDeepLink(true)
                .setAdCount(3) // 请求广告的数量
                .setExpressViewAcceptedSize(600, 90)//期望模板广告view的size,单位dp
                .build();

        // Load errors are only logged, leaving the container as it was.
        baseAdLoader.loadBannerExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String message) {
                Log.d("广告TAG", "showBannerBottom code==" + code + ", message = " + message);
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                if (ads == null || ads.get(0) == null) {
                    return;
                }

                TTNativeExpressAd ad = ads.get(0);
                // 配置 view 轮播时间
                ad.setSlideIntervalTime(3000);
                ad.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
                    @Override
                    public void onAdClicked(View view, int type) {

                    }

                    @Override
                    public void onAdShow(View view, int type) {

                    }

                    @Override
                    public void onRenderFail(View view, String msg, int code) {

                    }

                    @Override
                    public void onRenderSuccess(View view, float width, float height) {
                        // Replaces whatever the container held, so repeated calls for the same
                        // container keep one banner; with a null container the rendered view is
                        // discarded.
                        if (container != null) {
                            container.removeAllViews();
                            container.addView(view);
                        }
                    }
                });

                // A dislike dialog is attached only when the ad offers filter words, and choosing
                // one empties the container.
                DislikeInfo dislikeInfo = ad.getDislikeInfo();
                if (dislikeInfo != null && dislikeInfo.getFilterWords() != null
                        && !dislikeInfo.getFilterWords().isEmpty()){
                    DislikeDialog dislikeDialog = new DislikeDialog(context, dislikeInfo);
                    dislikeDialog.setSelectCallback(new DislikeDialog.SelectCallback() {
                        @Override
                        public void onSelected(FilterWord filterWord) {
                            container.removeAllViews();
                        }

                    });

                    dislikeDialog.setDismissCallback(new DislikeDialog.DismissCallback() {
                    });

                    ad.setDislikeDialog(dislikeDialog);
                }
                // 渲染广告
                ad.render();
            }
        });
    }

    /**
     * 提示用户是否播放全屏视频广告
     */
    public void promptWatchAd(){
        // When ads are off, the loader is missing or the one-time prompt was already used,
        // AdCloseEvent is posted at once. The waiting screen then proceeds as if an ad had been
        // watched.
        if (baseAdLoader == null || !AdConfig.adsEnabled || AdConfig.adsBlocked || !AdActivity.dialogEnabled) {
            postAdClosed();
            return;
        }
        // The dialog is not cancelable, so back presses and outside taps cannot dismiss it; the
        // user must press one of the two buttons.
        new AlertDialog.Builder(context)
                .setTitle("提示")
                .setMessage("观看广告可以解锁所有功能哦！")
                .setIcon(R.mipmap.ic_launcher)
                .setCancelable(false)
                .setPositiveButton("观看广告", new DialogInterface.OnClickListener() {//添加确定按钮
                    @Override
                    public void onClick(DialogInterface dialog, int which) {//确定按钮的响应事件
                        // Clearing the static flag makes every later promptWatchAd call in this
                        // process skip straight to AdCloseEvent.
                        AdActivity.dialogEnabled = false;
                        showFullScreenAd();
                    }
                }).setNegativeButton("取消", new DialogInterface.OnClickListener() {//添加取消按钮
            @Override
            public void onClick(DialogInterface dialog, int which) {//响应事件
                dialog.cancel();

            }
        }).create().show();//显示对话框
    }
}
