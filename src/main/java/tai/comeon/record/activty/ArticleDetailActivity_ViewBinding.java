/*
 * Binds ArticleDetailActivity's top bar, web view and banner fields from the inflated layout by
 * id. Each lookup is required, so a missing view or a view of the wrong type fails here, when the
 * binding is built, not later in initViews.
 */
package tai.comeon.record.activty;

import android.view.View;
import android.view.ViewGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import tai.comeon.record.R;
import tai.comeon.record.view.ProgressWebView;

public class ArticleDetailActivity_ViewBinding implements Unbinder {
    /**
     * The quoted field name only appears in the error message when a lookup fails.
     */
    public ArticleDetailActivity_ViewBinding(ArticleDetailActivity target, View source) {
        target.topBar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topBar'", QMUITopBarLayout.class);
        target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", ProgressWebView.class);
        target.bannerView = Utils.findRequiredViewAsType(source, R.id.bannerView, "field 'bannerView'", ViewGroup.class);
    }

    @Override
    public void unbind() {
        // Nothing to release.
    }
}
