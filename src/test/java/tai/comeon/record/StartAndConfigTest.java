/*
 * Covers the consent dialog and the splash screen, which reads remote config before opening the
 * main screen, and checks what that config leaves in the static AdConfig and AdActivity fields.
 * splash starts LauncherActivity and steps the main looper until it starts another activity. rule
 * sets the answer of a local HttpServer and runs one splash against it. json and hits are shared
 * between the test thread and the server's handler thread, hence volatile.
 */
package tai.comeon.record;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Looper;

import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.time.Duration;

import okhttp3.OkHttpClient;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import rxhttp.wrapper.param.RxHttp;
import tai.comeon.record.activty.LauncherActivity;
import tai.comeon.record.activty.StartActivity;
import tai.comeon.record.ad.AdActivity;
import tai.comeon.record.ad.AdConfig;

/** J1 consent, J2 splash and remote config. */
public class StartAndConfigTest extends AppTest {

    static volatile String json;
    static volatile int hits;

    /**
     * Consumes the next started activity and gives its class name relative to the package, such as
     * .MainActivity.
     */
    static String next(Activity a) {
        return shadowOf(a).getNextStartedActivity().getComponent().getShortClassName();
    }

    /**
     * Either button must finish the start screen.
     */
    static Activity consent(int button) {
        Activity s = start(StartActivity.class);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(button).performClick();
        idle();
        assertTrue(s.isFinishing());
        return s;
    }

    /** Config answered, then the 500 ms before the SDK init; the screen the splash opens. */
    static String splash() {
        Activity l = start(LauncherActivity.class);
        // Runs up to five rounds: wait until the looper has something scheduled, then advance it
        // 500 ms. Peeking leaves the started activity in place for next to consume.
        for (int i = 0; i < 5 && shadowOf(l).peekNextStartedActivity() == null; i++) {
            waitFor(() -> !shadowOf(Looper.getMainLooper()).getNextScheduledTaskTime().isZero());
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        }
        return next(l);
    }

    @Test
    public void consent() {
        assertNull(shadowOf(consent(AlertDialog.BUTTON_NEGATIVE)).getNextStartedActivity());
        assertEquals(".activty.LauncherActivity", next(consent(AlertDialog.BUTTON_POSITIVE)));
        Object d = ShadowDialog.getLatestDialog();
        Activity s = start(StartActivity.class);
        // The same dialog is still the latest, so a start after agreeing shows no new dialog and
        // goes straight to the launcher.
        assertSame(d, ShadowDialog.getLatestDialog());
        assertEquals(".activty.LauncherActivity", next(s));
    }

    @Test
    public void splashTakesConfigAndOpensMain() {
        assertEquals(".MainActivity", splash());
        assertEquals("record_mode", AdConfig.getMode());
        assertEquals("900000001", AdConfig.getInterstitialSlotId());
        assertFalse(AdConfig.adsBlocked);
        assertEquals(1, AdConfig.adType);
        assertEquals(300000, AdActivity.adIntervalMillis);
        // A second splash changes adType to 2 and the interval to 180000, so the config is read
        // again on each start.
        assertEquals(".MainActivity", splash());
        assertEquals(2, AdConfig.adType);
        assertEquals(180000, AdActivity.adIntervalMillis);
    }

    @Test
    public void serverDownBlocksAds() {
        RxHttp.init(new OkHttpClient(), "http://localhost:1/");
        assertEquals(".MainActivity", splash());
        assertTrue(AdConfig.adsBlocked);
    }

    /** A later start's config answer; code 500 is sent as HTTP 500. */
    void rule(int code, int closeAd, String obj, boolean blocked, int type) {
        // Single quotes become double, so code 200, closeAd 0 and obj 'status':'0' send
        // {"code":200,"closeAd":0,"vacation":1,"obj":{"status":"0"}}.
        json = ("{'code':" + code + ",'closeAd':" + closeAd + ",'vacation':1,'obj':{" + obj + "}}").replace('\'', '"');
        assertEquals(".MainActivity", splash());
        assertEquals(blocked, AdConfig.adsBlocked);
        assertEquals(type, AdConfig.adType);
    }

    @Test
    public void adRules() throws Exception {
        // Port 0 takes a free port, which is read back below for RxHttp.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", x -> {
            hits++;
            byte[] b = json.getBytes("UTF-8");
            // Any "500" anywhere in the body, not only in the code field, makes the status 500.
            x.sendResponseHeaders(json.contains("500") ? 500 : 200, b.length);
            x.getResponseBody().write(b);
            x.close();
        });
        server.start();
        RxHttp.init(new OkHttpClient(), "http://127.0.0.1:" + server.getAddress().getPort() + "/");
        AdConfig.setMode("m");
        AdConfig.setInterstitialSlotId("9");
        rule(200, 0, "'status':'0','vivo':'1.1'", true, 0);
        rule(200, 0, "'status':'1','vivo':'1.1','meizu':'2'", false, 2);
        rule(200, 1, "", true, 1);
        rule(404, 0, "", false, 1);
        hits = 0;
        rule(500, 1, "", false, 1);
        // Counting from the reset, an HTTP 500 answer is requested three times in one splash. It
        // leaves the same flags the 404 answer expected.
        assertEquals(3, hits);
        server.stop(0);
    }
}
