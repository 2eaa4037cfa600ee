/*
 * Car-loan calculator screen. The user types a total price and picks a down-payment ratio, loan
 * term and first repayment month, and the screen keeps the loan amount and interest rate fields in
 * step. Price edits and ratio picks rerun updateLoanAmount; term picks rerun updateInterestRate.
 * Calculate checks that a price was entered, then goes through
 * AdActivity.showInterstitialOrContinue, whose onAdFinished callback builds a CalculateModel from
 * the labels and opens LoanDetailsActivity. Every view lookup goes through findCachedViewById.
 */
package tai.comeon.record.activty;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.blankj.utilcode.util.TimeUtils;
import com.github.gzuliyujiang.wheelpicker.DatePicker;
import com.github.gzuliyujiang.wheelpicker.OptionPicker;
import com.github.gzuliyujiang.wheelpicker.entity.DateEntity;
import com.github.gzuliyujiang.wheelpicker.impl.UnitDateFormatter;
import com.github.gzuliyujiang.wheelpicker.widget.DateWheelLayout;
import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import kotlin.Pair;
import kotlin.text.StringsKt;

import me.dkzwm.widget.fet.MaskNumberEditText;

import org.jetbrains.anko.internals.AnkoInternals;

import tai.comeon.record.R;
import tai.comeon.record.ViewIds;
import tai.comeon.record.ad.AdActivity;
import tai.comeon.record.entity.CalculateModel;
import tai.comeon.record.util.BigDecimalUtil;
import tai.comeon.record.util.LoanOptions;

public final class SyLoansActivity extends AdActivity {

    /**
     * Selects the rate table in updateInterestRate: 0 uses the three-tier set, and any other value
     * uses the two-tier set.
     */
    private int loanType;
    /**
     * Both option lists are replaced in initDefaults with the lists from LoanOptions; the pickers
     * show them and report positions into them.
     */
    private List<String> yearsList = new ArrayList<>();
    private List<String> ratioList = new ArrayList<>();
    /**
     * Position last picked in ratioList, reused as the picker's default; it starts at 0, the first
     * ratio.
     */
    private int downPaymentIndex;
    /**
     * Position in yearsList, which is also the term in years minus one. The default 19 gives (19 +
     * 1) × 12 = 240 repayment months in startLoanDetails and falls in the 0.0490 branch of
     * updateInterestRate.
     */
    private int yearIndex = 19;
    // 已查找过的视图缓存
    public Map<Integer, View> viewCache = new LinkedHashMap<>();

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_sy_loans;
    }

    @Override
    protected void initView() {
        ((QMUITopBarLayout) findCachedViewById(ViewIds.topBar)).setTitle("车贷计算");
        ((QMUITopBarLayout) findCachedViewById(ViewIds.topBar)).addLeftBackImageButton()
                .setOnClickListener(v -> onBackClicked(this, v));
        initDefaults();
        setListeners();
        // Called on every creation, but AdActivity only shows ads when an hour has passed since
        // the last one shown from any screen.
        showAdsWithInterval((FrameLayout) findCachedViewById(ViewIds.flAdTop),
                (FrameLayout) findCachedViewById(ViewIds.flAdBottom));
    }

    /**
     * Reached either directly or after an ad closes. Posting to the button's queue runs
     * startLoanDetails on a later main-thread pass instead of inside the caller's stack.
     */
    @Override
    protected void onAdFinished() {
        super.onAdFinished();
        ((QMUIAlphaImageButton) findCachedViewById(ViewIds.btnCalculate)).post(() -> startLoanDetails(this));
    }

    private void updateLoanAmount() {
        // With an empty price the loan amount label keeps its old text. Example: price 20.5 and
        // "30%" give ratio 0.3, deposit 6.15 and loan amount 14.35.
        if (((EditText) findCachedViewById(ViewIds.etTotalPrice)).length() > 0) {
            String ratio = BigDecimalUtil.div(StringsKt.replace(
                    ((TextView) findCachedViewById(ViewIds.tvDownPaymentRatio)).getText().toString(),
                    "%", "", false), "100"
            );
            String deposit = BigDecimalUtil.mul(((EditText) findCachedViewById(ViewIds.etTotalPrice)).getText().toString(), ratio);
            ((TextView) findCachedViewById(ViewIds.tvLoanAmount))
                    .setText(BigDecimalUtil.sub(((EditText) findCachedViewById(ViewIds.etTotalPrice)).getText().toString(), deposit, 2));
        }
    }

    /**
     * Looks up a rate by term, then multiplies by 100 to show it as a percent. With loanType 0,
     * index 0 gives 0.0435, indexes 1–4 give 0.0475, and index 5 and up give 0.0490; otherwise
     * indexes below 5 give 0.0370 and the rest 0.0460. For example, index 4 gives 0.0475 × 100. A
     * typed rate is overwritten on the next term pick.
     */
    @SuppressLint("SetTextI18n")
    private void updateInterestRate() {
        ((MaskNumberEditText) findCachedViewById(ViewIds.etInterestRate)).setText(
                BigDecimalUtil.mul(loanType == 0 ?
                        (yearIndex == 0 ?
                                "0.0435" : yearIndex < 5 ? "0.0475" : "0.0490") :
                        (yearIndex < 5 ?
                                "0.0370" : "0.0460"), "100"
                )
        );
    }

    /**
     * The preset 0.0490 × 100 matches what updateInterestRate gives for the default yearIndex 19.
     * The first repayment label starts at the current month in yyyy-MM form, which is the form
     * showDatePicker splits and onDateSelected writes back.
     */
    @SuppressLint("SetTextI18n")
    private void initDefaults() {
        yearsList = LoanOptions.getMortgageYearsList();
        ratioList = LoanOptions.getDownPaymentRatioList();
        ((MaskNumberEditText) findCachedViewById(ViewIds.etInterestRate)).setText(
                BigDecimalUtil.mul("0.0490", "100")
        );
        ((TextView) findCachedViewById(ViewIds.tvFirstRepaymentTime))
                .setText(TimeUtils.millis2String(System.currentTimeMillis(), "yyyy-MM"));
    }

    @SuppressLint("SetTextI18n")
    private void setListeners() {
        ((LinearLayout) findCachedViewById(ViewIds.llFirstRepaymentTime)).setOnClickListener(view -> showDatePicker(this, view));
        ((LinearLayout) findCachedViewById(ViewIds.llLoanYears)).setOnClickListener(view -> showYearPicker(this, view));
        ((LinearLayout) findCachedViewById(ViewIds.llDownPayment)).setOnClickListener(view -> showDownPaymentPicker(this, view));
        ((EditText) findCachedViewById(ViewIds.etTotalPrice)).addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                updateLoanAmount();
            }
        });
        ((QMUIAlphaImageButton) findCachedViewById(ViewIds.btnCalculate)).setOnClickListener(view -> onCalculateClicked(this, view));
    }

    private static void onBackClicked(SyLoansActivity activity, View v) {
        activity.finish();
    }

    /**
     * Seeds the picker from the label: splitting on "-" gives the year and month, parsed as ints,
     * with the day fixed at 1. A label not in yyyy-MM form makes parseInt or get(1) throw. The
     * chosen date comes back through onDateSelected.
     */
    private static final void showDatePicker(SyLoansActivity activity, View v) {
        DatePicker picker = new DatePicker(activity.mContext);
        DateEntity defaultDate = DateEntity.target(
                Integer.parseInt(StringsKt.split(
                        ((TextView) activity.findCachedViewById(ViewIds.tvFirstRepaymentTime)).getText(), new String[]{"-"}, false, 0).get(0)),
                Integer.parseInt(StringsKt.split(
                        ((TextView) activity.findCachedViewById(ViewIds.tvFirstRepaymentTime)).getText(), new String[]{"-"}, false, 0).get(1)),
                1
        );
        DateWheelLayout layout = picker.getWheelLayout();
        layout.setDateMode(1);
        layout.setDateFormatter(new UnitDateFormatter());
        layout.setRange(DateEntity.today(), DateEntity.yearOnFuture(3));
        layout.setDefaultValue(defaultDate);
        picker.setOnDatePickedListener((year, month, day) -> onDateSelected(activity, year, month, day));
        picker.getWheelLayout().setResetWhenLinkage(false);
        picker.show();
    }

    /**
     * Zero-pads single-digit months so the label keeps yyyy-MM: month 3 becomes "03", and month 11
     * stays "11". The day is dropped.
     */
    private static final void onDateSelected(SyLoansActivity activity, int year, int month, int day) {
        String finalMonth = month > 9 ? String.valueOf(month) : "0" + month;
        ((TextView) activity.findCachedViewById(ViewIds.tvFirstRepaymentTime)).setText(year + "-" + finalMonth);
    }

    /**
     * Opens at the remembered position. A pick writes the item text to the term label, stores its
     * index and reruns updateInterestRate. The index also sets the month count later; for example,
     * index 4 gives 60 months.
     */
    private static final void showYearPicker(SyLoansActivity activity, View v) {
        OptionPicker yearPicker = new OptionPicker(activity.mContext);
        yearPicker.setData(activity.yearsList);
        yearPicker.setDefaultPosition(activity.yearIndex);
        yearPicker.setOnOptionPickedListener((i, obj) -> {
            ((TextView) activity.findCachedViewById(ViewIds.tvLoanYears)).setText(obj.toString());
            activity.yearIndex = i;
            activity.updateInterestRate();
        });
        yearPicker.show();
    }

    /**
     * A pick writes the item text to the ratio label and reruns updateLoanAmount, which strips "%"
     * and divides by 100, so ratio items must read like "30%".
     */
    private static final void showDownPaymentPicker(SyLoansActivity activity, View v) {
        OptionPicker ratioPicker = new OptionPicker(activity.mContext);
        ratioPicker.setData(activity.ratioList);
        ratioPicker.setDefaultPosition(activity.downPaymentIndex);
        ratioPicker.setOnOptionPickedListener((i, obj) -> {
            ((TextView) activity.findCachedViewById(ViewIds.tvDownPaymentRatio)).setText(obj.toString());
            activity.downPaymentIndex = i;
            activity.updateLoanAmount();
        });
        ratioPicker.show();
    }

    /**
     * An empty price field stops here with a toast. Otherwise the ad flow decides whether
     * onAdFinished runs now or after an ad closes.
     */
    private static final void onCalculateClicked(SyLoansActivity activity, View v) {
        if (((EditText) activity.findCachedViewById(ViewIds.etTotalPrice)).length() == 0) {
            Toast toast = Toast.makeText(activity, "请输入车价总额", Toast.LENGTH_SHORT);
            toast.show();
            return;
        }
        activity.showInterstitialOrContinue();
    }

    private static final void startLoanDetails(SyLoansActivity activity) {
        // The loan amount label counts units of ten thousand: "14.35" becomes 143500. The product
        // must parse as a whole number for Long.parseLong.
        long loanAmount = Long.parseLong(BigDecimalUtil.mul(
                ((TextView) activity.findCachedViewById(ViewIds.tvLoanAmount)).getText().toString(),
                "10000",
                0
        ));
        // 还款月数
        int loanYears = (activity.yearIndex + 1) * 12;
        // The rate is passed as the field's percent text, not converted back to a fraction.
        String interestRate = String.valueOf(((MaskNumberEditText) activity.findCachedViewById(ViewIds.etInterestRate)).getText());
        String firstPayDate = ((TextView) activity.findCachedViewById(ViewIds.tvFirstRepaymentTime)).getText().toString();
        CalculateModel calculateModel = new CalculateModel(loanAmount, loanYears, interestRate, firstPayDate);
        LoanDetailsActivity.startActivity(activity.mContext, calculateModel);
    }

    /**
     * Checks viewCache first and falls back to findViewById. Only non-null results are stored, so
     * a missing id is searched again on every call and returns null.
     */
    public View findCachedViewById(int id) {
        Map<Integer, View> map = viewCache;
        View view = map.get(id);
        if (view == null) {
            view = findViewById(id);
            if (view != null) {
                map.put(id, view);
            }
        }
        return view;
    }

    /**
     * Static entry point: start ignores a null context and otherwise launches this screen through
     * Anko with no extras.
     */
    public static final class Companion {
        private Companion() {}

        public final void start(Context context) {
            if (context != null) {
                AnkoInternals.internalStartActivity(context, SyLoansActivity.class, new Pair[0]);
            }
        }
    }

    public static final Companion Companion = new Companion();
}
