/*
 * About screen that shows a title, a fixed version label and a top-right button that closes the
 * screen.
 */
package tai.comeon.record.activty;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import tai.comeon.record.R;
import tai.comeon.record.base.BaseActivity;

public class AboutActivity extends BaseActivity {


    @BindView(R.id.version)
    TextView version;
    @BindView(R.id.topbar)
    QMUITopBarLayout topBar;

    @Override
    protected int getLayoutId() {
        return R.layout.about_ui;
    }

    @Override
    protected void initView() {
        topBar.setTitle("关于我们");

        // The right-hand button uses a back icon and simply calls finish.
        topBar.addRightImageButton(R.mipmap.back_white_icon, R.id.topbar_right_btn).setOnClickListener((view)->onBackClick(view))
        ;

        // The version shown here is a fixed string, not read from the package.
        version.setText("V1.1");
    }

    private  void onBackClick(View view){ finish();}
}
