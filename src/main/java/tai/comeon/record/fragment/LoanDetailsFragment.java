/*
 * Loan result screen that shows a summary header and the month-by-month repayment table for one
 * loan type. Views are found by id through getCachedView, which keeps lookups in viewCache until
 * onDestroyView clears it. initViews attaches a LoanDetailsAdapter to the list. showSummary fills
 * the header from its arguments and hands the rows to that adapter, so it has to run after
 * initViews.
 */
package tai.comeon.record.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import tai.comeon.record.R;
import tai.comeon.record.ViewIds;
import tai.comeon.record.ad.AdFragment;
import tai.comeon.record.entity.MortgageModel;
import tai.comeon.record.util.BigDecimalUtil;

public final class LoanDetailsFragment extends AdFragment {

	/**
	 * Picks the payment label: 0 shows the monthly-payment label, and any other value shows the
	 * first-month payment label.
	 */
	private final int loanType;
	private BaseQuickAdapter<MortgageModel, BaseViewHolder> listAdapter;

	public LoanDetailsFragment(int loanType) {
		this.loanType = loanType;
	}

	@Override protected int getLayoutId() {
		return R.layout.fragment_loan_details;
	}

	@Override protected void initViews() {
		setupRecyclerView();
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Clearing here keeps views from the destroyed hierarchy from being reused once a new view
		// is created.
		clearViewCache();
	}

	public Map<Integer, View> viewCache = new LinkedHashMap<>();

	public void clearViewCache() {
		viewCache.clear();
	}

	// looks the view up once and keeps it until the view is destroyed
	public View getCachedView(int id) {
		// When there is no root view or the id is not found, null is returned and nothing is
		// cached, so a later call tries the lookup again.
		View view = viewCache.get(id);
		if (view == null) {
			View root = getView();
			if (root != null) {
				view = root.findViewById(id);
				if (view != null) {
					viewCache.put(id, view);
				}
			}
		}
		return view;
	}

	private void setupRecyclerView() {
		listAdapter = new LoanDetailsAdapter();
		((RecyclerView) getCachedView(ViewIds.recyclerView)).setAdapter(listAdapter);
		((RecyclerView) getCachedView(ViewIds.recyclerView)).setLayoutManager(new LinearLayoutManager(mActivity));
		((RecyclerView) getCachedView(ViewIds.recyclerView)).setHasFixedSize(true);
	}

	/**
	 * The header payment comes from the first row, so an empty entityList throws. Both totals are
	 * divided by 10000 before display, so a total of 1200000 shows as 120, in whatever format
	 * BigDecimalUtil.divide gives.
	 */
	public final void showSummary(String totalPayment, String totalInterest, String periods, List<MortgageModel> entityList) {
		((TextView) getCachedView(ViewIds.monthlyPayment)).setText(BigDecimalUtil.format(entityList.get(0).yuegong));
		((TextView) getCachedView(ViewIds.paymentLabel)).setText(loanType == 0 ? "每月应还款(元)" : "首月还款金额(元)");
		((TextView) getCachedView(ViewIds.totalPayment)).setText(BigDecimalUtil.divide(totalPayment, "10000"));
		((TextView) getCachedView(ViewIds.totalInterest)).setText(BigDecimalUtil.divide(totalInterest, "10000"));
		((TextView) getCachedView(ViewIds.periods)).setText(periods);
		// setList replaces any rows left from an earlier call.
		listAdapter.setList(entityList);
	}
}
