/*
 * Builds monthly repayment rows from a CalculateModel's loan amount, month count and yearly
 * percent rate, either with one fixed payment or with one fixed principal each month. Both loops
 * carry the balance still owed, charge each month interest on it, turn the month into a
 * MortgageModel through row() and then write the totals back into the model, so the model is
 * changed as well as read. All sums stay unrounded at DECIMAL128 precision; only money() cuts them
 * to 2 decimals, when they are written out.
 */
package tai.comeon.record.util;

import java.math.BigDecimal;
import java.math.MathContext;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import tai.comeon.record.entity.CalculateModel;
import tai.comeon.record.entity.MortgageModel;

/**
 * Monthly repayment schedules. Each method returns one row per month, dated from the model's first
 * repayment month, and fills the model's totalPayment and totalInterest (texts with 2 decimals).
 */
public class LoanCalculator {

    private static final MathContext MC = MathContext.DECIMAL128;

    /**
     * 等额本息: the same payment every month, P * r * (1 + r)^n / ((1 + r)^n - 1).
     */
    public List<MortgageModel> calculateSchedule(CalculateModel model) {
        // A periods value of zero ends in a division by zero in either branch below, which throws
        // ArithmeticException.
        BigDecimal total = BigDecimal.valueOf(model.getCalculateTotal());
        BigDecimal n = BigDecimal.valueOf(model.getPeriods());
        BigDecimal r = monthlyRate(model);
        BigDecimal payment;
        // A zero rate would make the formula divide by (1 + 0)^n - 1 = 0, so the payment is then
        // the plain share: 120000 over 12 months is 10000.
        if (r.signum() == 0) {
            payment = total.divide(n, MC);
        } else {
            BigDecimal pow = BigDecimal.ONE.add(r).pow(model.getPeriods(), MC);
            payment = total.multiply(r).multiply(pow).divide(pow.subtract(BigDecimal.ONE), MC);
        }
        List<MortgageModel> list = new ArrayList<>();
        BigDecimal remaining = total;
        for (int i = 0; i < model.getPeriods(); i++) {
            // Interest is charged on the balance before this month's principal comes off, so the
            // principal share grows as the balance falls: 100000 at 4.90% pays about 408.33
            // interest in month one.
            BigDecimal interest = remaining.multiply(r, MC);
            BigDecimal principal = payment.subtract(interest);
            remaining = remaining.subtract(principal);
            list.add(row(model, i, payment, principal, interest, remaining));
        }
        BigDecimal totalPayment = payment.multiply(n);
        model.setTotalPayment(money(totalPayment));
        model.setTotalInterest(money(totalPayment.subtract(total)));
        return list;
    }

    /**
     * 等额本金: the same principal every month plus the interest on what remains.
     */
    public List<MortgageModel> calculateScheduleDetailed(CalculateModel model) {
        BigDecimal total = BigDecimal.valueOf(model.getCalculateTotal());
        BigDecimal r = monthlyRate(model);
        BigDecimal principal = total.divide(BigDecimal.valueOf(model.getPeriods()), MC);
        BigDecimal totalInterest = BigDecimal.ZERO;
        List<MortgageModel> list = new ArrayList<>();
        BigDecimal remaining = total;
        for (int i = 0; i < model.getPeriods(); i++) {
            // Same order as above: 120000 over 12 months at 6% (r = 0.005) pays 10000 + 600 in
            // month one and 10000 + 550 in month two.
            BigDecimal interest = remaining.multiply(r, MC);
            remaining = remaining.subtract(principal);
            totalInterest = totalInterest.add(interest);
            list.add(row(model, i, principal.add(interest), principal, interest, remaining));
        }
        model.setTotalPayment(money(total.add(totalInterest)));
        model.setTotalInterest(money(totalInterest));
        return list;
    }

    // "4.90" (% a year) -> 0.049 / 12 a month
    private static BigDecimal monthlyRate(CalculateModel model) {
        return new BigDecimal(model.getInterestRate()).divide(BigDecimal.valueOf(1200), MC);
    }

    private static MortgageModel row(CalculateModel model, int i, BigDecimal payment, BigDecimal principal,
                                     BigDecimal interest, BigDecimal remaining) {
        MortgageModel row = new MortgageModel();
        row.date = monthOf(model.getFirstRepaymentTime(), i);
        row.yuegong = money(payment);
        row.benjin = money(principal);
        row.lixi = money(interest);
        row.shengyu = money(remaining);
        return row;
    }

    /**
     * The month i months after "yyyy-MM". An empty first month (the combined-loan path passes ""
     * for a missing one) gives empty dates.
     */
    private static String monthOf(String first, int i) {
        if (first == null || first.isEmpty()) {
            return "";
        }
        String[] ym = first.split("-");
        // Counts months from year zero: "2024-11" with i = 3 gives 2024 * 12 + 10 + 3 = 24301,
        // that is year 24301 / 12 = 2025 and month 24301 % 12 + 1 = 2, so "2025-02".
        int months = Integer.parseInt(ym[0]) * 12 + Integer.parseInt(ym[1]) - 1 + i;
        return String.format(Locale.US, "%d-%02d", months / 12, months % 12 + 1);
    }

    private static String money(BigDecimal value) {
        return value.setScale(2, RoundingMode.HALF_UP).toPlainString();
    }
}
