/*
 * Fragment form of the AdActivity gate. showAdIfNeeded records this class in the shared
 * AdActivity.pendingAdClass, then either runs onAdFinished now or waits for an AdCloseEvent naming
 * it. Because the slot is shared, a later request from any screen replaces an earlier one. The
 * fragment listens on EventBus from onCreate to onDestroy.
 */
package tai.comeon.record.ad;

import android.os.Bundle;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import tai.comeon.record.base.BaseFragment;

public abstract class AdFragment extends BaseFragment {

    private boolean dialogShowing = false;


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void adClose(AdCloseEvent event) {
        if (getClass().getName().equals(AdActivity.pendingAdClass)) {
            AdActivity.pendingAdClass = null;
            onAdFinished();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void adDialogClose(AdDialogCloseEvent event) {
        if (dialogShowing) {
            dialogShowing = false;
        }
    }

    /**
     * 广告结束后的回调，用于子类中实现完成后的动作
     */
    protected void onAdFinished() {
        // 实现类中实现
    }

    protected void showAdIfNeeded() {
        if (AdConfig.adsBlocked) {
            onAdFinished();
            return;
        }
        AdActivity.pendingAdClass = this.getClass().getName();
        if(AdConfig.adType == 2) {
            AdManager adManager = AdManager.getInstance();
            // AdManager needs an Activity for its dialog and ads, so the host is passed;
            // requireActivity throws when the fragment is detached.
            adManager.setActivity(requireActivity());
            adManager.promptWatchAd();
        } else {
            onAdFinished();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        org.greenrobot.eventbus.EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        org.greenrobot.eventbus.EventBus.getDefault().unregister(this);
    }

}
