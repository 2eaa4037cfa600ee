/*
 * Drives the car-loan input screen through its checks and pickers, then reads the two schedule
 * pages of the details screen it opens. The helpers chain: open clicks a row and takes the newest
 * AlertDialog, pick chooses an item there and confirms through ok, and text reads a TextView from
 * an activity or a view. page flattens one schedule fragment into a single string, so each page is
 * checked with one assertEquals.
 */
package tai.comeon.record;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.graphics.drawable.ColorDrawable;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import tai.comeon.record.activty.LoanDetailsActivity;
import tai.comeon.record.activty.SyLoansActivity;
import tai.comeon.record.entity.CalculateModel;

/** J13: the car-loan calculator and its schedules (a tall screen, so every row is laid out). */
@Config(qualifiers = "h3000dp")
public class LoanTest extends AppTest {

    /**
     * Looks the id up on the activity or the view; the cast fails if the id is not a TextView, and
     * a missing id gives a NullPointerException.
     */
    static String text(Object v, int id) {
        return ((TextView) (v instanceof Activity ? ((Activity) v).findViewById(id) : ((View) v).findViewById(id))).getText().toString();
    }

    /**
     * Returns whichever dialog was shown last, so if the click opens none the result is an earlier
     * dialog.
     */
    static AlertDialog open(Activity a, int id) {
        click(a, id);
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    static void ok(AlertDialog d) {
        d.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
    }

    /**
     * Clicks item i of the dialog's list with i as both position and id, confirms, and returns the
     * label that the choice updated.
     */
    static String pick(Activity a, int id, int i, int label) {
        AlertDialog d = open(a, id);
        d.getListView().performItemClick(null, i, i);
        ok(d);
        return text(a, label);
    }

    /** Page i: label, payment, totals, months, rows, first and last dates, first two rows' colours. */
    static String page(Activity a, int i) {
        // Takes fragment i from the fragment manager's list, so page 0 and page 1 rely on the
        // fragments being added in page order.
        View v = ((FragmentActivity) a).getSupportFragmentManager().getFragments().get(i).getView();
        RecyclerView rv = v.findViewById(ViewIds.recyclerView);
        // Counts the rows that are laid out. This equals the whole schedule only because the class
        // runs on a 3000dp-tall screen; a shorter screen would lower n and move the last date.
        int n = rv.getChildCount();
        String s = "";
        for (int id : new int[]{ViewIds.paymentLabel, ViewIds.monthlyPayment, ViewIds.totalPayment, ViewIds.totalInterest, ViewIds.periods}) {
            s += text(v, id) + " ";
        }
        s += n + " " + text(rv.getChildAt(0), R.id.tv_month) + " " + text(rv.getChildAt(n - 1), R.id.tv_month);
        for (int r = 0; r < 2; r++) {
            // Gives each row background as ARGB hex. The expected strings have ff5b63ac on row 0
            // and ff4e5599 on row 1, so the first two rows differ in colour.
            s += " " + Integer.toHexString(((ColorDrawable) rv.getChildAt(r).getBackground()).getColor());
        }
        return s;
    }

    static Activity details(Activity a) {
        Activity d = follow(a);
        waitFor(() -> text(d, ViewIds.periods).length() > 0);
        return d;
    }

    @Test
    public void calculate() {
        SyLoansActivity a = start(SyLoansActivity.class);
        click(a, ViewIds.btnCalculate);
        assertEquals("请输入车价总额", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(a).getNextStartedActivity());
        String rates = "";
        // Year items 4, 5 and 0 give 5, 6 and 1 year and set the rates 4.75, 4.90 and 4.35. Ending
        // on item 0 leaves a 12-month loan.
        for (int i : new int[]{4, 5, 0}) {
            rates += pick(a, ViewIds.llLoanYears, i, ViewIds.tvLoanYears) + text(a, ViewIds.etInterestRate) + " ";
        }
        assertEquals("5年4.75 6年4.90 1年4.35 ", rates);
        ((EditText) a.findViewById(ViewIds.etTotalPrice)).setText("20.5");
        // The loan is 70 percent of the price under the default down payment: 20.5 gives 14.35 and
        // 20 gives 14.00.
        assertEquals("14.35", text(a, ViewIds.tvLoanAmount));
        ((EditText) a.findViewById(ViewIds.etTotalPrice)).setText("20");
        assertEquals("14.00", text(a, ViewIds.tvLoanAmount));
        // Down-payment item 1 is 40 percent, so a price of 20 gives a loan of 12.00. Item 0 then
        // restores 14.00 for the checks below.
        assertEquals("40%12.00", pick(a, ViewIds.llDownPayment, 1, ViewIds.tvDownPaymentRatio) + text(a, ViewIds.tvLoanAmount));
        pick(a, ViewIds.llDownPayment, 0, ViewIds.tvDownPaymentRatio);
        ((EditText) a.findViewById(ViewIds.etInterestRate)).setText("4.90");
        AlertDialog d = open(a, ViewIds.llFirstRepaymentTime);
        ViewGroup w = (ViewGroup) shadowOf(d).getView();
        NumberPicker y = (NumberPicker) w.getChildAt(0), m = (NumberPicker) w.getChildAt(1);
        // setValue does not notify the change listener, so the test calls the listener by hand.
        // This lets the dialog react to the new year before month 3 is set.
        int year = y.getValue() + 1;
        y.setValue(year);
        shadowOf(y).getOnValueChangeListener().onValueChange(y, year - 1, year);
        m.setValue(3);
        ok(d);
        assertEquals(year + "-03", text(a, ViewIds.tvFirstRepaymentTime));

        click(a, ViewIds.btnCalculate);
        Activity r = details(a);
        String rows = " 12 12 " + year + "-03 " + (year + 1) + "-02 ff5b63ac ff4e5599";
        // Equal payments: 14.00 at 4.90 percent a year, which is 0.40833 percent a month, over 12
        // months gives 11978.63 a month, 14.37 in all and 0.37 interest.
        assertEquals("每月应还款(元) 11978.63 14.37 0.37" + rows, page(r, 0));
        // Child 0 of the tab view is the tab strip and its child 1 is the second tab. A down touch
        // then an up touch at the same point taps it.
        View tab = ((ViewGroup) ((ViewGroup) r.findViewById(R.id.tabs)).getChildAt(0)).getChildAt(1);
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            tab.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 1, 1, 0));
        }
        idle();
        assertEquals(1, ((ViewPager) r.findViewById(R.id.vp)).getCurrentItem());
        // Equal principal: the first month is 140000 / 12 = 11666.67 plus 140000 × 0.40833% =
        // 571.67, giving 12238.33. Interest still rounds to 0.37.
        assertEquals("首月还款金额(元) 12238.33 14.37 0.37" + rows, page(r, 1));
    }

    /**
     * Two loans summed row by row, dated by the first while it runs; the longer one, first or
     * second, sets the months. Over 24 and 36 months the two methods' totals differ.
     */
    @Test
    public void combinedLoan() {
        SyLoansActivity a = start(SyLoansActivity.class);
        CalculateModel shorter = new CalculateModel(140000, 24, "4.90", "2030-11");
        CalculateModel longer = new CalculateModel(60000, 36, "3.25", "2031-01");
        CalculateModel[][] orders = {{shorter, longer}, {longer, shorter}};
        for (CalculateModel[] loans : orders) {
            LoanDetailsActivity.startActivity(a, loans[0], loans[1]);
            Activity r = details(a);
            // Both orders give 36 rows ending 2033-12. With the 24-month loan first, its dates
            // stop at 2032-10 and the 36-month loan's own dates finish the list from 2033-01.
            String rows = " 36 36 " + loans[0].getFirstRepaymentTime() + " 2033-12 ff5b63ac ff4e5599";
            // Totals are in units of 10000: 14 + 6 principal plus 1.03 interest. The first month
            // of equal principal is 5833.33 + 571.67 for the 24-month loan and 1666.67 + 162.50
            // for the other, which makes 8234.17.
            assertEquals("每月应还款(元) 7887.22 21.03 1.03" + rows, page(r, 0));
            assertEquals("首月还款金额(元) 8234.17 21.02 1.02" + rows, page(r, 1));
        }
    }
}
