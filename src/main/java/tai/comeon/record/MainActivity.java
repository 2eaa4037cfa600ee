/*
 * Main screen that pairs a four-tab bar with a four-page, non-swipeable pager and shows banner ads
 * underneath. initView builds the tabs first, then the fragments and adapter, and links the two
 * with setupWithViewPager; tab i and fragment i stand for the same page, so the two lists must
 * stay in the same order. Ads are set up last and are skipped entirely when AdConfig.adsBlocked is
 * true.
 */
package tai.comeon.record;

import android.graphics.Typeface;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import butterknife.BindView;

import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.qmuiteam.qmui.widget.QMUIViewPager;
import com.qmuiteam.qmui.widget.tab.QMUITab;
import com.qmuiteam.qmui.widget.tab.QMUITabBuilder;
import com.qmuiteam.qmui.widget.tab.QMUITabSegment;

import java.util.ArrayList;
import java.util.List;

import tai.comeon.record.ad.AdActivity;
import tai.comeon.record.ad.AdConfig;
import tai.comeon.record.ad.AdManager;
import tai.comeon.record.base.BaseFragment;
import tai.comeon.record.fragment.HomeFrament;
import tai.comeon.record.fragment.SettingFragment;
import tai.comeon.record.fragment.Tab2Frament;
import tai.comeon.record.fragment.Tab3Frament;

public class MainActivity extends AdActivity {

    @BindView(R.id.pager)
    QMUIViewPager viewPager;
    @BindView(R.id.tabs)
    QMUITabSegment tabSegment;
    @BindView(R.id.bannerView)
    FrameLayout bannerView;

    private ArrayList<BaseFragment> fragments;

    /**
     * Fragment order here (home, tab 2, tab 3, settings) must match the tab order added in
     * initTabs, because the pager and the tab bar are linked by position.
     */
    private void initFragments() {
        fragments = new ArrayList<>();
        fragments.add(new HomeFrament());
        fragments.add(new Tab2Frament());
        fragments.add(new Tab3Frament());
        fragments.add(new SettingFragment());

        viewPager.setAdapter(new MainPagerAdapter(getSupportFragmentManager(), fragments));
        // With swiping off, pages change only by tapping a tab.
        viewPager.setSwipeable(false);
        // Passing false keeps the tabs already built in initTabs instead of taking titles from the
        // adapter, which gives no titles here.
        tabSegment.setupWithViewPager(viewPager, false);
    }

    private void initTabs() {
        // One builder is reused for all four tabs, so the settings made before the first tab carry
        // over to every build call; each tab then only replaces its two drawables and its text.
        QMUITabBuilder tabBuilder = tabSegment.tabBuilder();
        tabBuilder.setTypeface(null, Typeface.DEFAULT_BOLD);
        // A scale of 1.0 keeps the selected icon the same size as the unselected one.
        tabBuilder.setSelectedIconScale(1.0f);
        // Both the normal and the selected text are 13sp, converted to pixels for this display.
        tabBuilder.setTextSize(QMUIDisplayHelper.sp2px(this, 13), QMUIDisplayHelper.sp2px(this, 13));
        // Icon colouring is off so the two drawables are shown as drawn, and the icon changes by
        // swapping drawables.
        tabBuilder.setDynamicChangeIconColor(false);

        //第一个tab
        tabBuilder.setNormalDrawable(ContextCompat.getDrawable(this, R.mipmap.tab1_nor));
        tabBuilder.setSelectedDrawable(ContextCompat.getDrawable(this, R.mipmap.tab1_sel));
        tabBuilder.setText("首页");
        tabBuilder.setDynamicChangeIconColor(false);
        tabBuilder.skinChangeWithTintColor(false);
        QMUITab tab1 = tabBuilder.build(this);

        //第二个tab
        tabBuilder.setNormalDrawable(ContextCompat.getDrawable(this, R.mipmap.tab2_nor));
        tabBuilder.setSelectedDrawable(ContextCompat.getDrawable(this, R.mipmap.tab2_sel));
        tabBuilder.setText("行车懂车");
        tabBuilder.setDynamicChangeIconColor(false);
        tabBuilder.skinChangeWithTintColor(false);
        QMUITab tab2 = tabBuilder.build(this);

        //第三个tab
        tabBuilder.setNormalDrawable(ContextCompat.getDrawable(this, R.mipmap.tab3_nor));
        tabBuilder.setSelectedDrawable(ContextCompat.getDrawable(this, R.mipmap.tab3_sel));
        tabBuilder.setText("我的车库");
        tabBuilder.setDynamicChangeIconColor(false);
        tabBuilder.skinChangeWithTintColor(false);
        QMUITab tab3 = tabBuilder.build(this);

        //第四个tab
        tabBuilder.setNormalDrawable(ContextCompat.getDrawable(this, R.mipmap.tab4_nor));
        tabBuilder.setSelectedDrawable(ContextCompat.getDrawable(this, R.mipmap.tab4_sel));
        tabBuilder.setText("我的");
        tabBuilder.setDynamicChangeIconColor(false);
        tabBuilder.skinChangeWithTintColor(false);
        QMUITab tab4 = tabBuilder.build(this);


        tabSegment.addTab(tab1);
        tabSegment.addTab(tab2);
        tabSegment.addTab(tab3);
        tabSegment.addTab(tab4);
        // Tabs added through addTab are only drawn after this refresh.
        tabSegment.notifyDataChanged();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected void initView() {
        // Replaces the default open animation with a fade.
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
        initTabs();
        initFragments();

        initAd();
    }

    /**
     * Hands out the fragment instances from MainActivity's list by position; getCount follows the
     * list size, so four pages.
     */
    private class MainPagerAdapter extends FragmentPagerAdapter {
        private List<BaseFragment>fragments;

        public MainPagerAdapter(FragmentManager fm, List<BaseFragment>  fragments) {
            super(fm);
            this.fragments = fragments;
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }
    }


    /**
     * A full-screen video is preloaded only when adType is 2, while the banner call below runs for
     * every ad type once ads are allowed.
     */
    private void initAd() {
        if (AdConfig.adsBlocked) {
            return;
        }
        if (AdConfig.adType == 2) {
            AdManager adManager = AdManager.getInstance();
            adManager.setActivity(this);
            adManager.loadFullScreenVideo(false);
        }

        // Looks up both banner containers by id again instead of using the bound bannerView field.
        showAdsWithInterval((ViewGroup) findViewById(R.id.bannerView), (ViewGroup) findViewById(R.id.bannerView2));
    }
}
