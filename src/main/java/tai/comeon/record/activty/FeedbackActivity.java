/*
 * A feedback form: the top bar gets a title and a right-side image button that closes the page.
 * Submit is wired by the generated binding to onViewClick. Submitting needs both the content and
 * the contact field filled in; otherwise it shows an error tip. On success it shows a tip, clears
 * the content and closes.
 */
package tai.comeon.record.activty;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import tai.comeon.record.R;
import tai.comeon.record.base.BaseActivity;

public class FeedbackActivity extends BaseActivity {
    @BindView(R.id.topbar)
    QMUITopBarLayout topBar;
    @BindView(R.id.etContent)
    EditText etContent;
    @BindView(R.id.etphonenum)
    EditText etphonenum;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_feedback;
    }

    @Override
    protected void initViews() {
        topBar.setTitle("建议反馈");
        topBar.addRightImageButton(R.mipmap.back_icon, R.id.topbar_right_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackClick(view);
            }
        });
    }

    private void onBackClick(View view) {
        finish();
    }

    @OnClick({R.id.btnSubmit})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.btnSubmit:
                // Either field being empty blocks submission. The tip is anchored to the content
                // field in both cases.
                if (TextUtils.isEmpty(etphonenum.getText()) || TextUtils.isEmpty(etContent.getText())) {
                    showErrorTip(etContent, "请先填写意见或者联系方式");
                } else {
                    // The success tip is shown just before finish closes the page.
                    showSuccessTip(etContent, "提交成功");
                    etContent.setText("");
                    finish();
                }
                break;
            default:
                break;
        }
    }
}
