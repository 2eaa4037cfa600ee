/*
 * Binds AboutActivity's top bar and version label, requiring both views to exist with the expected
 * types.
 */
package tai.comeon.record.activty;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import tai.comeon.record.R;

public class AboutActivity_ViewBinding implements Unbinder {

    public AboutActivity_ViewBinding(AboutActivity target, View source) {
        // The string argument names the field in the error raised when a lookup fails.
        target.topBar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topBar'",
                QMUITopBarLayout.class);
        target.version = Utils.findRequiredViewAsType(source, R.id.version, "field 'version'",
                TextView.class);
    }

    @Override
    public void unbind() {
        // Nothing to release.
    }
}
