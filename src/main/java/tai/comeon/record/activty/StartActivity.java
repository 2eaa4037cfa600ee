/*
 * Launch screen that asks PrivacyDialog.show to display the privacy prompt with a callback.
 * Agreeing opens LauncherActivity; disagreeing only closes this screen. When show returns false,
 * no callback is awaited and LauncherActivity opens at once. Every path ends in finish.
 */
package tai.comeon.record.activty;

import android.content.Intent;

import tai.comeon.record.R;
import tai.comeon.record.base.BaseActivity;
import tai.comeon.record.view.PrivacyDialog;

public class StartActivity extends BaseActivity {
    @Override
    protected int getLayoutId() {
        return R.layout.activity_start_ui;
    }

    @Override
    protected void initView() {
        boolean shown = PrivacyDialog.show(this, new PrivacyDialog.PrivacyDialogCallback() {
            @Override
            public void onAgree() {
                startActivity(new Intent(mContext, LauncherActivity.class));
                finish();
            }

            @Override
            public void onDisagree() {
                finish();
            }
        });
        if (!shown) {
            startActivity(new Intent(this, LauncherActivity.class));
            finish();
        }
    }
}
