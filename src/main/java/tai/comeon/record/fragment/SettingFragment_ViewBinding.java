/*
 * Binder for SettingFragment that stores the top bar and the switch image in its fields and sends
 * clicks on five views to viewClick. Only qib_user_notice is both a field and a click target.
 * feedback, policy, layoutPrivacy and about are looked up just to attach a listener. A missing id
 * makes the lookup throw with the description string.
 */
package tai.comeon.record.fragment;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;
import butterknife.internal.DebouncingOnClickListener;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import tai.comeon.record.R;

public class SettingFragment_ViewBinding implements Unbinder {
	public SettingFragment_ViewBinding(final SettingFragment target, View source) {
		target.topBar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topBar'", QMUITopBarLayout.class);
		// Found as a plain View first so it can be cast into the field and also receive the
		// listener.
		View view = Utils.findRequiredView(source, R.id.qib_user_notice, "field 'qib_user_notice' and method 'viewClick'");
		target.qib_user_notice = Utils.castView(view, R.id.qib_user_notice, "field 'qib_user_notice'", ImageView.class);
		view.setOnClickListener(new DebouncingOnClickListener() {
									@Override
									public void doClick(View view) {
										target.viewClick(view);
									}
								});
								// No field is set for this view; it is kept only by its listener
								// registration.
								View view2 = Utils.findRequiredView(source, R.id.feedback, "method 'viewClick'");
								view2.setOnClickListener(new DebouncingOnClickListener() {
															 @Override
															 public void doClick(View view) {
																 target.viewClick(view);
															 }
														 });
														 View view3 = Utils.findRequiredView(source, R.id.policy, "method 'viewClick'");
														 view3.setOnClickListener(new DebouncingOnClickListener() {
																					  @Override
																					  public void doClick(View view) {
																						  target.viewClick(view);
																					  }
																				  });
																				  View view4 = Utils.findRequiredView(source, R.id.layoutPrivacy, "method 'viewClick'");
																				  view4.setOnClickListener(new DebouncingOnClickListener() {
																											   @Override
																											   public void doClick(View view) {
																												   target.viewClick(view);
																											   }
																										   });
		// Same binding as the three before it, chained in one expression with no local variable.
		Utils.findRequiredView(source, R.id.about, "method 'viewClick'").setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View view) {
				target.viewClick(view);
			}
		});
	}

	/**
	 * Fields and listeners stay in place after unbind, since it clears nothing.
	 */
	@Override
	public void unbind() {
		// Nothing to release.
	}
}
