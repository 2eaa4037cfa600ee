package tai.comeon.record.activty;

import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.b.c;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import tai.comeon.record.R;

public class PrivacyActivity_ViewBinding implements Unbinder {
    public PrivacyActivity_ViewBinding(PrivacyActivity target, View source) {
        // Both ids must exist in privacy_ui, the layout PrivacyActivity uses.
        target.webView = c.c(source, R.id.webView, "field 'webView'", WebView.class);
        target.topBar = c.c(source, R.id.topbar, "field 'topBar'", QMUITopBarLayout.class);
    }
}
