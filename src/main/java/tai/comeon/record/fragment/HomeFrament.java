/*
 * Home screen that lists the four newest fuel records, shows totals and averages over all stored
 * records, and puts an ad in front of the add and detail screens. A click in onClick checks the
 * stored record count, saves a button code in pendingType and calls showAdIfNeeded. onAdFinished
 * reads that code back and opens AddActivity or DetailsActivity. onResume reloads the list and
 * recomputes the figures each time the screen returns, so records added elsewhere show up without
 * any other refresh call.
 */
package tai.comeon.record.fragment;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton;

import java.util.List;

import org.litepal.LitePal;

import tai.comeon.record.R;
import tai.comeon.record.activty.AddActivity;
import tai.comeon.record.activty.DetailsActivity;
import tai.comeon.record.ad.AdFragment;
import tai.comeon.record.adapter.HomeRecordAdapter;
import tai.comeon.record.entity.JyjlModel;
import tai.comeon.record.util.DateUtil;

public class HomeFrament extends AdFragment {

	@BindView(R.id.ivhead)
	ImageView ivhead;
	@BindView(R.id.bg)
	ImageView bg;
	@BindView(R.id.ivtitlebg)
	ImageView ivtitlebg;
	@BindView(R.id.ivtitle)
	ImageView ivtitle;
	@BindView(R.id.pd2)
	ImageView pd2;
	@BindView(R.id.tvgl)
	TextView tvgl;
	@BindView(R.id.tvpjyh)
	TextView tvpjyh;
	@BindView(R.id.tv1)
	TextView tv1;
	@BindView(R.id.tvpjxc)
	TextView tvpjxc;
	@BindView(R.id.tv2)
	TextView tv2;
	@BindView(R.id.tvpjyf)
	TextView tvpjyf;
	@BindView(R.id.tv3)
	TextView tv3;
	@BindView(R.id.ivbg2)
	ImageView ivbg2;
	@BindView(R.id.tvtip)
	TextView tvtip;
	@BindView(R.id.qibadd)
	QMUIAlphaImageButton qibadd;
	@BindView(R.id.qib1)
	QMUIAlphaImageButton qib1;
	@BindView(R.id.qib2)
	QMUIAlphaImageButton qib2;
	@BindView(R.id.qib3)
	QMUIAlphaImageButton qib3;
	@BindView(R.id.qib4)
	QMUIAlphaImageButton qib4;
	@BindView(R.id.bg3)
	View bg3;
	@BindView(R.id.tvtitle3)
	TextView tvtitle3;
	@BindView(R.id.rv)
	RecyclerView rv;
	@BindView(R.id.tvts)
	TextView tvts;
	@BindView(R.id.tvyl)
	TextView tvyl;

	/**
	 * Button codes kept in pendingType while the ad runs. The four detail codes are also the type
	 * passed to DetailsActivity.
	 */
	private static final int TYPE_ADD = 0;
	private static final int TYPE_SPENDING = 1;
	private static final int TYPE_CONSUMPTION = 2;
	private static final int TYPE_DISTANCE = 3;
	private static final int TYPE_PRICE = 4;

	/**
	 * Holds one of the TYPE codes between the click and onAdFinished. -1 matches no code, so
	 * onAdFinished opens nothing until a button has been pressed.
	 */
	int pendingType = -1;

	HomeRecordAdapter recordAdapter;

	@Override
	protected int getLayoutId() {
		return R.layout.fragment_home_ui;
	}

	@Override
	protected void init() {
		rv.setLayoutManager(new LinearLayoutManager(mActivity));
		// The adapter is created once here and refilled with setList in onResume.
		recordAdapter = new HomeRecordAdapter(0);
		recordAdapter.setMode(0);
		rv.setAdapter(recordAdapter);
	}

	@Override
	protected void onAdFinished() {
		// Posting to a view moves the launch to a later main-thread task instead of starting an
		// activity inside the ad callback.
		qib1.post(new Runnable() {
			@Override
			public void run() {
				int type = pendingType;
				if (type == TYPE_ADD) {
					startActivity(new Intent(mActivity, AddActivity.class));
					return;
				}
				if (type == TYPE_SPENDING) {
					DetailsActivity.LAUNCHER.start(mActivity, TYPE_SPENDING);
				} else if (type == TYPE_CONSUMPTION) {
					DetailsActivity.LAUNCHER.start(mActivity, TYPE_CONSUMPTION);
				} else if (type == TYPE_DISTANCE) {
					DetailsActivity.LAUNCHER.start(mActivity, TYPE_DISTANCE);
				} else if (type == TYPE_PRICE) {
					DetailsActivity.LAUNCHER.start(mActivity, TYPE_PRICE);
				}
			}
		});
	}

	@OnClick({R.id.qibadd, R.id.qib1, R.id.qib2, R.id.qib3, R.id.qib4})
	public void onClick(View view) {
		// The count covers every JyjlModel row, so the same threshold of two applies to all four
		// detail buttons, whatever data each one shows.
		int recordCount = LitePal.count(JyjlModel.class);

		if (view.getId() == R.id.qibadd) {
			pendingType = TYPE_ADD;
			showAdIfNeeded();
			return;
		}
		if (view.getId() == R.id.qib1) {
			// With fewer than two records no code is stored and no ad is requested; only a tip is
			// shown.
			if (recordCount < 2) {
				showTip(qib1, "支出记录少于2条，请先添加数据");
				return;
			} else {
				pendingType = TYPE_SPENDING;
				showAdIfNeeded();
				return;
			}
		} else if (view.getId() == R.id.qib2) {
			if (recordCount < 2) {
				showTip(qib1, "油耗记录少于2条，请先添加数据");
				return;
			} else {
				pendingType = TYPE_CONSUMPTION;
				showAdIfNeeded();
				return;
			}
		} else if (view.getId() == R.id.qib3) {
			if (recordCount < 2) {
				showTip(qib1, "行程记录少于2条，请先添加数据");
				return;
			} else {
				pendingType = TYPE_DISTANCE;
				showAdIfNeeded();
				return;
			}
		} else if (view.getId() == R.id.qib4) {
			if (recordCount < 2) {
				showTip(qib1, "油价记录少于2条，请先添加数据");
				return;
			} else {
				pendingType = TYPE_PRICE;
				showAdIfNeeded();
				return;
			}
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		// Newest first by id and capped at four rows, while the figures below use sums over the
		// whole table.
		List<JyjlModel> records = LitePal.limit(4).order("id desc").find(JyjlModel.class);
		recordAdapter.setList(records);
		// A new empty view is inflated on each resume and replaces the previous one.
		TextView emptyText = (TextView) LayoutInflater.from(mContext).inflate(R.layout.empty, null);
		emptyText.setText("还未添加记录");
		recordAdapter.setEmptyView(emptyText);

		// averages need at least two records; the last record's own values are left out
		if (records != null && records.size() >= 2) {
			// Because records holds at most four rows, the size check only shows that the table
			// has two or more rows.
			double money = LitePal.sum(JyjlModel.class, "summoney", Double.class).doubleValue();
			double oilYHM = LitePal.sum(JyjlModel.class, "jyl", Double.class).doubleValue();
			double sum = LitePal.sum(JyjlModel.class, "kilometre", Double.class).doubleValue();
			// The dates of the first and last stored records bound the span that is counted in
			// days.
			JyjlModel jyjlModel1 = LitePal.findFirst(JyjlModel.class);
			JyjlModel jyjlModel2 = LitePal.findLast(JyjlModel.class);
			int day = DateUtil.daysBetween(jyjlModel1.getTime(), jyjlModel2.getTime());

			tvgl.setText(sum + "公里");
			tvts.setText(day + "天");
			tvyl.setText(oilYHM + "L");

			// Worked example: totals of 100 L and 1000 km, with 40 L in the last record, give (100
			// - 40) / 1000 * 100 = 6.00 L per 100 km.
			double oil = oilYHM - jyjlModel2.getJyl();
			double km = sum;
			double pjyh = oil / km * 100;
			tv1.setText(String.format("%.2f", pjyh) + "L/百公里");

			// Records that share a date span one day, so the divisor is never 0.
			double pjxc = sum / Math.max(day, 1);
			tv2.setText(String.format("%.2f", pjxc) + "公里/天");

			// Cost per km follows the same pattern: a total of 2000 yuan, with 300 in the last
			// record, over 1000 km gives 1700 / 1000 = 1.70 per km.
			double pjyf = money - jyjlModel2.getSummoney();
			double fkm = pjyf / km;
			tv3.setText(String.format("%.2f", fkm) + "元/公里");
		}

	}
}
