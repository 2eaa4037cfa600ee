/*
 * Robolectric tests for fuel records: the home summary, the add screen and the four statistics
 * pages. Records go straight into LitePal through rec(), bypassing the add screen, and each check
 * compares the visible texts of chosen views, joined by texts() with a "|" after each, against one
 * expected string, so a change in wording, units or decimals fails the test.
 */
package tai.comeon.record;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.qmuiteam.qmui.qqface.QMUIQQFaceView;

import org.junit.Test;
import org.litepal.LitePal;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import tai.comeon.record.entity.JyjlModel;

public class FuelTest extends AppTest {

    static void rec(String time, double price, int money, int litres, int now, int km) {
        JyjlModel m = new JyjlModel();
        m.setTime(time);
        m.setPrice(price);
        m.setSummoney(money);
        m.setJyl(litres);
        m.setNowkilometre(now);
        m.setKilometre(km);
        m.save();
    }

    /** Shown texts under v, each ending in "|"; found[0]: the first one equal to find. */
    static String texts(View v, String find, View[] found) {
        // A view that is not VISIBLE is skipped together with all its children, so hidden rows
        // never reach the string.
        if (v.getVisibility() != View.VISIBLE) return "";
        CharSequence t = v instanceof TextView ? ((TextView) v).getText()
                : v instanceof QMUIQQFaceView ? ((QMUIQQFaceView) v).getText() : null;
        // A later match replaces an earlier one, so found[0] ends as the last match in depth-first
        // order; with find null nothing is stored, and found may then be null.
        if (t != null && t.toString().equals(find)) found[0] = v;
        String s = t == null ? "" : t + "|";
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            s += texts(((ViewGroup) v).getChildAt(i), find, found);
        }
        return s;
    }

    static String texts(Activity a, int... ids) {
        String s = "";
        for (int id : ids) s += texts(a.findViewById(id), null, null);
        return s;
    }

    static View find(Dialog d, String text) {
        View[] found = new View[1];
        texts(d.getWindow().getDecorView(), text, found);
        return found[0];
    }

    @Test
    public void homeSummary() {
        ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class).setup();
        idle();
        MainActivity main = c.get();
        assertEquals("还未添加记录|", texts(main, R.id.rv));
        rec("2024-1-1", 7.5, 300, 40, 12000, 0);
        rec("2024-1-11", 7, 250, 35, 12500, 500);
        // Pausing and resuming is what makes MainActivity read the stored records again.
        c.pause().resume();
        idle();
        String rows = "2024-1-11|250.0元|35.0L  500公里|";
        // The two fills span 2024-1-1 to 2024-1-11, ten days, over 500 km, so 500 / 10 gives 50.00
        // km a day; the rows list the newest record first.
        assertEquals("500.0公里|10天|75.0L|8.00L/百公里|50.00公里/天|0.60元/公里|" + rows + "2024-1-1|300.0元|40.0L  0公里|",
                texts(main, R.id.tvgl, R.id.tvts, R.id.tvyl, R.id.tv1, R.id.tv2, R.id.tv3, R.id.rv));
        for (int d = 2; d <= 4; d++) rec("2024-" + d + "-1", 7, 250, 35, 12500, 500);
        c.pause().resume();
        idle();
        String four = texts(main, R.id.rv);
        // With five records the list starts at the newest, 2024-4-1, and ends at 2024-1-11 rather
        // than 2024-1-1.
        assertTrue(four, four.startsWith("2024-4-1|") && four.endsWith(rows));
    }

    @Test
    public void addRecord() {
        rec("2024-1-1", 7.5, 300, 40, 12000, 0);
        MainActivity main = start(MainActivity.class);
        click(main, R.id.qibadd);
        Activity add = follow(main);
        click(add, R.id.firstInput);
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months count from 0, so month 0 day 11 is saved as "2024-1-11".
        picker.updateDate(2024, 0, 11);
        picker.getButton(Dialog.BUTTON_POSITIVE).performClick();
        click(add, R.id.fourthInput);
        Dialog km = ShadowDialog.getLatestDialog();
        View ok = find(km, "确定");
        ok.performClick();
        idle();
        // Confirming an empty kilometre field shows a toast and keeps the dialog open.
        assertEquals("请填入公里数", ShadowToast.getTextOfLatestToast());
        assertTrue(km.isShowing());
        ((EditText) find(km, "")).setText("12500");
        ok.performClick();
        click(add, R.id.topbar_right_btn);
        // Price and money are still empty: the save is refused, the screen stays open and only the
        // seeded record exists.
        assertEquals("请填写完整", ShadowToast.getTextOfLatestToast());
        assertFalse(add.isFinishing());
        assertEquals(1, LitePal.count(JyjlModel.class));
        ((EditText) add.findViewById(R.id.secondInput)).setText("7.5");
        ((EditText) add.findViewById(R.id.thirdInput)).setText("250");
        click(add, R.id.topbar_right_btn);
        assertTrue(add.isFinishing());
        JyjlModel m = LitePal.findLast(JyjlModel.class);
        // The screen derives the rest: 250 / 7.5 = 33.33 litres, and 12500 - 12000 = 500 km since
        // the seeded record read 12000.
        assertEquals("2024-1-11 7.5 250.0 33.33 12500 500", m.getTime() + " " + m.getPrice() + " "
                + m.getSummoney() + " " + m.getJyl() + " " + m.getNowkilometre() + " " + m.getKilometre());
    }

    @Test
    public void statistics() {
        rec("2024-1-1", 7.5, 300, 40, 12000, 0);
        MainActivity main = start(MainActivity.class);
        int[] buttons = {R.id.qib1, R.id.qib2, R.id.qib3, R.id.qib4};
        String[] tips = {"支出", "油耗", "行程", "油价"};
        for (int i = 0; i < 4; i++) {
            click(main, buttons[i]);
            // With one record each button shows a notice dialog and starts no activity.
            assertNotNull(find(ShadowDialog.getLatestDialog(), tips[i] + "记录少于2条，请先添加数据"));
            assertNull(shadowOf(main).getNextStartedActivity());
        }
        rec("2024-1-11", 7, 250, 35, 12500, 500);
        // On the price page, 7.25 is (7.5 + 7) / 2 and 7.50 is the higher of the two prices.
        String[] want = {
            "全部支出|支出|550.0元|最近支出|250.0元|平均支出|25.00元/天|总共支出|550.0元|全部记录|2024-1-1|300.0元|2024-1-11|250.0元|",
            "油耗统计|油耗|75.0L|最近加油|35.0L|平均油耗|8.00L/百公里|总共油耗|75.0L|全部记录|2024-1-1|40.0L|2024-1-11|35.0L|",
            "公里数统计|公里数|500.0km|最近公里数|500km|平均公里|50.00km/天|总共公里|500.0km|全部记录|2024-1-1|0km|2024-1-11|500km|",
            "油价记录|油价|7.0元/L|最近油价|7.0元/L|平均油价|7.25元/L|最高油价|7.50元/L|全部记录|2024-1-1|7.5元/L|2024-1-11|7.0元/L|"};
        for (int i = 0; i < 4; i++) {
            click(main, buttons[i]);
            assertEquals(want[i], texts(follow(main).getWindow().getDecorView(), null, null));
        }
    }

    /** Two fills on one day span one day, not zero: the per-day figures stay numbers. */
    @Test
    public void sameDayRecordsCountAsOneDay() {
        rec("2024-1-1", 7.5, 300, 40, 12000, 0);
        rec("2024-1-1", 7, 250, 35, 12500, 500);
        MainActivity main = start(MainActivity.class);
        // The span shows as 0 days, yet the per-day figure treats it as one day: 500 km over 1 day
        // is 500.00.
        assertEquals("0天|500.00公里/天|", texts(main, R.id.tvts, R.id.tv2));
        String[] want = {"250.00元/天", "500.00km/天"};
        int[] buttons = {R.id.qib1, R.id.qib3};
        for (int i = 0; i < 2; i++) {
            click(main, buttons[i]);
            assertEquals(want[i] + "|", texts(follow(main), ViewIds.thirdValue));
        }
    }
}
