/*
 * Checks the main screen's tabs and the ad gates around it through the static AdActivity and
 * AdConfig fields, which the tests set and read directly. Being static, these fields keep their
 * values across starts within a test, so each step builds on the ones before it.
 */
package tai.comeon.record;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import tai.comeon.record.ad.AdActivity;
import tai.comeon.record.ad.AdConfig;

public class MainAndAdsTest extends AppTest {

    @Test
    public void tabShowsItsPage() {
        MainActivity main = start(MainActivity.class);
        String[] tabs = {"首页", "行车懂车", "我的车库", "我的"};
        String[] pages = {"HomeFrament", "Tab2Frament", "Tab3Frament", "SettingFragment"};
        for (int i = 3; i >= 0; i--) {
            View tab = ((ViewGroup) main.tabSegment.getChildAt(0)).getChildAt(i);
            // A down at time 0 and an up 9 ms later at the same point make a tap.
            tab.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, 5, 0));
            tab.dispatchTouchEvent(MotionEvent.obtain(0, 9, MotionEvent.ACTION_UP, 5, 5, 0));
            idle();
            assertEquals(tabs[i], main.tabSegment.getTab(i).getText().toString());
            String shown = "";
            for (Fragment f : main.getSupportFragmentManager().getFragments()) {
                // Takes the menu-visible fragment in the pager as the page shown; the assert needs
                // exactly one such fragment.
                if (f.isMenuVisible() && f.getId() == R.id.pager) shown += f.getClass().getSimpleName();
            }
            assertEquals(pages[i], shown);
        }
    }

    @Test
    public void bannersAtMostOncePerInterval() {
        start(MainActivity.class);
        long first = AdActivity.lastAdShowTime;
        assertTrue(first > 0);
        start(MainActivity.class);
        assertEquals(first, AdActivity.lastAdShowTime);
        // Back-dating the last show by one full interval lets the next start show a banner again,
        // so the time moves forward.
        AdActivity.lastAdShowTime = first - AdActivity.adIntervalMillis;
        start(MainActivity.class);
        assertTrue(AdActivity.lastAdShowTime >= first);
        AdActivity.lastAdShowTime = 0;
        // With ads blocked, no show is recorded and the time stays 0.
        AdConfig.adsBlocked = true;
        start(MainActivity.class);
        assertEquals(0, AdActivity.lastAdShowTime);
    }

    // type 2: 取消 opens nothing, 观看广告 goes on through the ad error
    @Test
    public void featureAfterAd() {
        AdConfig.adType = 2;
        MainActivity main = start(MainActivity.class);
        AlertDialog prompt = null;
        // Presses negative first, then positive. The assertNull at the top of the second pass
        // proves 取消 started nothing.
        for (int button : new int[]{AlertDialog.BUTTON_NEGATIVE, AlertDialog.BUTTON_POSITIVE}) {
            assertNull(shadowOf(main).getNextStartedActivity());
            click(main, R.id.qibadd);
            prompt = (AlertDialog) ShadowDialog.getLatestDialog();
            assertEquals("观看广告可以解锁所有功能哦！", shadowOf(prompt).getMessage());
            prompt.getButton(button).performClick();
            idle();
        }
        // then: prompt used up, ads blocked, another type
        for (int i = 0; i < 4; i++) {
            // At i = 0 nothing is clicked and the check reads the activity the positive button led
            // to. At i = 1 to 3 the row is clicked again with, in turn, no change; ads blocked and
            // dialogEnabled set; then ad type 1, with dialogEnabled kept on by the |=.
            AdConfig.adsBlocked = i == 2;
            AdConfig.adType = i == 3 ? 1 : 2;
            AdActivity.dialogEnabled |= i > 1;
            if (i > 0) click(main, R.id.qibadd);
            assertTrue(shadowOf(main).getNextStartedActivity().getComponent().getClassName().endsWith("AddActivity"));
            // The prompt stays the newest dialog, so none of these clicks shows a new one.
            assertSame(prompt, ShadowDialog.getLatestDialog());
        }
    }
}
