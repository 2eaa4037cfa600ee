/*
 * Car info tab with a header image and a two-column staggered grid of car care items, where each
 * tap goes through an ad before a screen opens. A tap on a grid item or on the header image stores
 * ACTION_ARTICLE and the chosen CheModel. The "more" button stores ACTION_MORE. Each then calls
 * showAdIfNeeded. onAdFinished reads the pending state, opens ArticleDetailActivity or
 * MoreActivity, and clears it.
 */
package tai.comeon.record.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import com.chad.library.adapter.base.listener.OnItemClickListener;

import tai.comeon.record.R;
import tai.comeon.record.activty.ArticleDetailActivity;
import tai.comeon.record.activty.MoreActivity;
import tai.comeon.record.ad.AdFragment;
import tai.comeon.record.adapter.CarAdapter;
import tai.comeon.record.entity.CheModel;

public class Tab2Frament extends AdFragment {

	@BindView(R.id.ivbg2)
	ImageView ivbg2;
	@BindView(R.id.tvname)
	TextView tvname;
	@BindView(R.id.tvtip)
	TextView tvtip;
	@BindView(R.id.qibmore)
	QMUIAlphaImageButton qibmore;
	@BindView(R.id.bg)
	ImageView bg;
	@BindView(R.id.zl)
	TextView zl;
	@BindView(R.id.jb)
	TextView jb;
	@BindView(R.id.jg)
	TextView jg;
	@BindView(R.id.ivtitlebg)
	ImageView ivtitlebg;
	@BindView(R.id.ivtitle)
	ImageView ivtitle;
	@BindView(R.id.rv)
	RecyclerView rv;
	@BindView(R.id.topbar)
    QMUITopBarLayout topbar;
	@BindView(R.id.pd2)
	ImageView pd2;

	/**
	 * These two fields carry the choice from the click to onAdFinished; -1 and null mean nothing
	 * is pending.
	 */
	private CheModel selectedCar = null;
	private int pendingAction = -1;

	private static final int ACTION_ARTICLE = 0;
	private static final int ACTION_MORE = 1;

	@Override
	protected int getLayoutId() {
		return R.layout.fragment_tab2;
	}

	@Override
	protected void init() {

		topbar.setTitle("行车懂车");

		// The header picture comes from entry 12 of the new energy list, the same entry that a tap
		// on bg opens.
		Glide.with(mActivity).load(CheModel.getNewEnergyList().get(12).getImg()).into(bg);

		StaggeredGridLayoutManager manager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
		rv.setLayoutManager(manager);
		CarAdapter carAdapter = new CarAdapter();
		rv.setAdapter(carAdapter);
		// The grid shows the car care list, so an item opened here comes from that list and not
		// from the new energy list used for bg.
		carAdapter.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
				pendingAction = ACTION_ARTICLE;
				// Stored before showAdIfNeeded so onAdFinished can read the tapped item.
				selectedCar = (CheModel) carAdapter.getItem(position);
				showAdIfNeeded();

			}
		});
		carAdapter.setList(CheModel.getCarCareList());
	}

	@OnClick({R.id.bg, R.id.qibmore})
	public void onClick(View view) {
		if (view.getId() == R.id.qibmore) {
			pendingAction = ACTION_MORE;
			selectedCar = CheModel.getNewEnergyList().get(0);
			showAdIfNeeded();
			return;
		}

		if (view.getId() == R.id.bg) {
			pendingAction = ACTION_ARTICLE;
			// Same entry, index 12, as the image loaded in init. The list must hold at least 13
			// items or get throws.
			selectedCar = CheModel.getNewEnergyList().get(12);
			showAdIfNeeded();
		}

	}

	@Override
	protected void onAdFinished() {
		rv.post(new Runnable() {
			@Override
			public void run() {
				// Any other value, including -1, opens nothing.
				if (pendingAction == ACTION_ARTICLE) {
					ArticleDetailActivity.start(mActivity, selectedCar);
				} else if (pendingAction == ACTION_MORE) {
					startActivity(new Intent(mActivity, MoreActivity.class));
				}
				// Resetting after dispatch means a repeated onAdFinished with no new click
				// launches nothing.
				pendingAction = -1;
				selectedCar = null;
			}
		});
	}
}
