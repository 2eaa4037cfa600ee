/*
 * ButterKnife's binding for Tab2Frament: the constructor looks up each view in the inflated
 * layout, stores it in the fragment's field of the same name, and wires the two clickable views to
 * the fragment's onClick. BaseFragment creates it through ButterKnife.bind and calls unbind when
 * the view is destroyed.
 */
package tai.comeon.record.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import tai.comeon.record.R;

/**
 * It assigns the fragment's fields directly, so they and onClick must stay non-private in
 * Tab2Frament.
 */
public class Tab2Frament_ViewBinding implements Unbinder {
	/**
	 * Each required lookup throws an exception naming the field if the layout lacks that id, so a
	 * renamed id fails here at bind time.
	 */
	public Tab2Frament_ViewBinding(final Tab2Frament target, View source) {
		target.ivbg2 = Utils.findRequiredViewAsType(source, R.id.ivbg2, "field 'ivbg2'", ImageView.class);
		target.tvname = Utils.findRequiredViewAsType(source, R.id.tvname, "field 'tvname'", TextView.class);
		target.tvtip = Utils.findRequiredViewAsType(source, R.id.tvtip, "field 'tvtip'", TextView.class);
		// qibmore and bg are each stored in their field and given a listener; both route to onClick,
		// which tells them apart by view id.
		View view1 = Utils.findRequiredView(source, R.id.qibmore, "field 'qibmore' and method 'onClick'");
		target.qibmore = Utils.castView(view1, R.id.qibmore, "field 'qibmore'", QMUIAlphaImageButton.class);
		// The debouncing listener ignores a second click that arrives before the first has been
		// handled.
		view1.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View view) {
				target.onClick(view);
			}
		});
		View view2 = Utils.findRequiredView(source, R.id.bg, "field 'bg' and method 'onClick'");
		target.bg = Utils.castView(view2, R.id.bg, "field 'bg'", ImageView.class);
		view2.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View view) {
				target.onClick(view);
			}
		});
		// The remaining lookups only fill fields; these views get no listeners here.
		target.zl = Utils.findRequiredViewAsType(source, R.id.zl, "field 'zl'", TextView.class);
		target.jb = Utils.findRequiredViewAsType(source, R.id.jb, "field 'jb'", TextView.class);
		target.jg = Utils.findRequiredViewAsType(source, R.id.jg, "field 'jg'", TextView.class);
		target.ivtitlebg = Utils.findRequiredViewAsType(source, R.id.ivtitlebg, "field 'ivtitlebg'", ImageView.class);
		target.ivtitle = Utils.findRequiredViewAsType(source, R.id.ivtitle, "field 'ivtitle'", ImageView.class);
		target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
		// The same topbar id Tab3Frament uses for its own top bar.
		target.topbar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topbar'", QMUITopBarLayout.class);
		target.pd2 = Utils.findRequiredViewAsType(source, R.id.pd2, "field 'pd2'", ImageView.class);
	}

	/**
	 * BaseFragment calls this from onDestroyView; the fields and listeners are left as they are.
	 */
	@Override
	public void unbind() {
		// Nothing to release.
	}
}
