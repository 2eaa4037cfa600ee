/*
 * Screen for entering one fuel record: a date picked from a calendar dialog, unit price, total
 * cost, the current odometer reading entered through a number dialog, and the distance driven. The
 * latest stored record is read once at startup so the distance can be filled in when a new reading
 * is entered. Saving parses every numeric field, derives the fuel amount, inserts a new row and
 * closes the screen. Views are looked up through findViewCached.
 */
package tai.comeon.record.activty;

import android.app.DatePickerDialog;
import android.icu.util.Calendar;
import android.text.InputType;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;

import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

import org.litepal.LitePal;

import tai.comeon.record.R;
import tai.comeon.record.ViewIds;
import tai.comeon.record.ad.AdActivity;
import tai.comeon.record.entity.JyjlModel;

public final class AddActivity extends AdActivity {
    @Override
    protected int getLayoutId() {
        return R.layout.activity_add;
    }

    @Override
    protected void initView() {
        ((TextView) findViewCached(ViewIds.firstInput)).setOnClickListener(view -> onDateFieldClick(this, view));
        // Read only once when the screen opens; it is null when no record exists yet, and then the
        // distance field is not filled in automatically.
        final JyjlModel oldModel = LitePal.findLast(JyjlModel.class);
        ((TextView) findViewCached(ViewIds.fourthInput)).setOnClickListener(view -> onMileageFieldClick(this, oldModel, view));
        ((QMUITopBarLayout) findViewCached(ViewIds.topBar)).addLeftBackImageButton().setOnClickListener(view -> onBackClick(this, view));
        ((QMUITopBarLayout) findViewCached(ViewIds.topBar)).setTitle("添加加油记录");
        ((QMUITopBarLayout) findViewCached(ViewIds.topBar)).addRightTextButton("保存", R.id.topbar_right_btn).setOnClickListener(view -> onSaveClick(this, view));
        showAdsWithInterval((ViewGroup) findViewById(R.id.bannerView), (ViewGroup) findViewById(R.id.bannerView2));
    }

    private static final void onDateFieldClick(AddActivity activity, View it) {
        Calendar calendar = Calendar.getInstance();

        DatePickerDialog picker = new DatePickerDialog(
                activity,
                (datePicker, year, month, day) -> onDateSet(activity, datePicker, year, month, day),
                calendar.get(Calendar.YEAR),
                calendar.get(Calendar.MONTH),
                calendar.get(Calendar.DAY_OF_MONTH)
        );

        picker.show();
    }

    /**
     * DatePicker months start at 0, hence the +1; picking the third month of a year with day 5
     * writes "year-3-5", with no zero padding.
     */
    private static final void onDateSet(AddActivity activity, DatePicker picker, int year, int month, int day) {
        ((TextView) activity.findViewCached(ViewIds.firstInput)).setText(year + "-" + (month + 1) + "-" + day);
    }

    private static final void onMileageFieldClick(AddActivity activity, JyjlModel oldModel, View it) {
        final QMUIDialog.EditTextDialogBuilder mBuilder = new QMUIDialog.EditTextDialogBuilder(activity);
        mBuilder.setTitle("当前公里数");
        mBuilder.setPlaceholder("在此输入当前公里数");
        mBuilder.setInputType(InputType.TYPE_CLASS_NUMBER);
        mBuilder.addAction("取消", (dialog, index) -> dialog.dismiss());
        mBuilder.addAction("确定", (dialog, index) -> {
            CharSequence text = mBuilder.getEditText().getText();

            // On empty input a toast is shown and the dialog stays open so the user can retry.
            if (text != null && text.length() > 0) {
                ((TextView) activity.findViewCached(ViewIds.fourthInput)).setText(text.toString());
                if (oldModel != null) {
                    // distance driven since the last saved record
                    ((EditText) activity.findViewCached(ViewIds.fifthInput)).setText(String.valueOf(
                            Integer.parseInt(text.toString()) - oldModel.getNowkilometre())
                    );
                }
                dialog.dismiss();
            }
            else {
                Toast.makeText(activity.getApplicationContext(), "请填入公里数", Toast.LENGTH_SHORT).show();
            }
        });
        mBuilder.show();
    }

    private static final void onBackClick(AddActivity activity, View it) {
        activity.finish();
    }

    /**
     * All four numeric fields must hold parsable numbers. Otherwise (e.g. one left empty) a toast
     * asks for them and nothing is saved.
     */
    private static final void onSaveClick(AddActivity activity, View it) {
        JyjlModel data = new JyjlModel();
        // The date text is stored as it is shown and is not checked, so it may be empty if no date
        // was picked.
        data.setTime(((TextView) activity.findViewCached(ViewIds.firstInput)).getText().toString());
        try {
            data.setPrice(Double.parseDouble(((EditText) activity.findViewCached(ViewIds.secondInput)).getText().toString()));
            data.setSummoney(Double.parseDouble(((EditText) activity.findViewCached(ViewIds.thirdInput)).getText().toString()));
            data.setNowkilometre(Integer.parseInt(((TextView) activity.findViewCached(ViewIds.fourthInput)).getText().toString()));
            data.setKilometre(Integer.parseInt(((EditText) activity.findViewCached(ViewIds.fifthInput)).getText().toString()));
        } catch (NumberFormatException e) {
            Toast.makeText(activity.getApplicationContext(), "请填写完整", Toast.LENGTH_SHORT).show();
            return;
        }
        // fuel amount from total cost and unit price, rounded to two decimals
        String jylstr = String.format(Locale.US, "%.2f", data.getSummoney() / data.getPrice());
        data.setJyl(Double.parseDouble(jylstr));
        // A new row is inserted on every save; this screen never edits an existing record.
        data.save();
        activity.finish();
    }

    /**
     * Maps a view id to its view after the first successful lookup; ids that were not found are
     * not stored, so later calls look them up again.
     */
    public Map<Integer, View> viewCache = new LinkedHashMap<>();

    public View findViewCached(int id) {
        View view = viewCache.get(id);
        if (view == null) {
            view = findViewById(id);
            if (view != null) {
                viewCache.put(id, view);
            }
        }
        return view;
    }
}
