/*
 * Shows one article described by a CheModel. start puts the model into the intent under "model",
 * and initViews reads it back to set the title and pass its path to loadArticle. loadArticle
 * downloads the page on a background thread and cleans it with Jsoup. It removes image styles,
 * link targets and "reply-read" blocks, then keeps only the "single-content" body. The result is
 * posted back to the UI thread and loaded into the web view.
 */
package tai.comeon.record.activty;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

import tai.comeon.record.R;
import tai.comeon.record.ad.AdActivity;
import tai.comeon.record.entity.CheModel;
import tai.comeon.record.util.HtmlFetcher;
import tai.comeon.record.view.ProgressWebView;

public class ArticleDetailActivity extends AdActivity {
    @BindView(R.id.topbar)
    QMUITopBarLayout topBar;
    @BindView(R.id.webView)
    ProgressWebView webView;
    @BindView(R.id.bannerView)
    ViewGroup bannerView;

    public static void start(Context context, CheModel model) {
        Intent intent = new Intent(context, ArticleDetailActivity.class);
        intent.putExtra("model", model);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.web_ui;
    }

    @Override
    protected void initViews() {
        topBar.addRightImageButton(R.mipmap.back_white_icon, R.id.topbar_right_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // Relies on start having put the "model" extra; this activity has no fallback when it is
        // absent.
        CheModel model = getIntent().getParcelableExtra("model");
        topBar.setTitle(model.getTitle());
        loadArticle(model.getPath());
    }

    private void loadArticle(final String url) {
        showLoading("加载中...");
        new Thread() {
            public void run() {
                super.run();
                // Runs on the worker thread because fetching the page is a blocking network call
                // and must stay off the main thread.
                String html = HtmlFetcher.fetchHtml(url);
                Document doc = Jsoup.parse(html);
                // These elements are live nodes of the same tree, so the image, link and removal
                // edits made below still show up when enties.html() is read afterwards.
                Elements enties = doc.getElementsByClass("single-content");
                Elements imgs = doc.getElementsByTag("img");
                for (Element img : imgs) {
                    img.removeAttr("style");
                    // A width of 100% with automatic height scales each picture to the web view's
                    // width and keeps its proportions.
                    img.attr("width", "100%").attr("height", "auto");
                }
                Elements as = doc.getElementsByTag("a");
                for (Element a : as) {
                    // With href gone, tapping a link in the article no longer navigates away from
                    // it.
                    a.removeAttr("href");
                }
                Elements ob = doc.getElementsByClass("reply-read");
                if (ob != null) {
                    // remove() detaches every matched node from the tree, so these blocks are
                    // missing from the extracted body.
                    ob.remove();
                }
                // only the article body is shown, without the page around it
                html = enties.html();
                final String finalHtml = html;
                // The WebView and the loading indicator may only be touched on the UI thread, so
                // the result is posted through a view onto the main looper.
                topBar.post(new Runnable() {
                    @Override
                    public void run() {
                        hideLoading();
                        webView.loadDataWithBaseURL(null, finalHtml, "text/html", "utf-8", null);
                    }
                });
            }
        }.start();
    }
}
