/*
 * Robolectric tests for the article grid of the second tab, the full list behind its "more" button
 * and the article page both open. Each test selects tab index 1, taps an entry, starts the
 * activity it asked for with follow() and waits for the WebView's loaded HTML. assertArticle then
 * holds the page to a trimmed form: the title as an h2 heading and images at full width, with no
 * links, inline styles, 640 sizes, footer texts or body tag, and the loading dialog closed.
 */
package tai.comeon.record;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.qmuiteam.qmui.widget.tab.QMUITabSegment;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import tai.comeon.record.activty.ArticleDetailActivity;
import tai.comeon.record.ad.AdConfig;
import tai.comeon.record.entity.CheModel;
import tai.comeon.record.fragment.Tab2Frament;

/** Tab 2 (J7), "more" (J8) and the article page they open. */
public class ArticlesTest extends AppTest {

    @Test
    public void gridTapOpensTrimmedArticle() {
        Activity main = start(MainActivity.class);
        View tab = tab2(main);
        RecyclerView rv = tab.findViewById(R.id.rv);
        assertEquals(6, rv.getAdapter().getItemCount());
        ImageView bg = tab.findViewById(R.id.bg);
        // The header image loads in the background, so the test waits until the ImageView holds a
        // drawable.
        waitFor(() -> bg.getDrawable() != null);
        assertNotNull(bg.getDrawable());
        tap(rv, 1);
        assertArticle(follow(main), "轮胎气压怎么看");
    }

    @Test
    public void headerAndMoreGoThroughAdStep() {
        // With adType 2 the header tap first shows an AlertDialog and starts nothing; the article
        // opens only after its positive button is pressed.
        AdConfig.adType = 2;
        Activity main = start(MainActivity.class);
        View tab = tab2(main);
        tab.findViewById(R.id.bg).performClick();
        idle();
        assertNull(shadowOf(main).peekNextStartedActivity());
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertArticle(follow(main), "新手选购新能源车的要点");

        // With adsBlocked set, the "more" tap starts its list directly, with no dialog in between.
        AdConfig.adsBlocked = true;
        tab.findViewById(R.id.qibmore).performClick();
        idle();
        Activity more = follow(main);
        RecyclerView rv = more.findViewById(R.id.recyclerView);
        assertEquals(13, rv.getAdapter().getItemCount());
        tap(rv, 2);
        assertArticle(follow(more), "快充和慢充该怎么选");
    }

    @Test
    public void missingPageShowsEmptyArticle() {
        Activity main = start(MainActivity.class);
        // The first new-energy article's path with an "x" appended is a page the stub server has
        // no content for; the page must still close its loading dialog and load empty HTML.
        ArticleDetailActivity.start(main, new CheModel("无此文章", CheModel.getNewEnergyList().get(0).getPath() + "x", ""));
        Activity page = follow(main);
        WebView web = page.findViewById(R.id.webView);
        waitFor(() -> shadowOf(web).getLastLoadDataWithBaseURL() != null);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals("", shadowOf(web).getLastLoadDataWithBaseURL().data);
    }

    private static View tab2(Activity main) {
        ((QMUITabSegment) main.findViewById(R.id.tabs)).selectTab(1);
        idle();
        // Picks the Tab2Frament out of the activity's fragments; get() throws if none is attached.
        return ((FragmentActivity) main).getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof Tab2Frament).findFirst().get().getView();
    }

    private static void tap(RecyclerView rv, int position) {
        // The row must already be laid out: a position with no view holder gives null and throws
        // here.
        rv.findViewHolderForAdapterPosition(position).itemView.performClick();
        idle();
    }

    private static void assertArticle(Activity page, String title) {
        WebView web = page.findViewById(R.id.webView);
        waitFor(() -> shadowOf(web).getLastLoadDataWithBaseURL() != null);
        String html = shadowOf(web).getLastLoadDataWithBaseURL().data;
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(title, ((QMUITopBarLayout) page.findViewById(R.id.topbar)).getTitleView().getText().toString());
        // The HTML is passed as the failure message, so a mismatch prints the whole page.
        assertTrue(html, html.contains("<h2>" + title + "</h2>") && html.contains("width=\"100%\" height=\"auto\""));
        assertFalse(html, html.contains("href") || html.contains("style=") || html.contains("640") || html.contains("阅读原文")
                || html.contains("行车懂车") || html.contains("<body>"));
    }
}
