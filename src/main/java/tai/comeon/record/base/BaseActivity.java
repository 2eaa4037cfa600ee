/*
 * Base for screens that give their layout id: onCreate sets the layout, binds it with ButterKnife
 * and then calls the three init hooks. It also keeps at most one loading dialog at a time and
 * shows short tips that close themselves. onDestroy closes the loading dialog and releases the
 * binding.
 */
package tai.comeon.record.base;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;

/**
 * Sets getLayoutId() as content, binds the screen's _ViewBinding, then runs initView, initViews
 * and initData in that order.
 */
public abstract class BaseActivity extends AppCompatActivity {

    /**
     * Always the activity itself, set in onCreate, so subclasses and their listeners can pass it
     * where a Context or Activity is needed.
     */
    protected Activity mContext;
    private Unbinder unbinder;
    private QMUITipDialog loadingDialog;

    protected abstract int getLayoutId();

    protected void initView() {
    }

    protected void initViews() {
    }

    protected void initData() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        setContentView(getLayoutId());
        // Must follow setContentView, because the binding looks its views up in the content that
        // was just set.
        unbinder = ButterKnife.bind(this);
        initView();
        initViews();
        initData();
    }

    @Override
    public void onBackPressed() {
        // Routes the back key through handleBackPressed, so a subclass can override that method
        // and still reach the default back action through super.
        handleBackPressed();
    }

    protected void handleBackPressed() {
        super.onBackPressed();
    }

    public void showLoading(String text) {
        // Closes any earlier dialog first, so a second call replaces the first and loadingDialog
        // always holds the one on screen.
        hideLoading();
        loadingDialog = new QMUITipDialog.Builder(this)
                .setIconType(QMUITipDialog.Builder.ICON_TYPE_LOADING)
                .setTipWord(text)
                .create();
        loadingDialog.show();
    }

    public void hideLoading() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
    }

    protected void showErrorTip(View view, String text) {
        showTip(view, QMUITipDialog.Builder.ICON_TYPE_FAIL, text);
    }

    protected void showSuccessTip(View view, String text) {
        showTip(view, QMUITipDialog.Builder.ICON_TYPE_SUCCESS, text);
    }

    /**
     * The tip closes itself after a moment; the view only carries it to the screen's queue.
     */
    static void showTip(View view, int iconType, String text) {
        // Static and package-private so BaseFragment can use it too; the dialog is built from the
        // view's context.
        QMUITipDialog dialog = new QMUITipDialog.Builder(view.getContext())
                .setIconType(iconType)
                .setTipWord(text)
                .create();
        dialog.show();
        // The dialog closes 1500 ms after it is shown.
        view.postDelayed(dialog::dismiss, 1500);
    }

    @Override
    protected void onDestroy() {
        // The loading dialog is closed before the binding is released, so no dialog is left open
        // on a screen that is going away.
        hideLoading();
        unbinder.unbind();
        super.onDestroy();
    }
}
