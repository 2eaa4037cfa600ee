/*
 * Base for fragments that give their layout id: onCreateView inflates that layout and binds it
 * with ButterKnife, and onViewCreated then calls init and initViews. onDestroyView releases the
 * binding, so it is made again each time the view is recreated.
 */
package tai.comeon.record.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;

/**
 * Inflates getLayoutId(), binds the fragment's _ViewBinding, then runs init and initViews once
 * the view exists.
 */
public abstract class BaseFragment extends Fragment {

    protected Activity mActivity;
    protected Context mContext;
    private Unbinder unbinder;

    protected abstract int getLayoutId();

    protected void init() {
    }

    protected void initViews() {
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Taken at attach time, so mActivity and mContext are both set before onCreateView and the
        // init hooks run.
        mActivity = requireActivity();
        mContext = context;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Passes false so the container only supplies layout params; the fragment manager adds the
        // view itself.
        View view = inflater.inflate(getLayoutId(), container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The views are bound and getView() is non-null here, so both hooks may use the bound
        // fields and the root view.
        init();
        initViews();
    }

    protected void showTip(View view, String text) {
        // Uses the info icon and the shared 1500 ms auto-close from BaseActivity.
        BaseActivity.showTip(view, QMUITipDialog.Builder.ICON_TYPE_INFO, text);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the binding made in onCreateView; a recreated view gets a fresh binding there.
        unbinder.unbind();
    }
}
