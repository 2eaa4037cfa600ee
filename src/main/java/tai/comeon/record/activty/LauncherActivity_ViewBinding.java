/*
 * Binds the splash container view from the inflated layout to LauncherActivity's field, failing if
 * the view is missing. unbind releases nothing, so the field keeps its reference.
 */
package tai.comeon.record.activty;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import tai.comeon.record.R;

public class LauncherActivity_ViewBinding implements Unbinder {
    public LauncherActivity_ViewBinding(LauncherActivity target, View source) {
        target.mSplashContainer = Utils.findRequiredViewAsType(source, R.id.splash_container, "field 'mSplashContainer'", FrameLayout.class);
    }

    @Override
    public void unbind() {
        // Nothing to release.
    }
}
