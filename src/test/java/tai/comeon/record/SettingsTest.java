/*
 * Walks the settings page's rows and the video player screen, checking each opened screen by the
 * texts in its view tree. find searches depth-first through TextViews and QMUI title views and
 * returns the first match or null. tip applies find to the newest dialog, open clicks a row and
 * takes the activity it started, and web reads the shadow of a screen's WebView.
 */
package tai.comeon.record;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.qmuiteam.qmui.qqface.QMUIQQFaceView;
import com.xiao.nicevideoplayer.NiceVideoPlayer;

import okhttp3.OkHttpClient;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowWebView;
import org.robolectric.shadows.util.DataSource;
import rxhttp.wrapper.param.RxHttp;
import tai.comeon.record.activty.PrivacyActivity;
import tai.comeon.record.activty.SimplePlayer;
import tai.comeon.record.ad.AdPrefs;

/** J14 settings, J15 video player. */
public class SettingsTest extends AppTest {

    /** A TextView or top bar title showing text. */
    static View find(View v, String text) {
        // Only TextView and QMUIQQFaceView carry text here; other views give null and are only
        // searched through.
        CharSequence s = v instanceof TextView ? ((TextView) v).getText()
                : v instanceof QMUIQQFaceView ? ((QMUIQQFaceView) v).getText() : null;
        if (s != null && text.contentEquals(s)) {
            return v;
        }
        // The condition is false at once for a view that is not a ViewGroup, which ends the
        // recursion there.
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View t = find(((ViewGroup) v).getChildAt(i), text);
            if (t != null) {
                return t;
            }
        }
        return null;
    }

    static View find(Activity a, String text) {
        return find(a.getWindow().getDecorView(), text);
    }

    static boolean tip(String text) {
        // Fails with a NullPointerException if no dialog has been shown, since getLatestDialog
        // then gives null.
        return find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), text) != null;
    }

    static Activity open(Activity main, int row) {
        click(main, row);
        return follow(main);
    }

    static ShadowWebView web(Activity a) {
        return shadowOf((WebView) a.findViewById(R.id.webView));
    }

    @Test
    public void settings() {
        Activity main = start(MainActivity.class);
        ((ViewPager) main.findViewById(R.id.pager)).setCurrentItem(3);
        idle();
        Activity p = open(main, R.id.layoutPrivacy);
        // The privacy text arrives as data with a base URL rather than as a URL, and only once its
        // request has answered.
        waitFor(() -> web(p).getLastLoadDataWithBaseURL() != null);
        assertTrue(web(p).getLastLoadDataWithBaseURL().data.contains("只保存在您的手机上"));
        assertNotNull(find(p, "隐私政策"));
        Activity a = open(main, R.id.policy);
        assertEquals("file:///android_asset/user_agreement.html", web(a).getLastLoadedUrl());
        assertNotNull(find(a, "用户协议"));
        Activity f = open(main, R.id.feedback);
        click(f, R.id.btnSubmit);
        // Empty fields give a tip and keep the feedback screen open; filled fields give a success
        // tip and finish the screen.
        assertTrue(tip("请先填写意见或者联系方式") && !f.isFinishing());
        ((EditText) f.findViewById(R.id.etContent)).setText("很好用");
        ((EditText) f.findViewById(R.id.etphonenum)).setText("1380");
        click(f, R.id.btnSubmit);
        assertTrue(tip("提交成功") && f.isFinishing());
        ImageView sw = main.findViewById(R.id.qib_user_notice);
        assertEquals(View.VISIBLE, sw.getVisibility());
        // One tap makes AdPrefs.isPersonalEnabled false and swaps the switch to its closed icon.
        click(main, R.id.qib_user_notice);
        assertFalse(AdPrefs.isPersonalEnabled());
        assertEquals(R.mipmap.icon_set_notice_close, shadowOf(sw.getDrawable()).getCreatedFromResId());
        assertNotNull(find(open(main, R.id.about), "V1.1"));
    }

    @Test
    public void policyFromAssetWhenServerDown() {
        // Points RxHttp at port 1 on localhost so the policy request fails; the bundled
        // privacy_policy.html is then loaded by URL instead.
        RxHttp.init(new OkHttpClient(), "http://localhost:1/");
        Activity p = start(PrivacyActivity.class);
        waitFor(() -> web(p).getLastLoadedUrl() != null);
        assertEquals("file:///android_asset/privacy_policy.html", web(p).getLastLoadedUrl());
    }

    @Test
    public void player() {
        String url = "http://h/v.mp4";
        ShadowMediaPlayer[] mp = new ShadowMediaPlayer[1];
        // Captures the shadow of the player the screen creates, so its state can be checked after
        // start.
        ShadowMediaPlayer.setCreateListener((m, s) -> mp[0] = s);
        // Registers the URL with a 1000 ms duration and no preparation delay, so the player can
        // prepare and start without a real file.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url), new ShadowMediaPlayer.MediaInfo(1000, 0));
        Activity a = start(SimplePlayer.class, new Intent(App.getContext(), SimplePlayer.class)
                .putExtra("title", "保养视频").putExtra("rawId", url));
        assertNotNull(find(a, "保养视频"));
        assertEquals(ShadowMediaPlayer.State.STARTED, mp[0].getState());
        find(a, "全屏").performClick();
        NiceVideoPlayer v = a.findViewById(R.id.video_player);
        assertTrue(v.isFullScreen());
        // The first back press leaves full screen without finishing; only the second finishes the
        // activity.
        a.onBackPressed();
        assertFalse(v.isFullScreen() || a.isFinishing());
        a.onBackPressed();
        assertTrue(a.isFinishing());
    }
}
