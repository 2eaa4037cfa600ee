/*
 * ButterKnife binder that fills each view field of HomeFrament from the inflated layout and sends
 * the five button clicks to its onClick. Each plain field is found by id and cast in one call,
 * which throws with the description string if the id is missing or the view has another type. The
 * five buttons are first looked up as plain views, so the same object can be stored in its field
 * and also given a click listener. Every listener forwards to the one onClick, which tells the
 * buttons apart by view id.
 */
package tai.comeon.record.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;
import butterknife.internal.DebouncingOnClickListener;

import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton;

import tai.comeon.record.R;

public class HomeFrament_ViewBinding implements Unbinder {
	public HomeFrament_ViewBinding(final HomeFrament target, View source) {
		target.ivhead = Utils.findRequiredViewAsType(source, R.id.ivhead, "field 'ivhead'", ImageView.class);
		target.bg = Utils.findRequiredViewAsType(source, R.id.bg, "field 'bg'", ImageView.class);
		target.ivtitlebg = Utils.findRequiredViewAsType(source, R.id.ivtitlebg, "field 'ivtitlebg'", ImageView.class);
		target.ivtitle = Utils.findRequiredViewAsType(source, R.id.ivtitle, "field 'ivtitle'", ImageView.class);
		target.pd2 = Utils.findRequiredViewAsType(source, R.id.pd2, "field 'pd2'", ImageView.class);
		target.tvgl = Utils.findRequiredViewAsType(source, R.id.tvgl, "field 'tvgl'", TextView.class);
		target.tvpjyh = Utils.findRequiredViewAsType(source, R.id.tvpjyh, "field 'tvpjyh'", TextView.class);
		target.tv1 = Utils.findRequiredViewAsType(source, R.id.tv1, "field 'tv1'", TextView.class);
		target.tvpjxc = Utils.findRequiredViewAsType(source, R.id.tvpjxc, "field 'tvpjxc'", TextView.class);
		target.tv2 = Utils.findRequiredViewAsType(source, R.id.tv2, "field 'tv2'", TextView.class);
		target.tvpjyf = Utils.findRequiredViewAsType(source, R.id.tvpjyf, "field 'tvpjyf'", TextView.class);
		target.tv3 = Utils.findRequiredViewAsType(source, R.id.tv3, "field 'tv3'", TextView.class);
		target.ivbg2 = Utils.findRequiredViewAsType(source, R.id.ivbg2, "field 'ivbg2'", ImageView.class);
		target.tvtip = Utils.findRequiredViewAsType(source, R.id.tvtip, "field 'tvtip'", TextView.class);
		// The description names both the field and the method, so an error for a missing view says
		// which binding needed it.
		View view2 = Utils.findRequiredView(source, R.id.qibadd, "field 'qibadd' and method 'onClick'");
		// castView checks the type of the view already found, so the field and the click target
		// are one object.
		target.qibadd = Utils.castView(view2, R.id.qibadd, "field 'qibadd'", QMUIAlphaImageButton.class);
		// DebouncingOnClickListener drops further clicks on any debounced view until the main
		// thread runs the task it posts after the first click, so a quick double tap calls onClick
		// only once.
		view2.setOnClickListener(new DebouncingOnClickListener() {
									 @Override
									 public void doClick(View view) {
										 target.onClick(view);
									 }
								 });
								 // Same pattern as qibadd; only the id and the field change, and
								 // the target is the same onClick.
								 View view3 = Utils.findRequiredView(source, R.id.qib1, "field 'qib1' and method 'onClick'");
								 target.qib1 = Utils.castView(view3, R.id.qib1, "field 'qib1'", QMUIAlphaImageButton.class);
								 view3.setOnClickListener(new DebouncingOnClickListener() {
															  @Override
															  public void doClick(View view) {
																  target.onClick(view);
															  }
														  });
														  View view4 = Utils.findRequiredView(source, R.id.qib2, "field 'qib2' and method 'onClick'");
														  target.qib2 = Utils.castView(view4, R.id.qib2, "field 'qib2'", QMUIAlphaImageButton.class);
														  view4.setOnClickListener(new DebouncingOnClickListener() {
																					   @Override
																					   public void doClick(View view) {
																						   target.onClick(view);
																					   }
																				   });
																				   View view5 = Utils.findRequiredView(source, R.id.qib3, "field 'qib3' and method 'onClick'");
																				   target.qib3 = Utils.castView(view5, R.id.qib3, "field 'qib3'", QMUIAlphaImageButton.class);
																				   view5.setOnClickListener(new DebouncingOnClickListener() {
																												@Override
																												public void doClick(View view) {
																													target.onClick(view);
																												}
																											});
																											View view6 = Utils.findRequiredView(source, R.id.qib4, "field 'qib4' and method 'onClick'");
																											target.qib4 = Utils.castView(view6, R.id.qib4, "field 'qib4'", QMUIAlphaImageButton.class);
																											view6.setOnClickListener(new DebouncingOnClickListener() {
																																		 @Override
																																		 public void doClick(View view) {
																																			 target.onClick(view);
																																		 }
																																	 });
																																	 // bg3 is typed as a plain View, so findRequiredView
																																	 // is used without a type cast.
																																	 target.bg3 = Utils.findRequiredView(source, R.id.bg3, "field 'bg3'");
																																	 target.tvtitle3 = Utils.findRequiredViewAsType(source, R.id.tvtitle3, "field 'tvtitle3'", TextView.class);
																																	 target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
																																	 target.tvts = Utils.findRequiredViewAsType(source, R.id.tvts, "field 'tvts'", TextView.class);
																																	 target.tvyl = Utils.findRequiredViewAsType(source, R.id.tvyl, "field 'tvyl'", TextView.class);
	}

	/**
	 * Because unbind clears nothing, the fragment's fields and the click listeners stay attached
	 * after it is called.
	 */
	@Override
	public void unbind() {
		// Nothing to release.
	}
}
