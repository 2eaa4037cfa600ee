/*
 * List adapter for the loan repayment table that fills one striped row per MortgageModel with its
 * month, payment, principal, interest and remaining principal.
 */
package tai.comeon.record.fragment;

import com.blankj.utilcode.util.ColorUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import tai.comeon.record.R;
import tai.comeon.record.entity.MortgageModel;
import tai.comeon.record.util.BigDecimalUtil;

public final class LoanDetailsAdapter extends BaseQuickAdapter<MortgageModel, BaseViewHolder> {
	LoanDetailsAdapter() {
		super(R.layout.item_loan_details, null);
	}

	@Override protected void convert(BaseViewHolder holder, MortgageModel item) {
		// Rows alternate colour by adapter position: positions 0, 2, 4 get color_5B63AC and
		// positions 1, 3, 5 get color_4E5599.
		holder.setBackgroundColor(R.id.ll_layout, ColorUtils.getColor(holder.getAdapterPosition() % 2 == 0 ? R.color.color_5B63AC : R.color.color_4E5599));
		holder.setText(R.id.tv_month, item.date);
		// Each amount goes through BigDecimalUtil.format before display.
		holder.setText(R.id.tv_monthly_payments, BigDecimalUtil.format(item.yuegong));
		holder.setText(R.id.tv_principal, BigDecimalUtil.format(item.benjin));
		holder.setText(R.id.tv_interest, BigDecimalUtil.format(item.lixi));
		holder.setText(R.id.tv_remaining_principal, BigDecimalUtil.format(item.shengyu));
	}
}
