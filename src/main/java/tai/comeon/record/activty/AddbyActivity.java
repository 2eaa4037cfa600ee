/*
 * Maintenance record editor with a name, a date chosen from a calendar dialog and an amount kept
 * as text. Started through Launcher, it either creates a new record or loads one by its "id"
 * extra, fills in the fields and offers delete. Saving copies all three fields into the model
 * without validation, calls saveOrUpdate and closes the screen; deleting asks for confirmation
 * first.
 */
package tai.comeon.record.activty;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.icu.util.Calendar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.TextView;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.Pair;
import kotlin.TuplesKt;

import org.jetbrains.anko.internals.AnkoInternals;
import org.litepal.LitePal;

import tai.comeon.record.R;
import tai.comeon.record.ViewIds;
import tai.comeon.record.ad.AdActivity;
import tai.comeon.record.entity.ByjlModel;

public final class AddbyActivity extends AdActivity {
    /**
     * Shared single instance; its constructor is private, so callers start this screen only
     * through it.
     */
    public static final Launcher launcher = new Launcher();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_addby;
    }

    /**
     * A fresh, unsaved record until an id extra causes it to be replaced by the stored one.
     */
    private ByjlModel bjModel = new ByjlModel();
    /**
     * Stays at -1 unless the screen was started with an id.
     */
    private long recordId = -1;

    @Override
    protected void initView() {
        ((QMUITopBarLayout) findViewCached(ViewIds.topBar)).setTitle("保养");
        ((QMUITopBarLayout) findViewCached(ViewIds.topBar)).addLeftBackImageButton().setOnClickListener(view -> onBackClick(this, view));
        if (getIntent().hasExtra("id")) {
            this.recordId = getIntent().getLongExtra("id", 0L);
            // Replacing the fresh model with the stored one makes the later saveOrUpdate write to
            // that existing row.
            bjModel = LitePal.find(ByjlModel.class, recordId);
            ((EditText) findViewCached(ViewIds.firstInput)).setText(bjModel.getName());
            ((TextView) findViewCached(ViewIds.secondInput)).setText(bjModel.getTime());
            ((EditText) findViewCached(ViewIds.thirdInput)).setText(bjModel.getMoney());
            ((QMUITopBarLayout) findViewCached(ViewIds.topBar)).addRightTextButton("删除", R.id.topbar_right_btn).setOnClickListener(view -> onDeleteClick(this, view));
        }

        ((TextView) findViewCached(ViewIds.secondInput)).setOnClickListener(view -> onDateFieldClick(this, view));
        ((TextView) findViewCached(ViewIds.saveText)).setOnClickListener(view -> onSaveClick(this, view));
        showAdsWithInterval((ViewGroup) findViewById(R.id.bannerView), (ViewGroup) findViewById(R.id.bannerView2));
    }

    private static final void onBackClick(AddbyActivity activity, View it) {
        activity.finish();
    }

    private static final void onDeleteClick(AddbyActivity activity, View it) {
        activity.showDeleteDialog();
    }

    private static final void onDateFieldClick(AddbyActivity activity, View it) {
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
     * DatePicker months start at 0, hence the +1; picking the third month writes "year-3-day",
     * with no zero padding.
     */
    private static final void onDateSet(AddbyActivity activity, DatePicker picker, int year, int month, int day) {
        ((TextView) activity.findViewCached(ViewIds.secondInput)).setText(year + "-" + (month + 1) + "-" + day);
    }

    /**
     * No field is checked before saving, so empty text is stored as empty strings.
     */
    private static final void onSaveClick(AddbyActivity activity, View it) {
        activity.bjModel.setTime(((TextView) activity.findViewCached(ViewIds.secondInput)).getText().toString());
        activity.bjModel.setName(((EditText) activity.findViewCached(ViewIds.firstInput)).getText().toString());
        activity.bjModel.setMoney(((EditText) activity.findViewCached(ViewIds.thirdInput)).getText().toString());
        // With no conditions given, a record loaded by id has its row updated, and the fresh model
        // is inserted as a new row.
        activity.bjModel.saveOrUpdate();
        activity.finish();
    }

    public Map<Integer, View> viewCache = new LinkedHashMap<>();

    /**
     * Caches each view after the first successful lookup by id; misses are not cached, so they are
     * retried on the next call.
     */
    public View findViewCached(int id) {
        Map<Integer, View> cache = this.viewCache;
        View value = cache.get(id);
        if (value == null) {
            value = findViewById(id);
            if (value != null) {
                cache.put(id, value);
            }
        }
        return value;
    }

    public void showDeleteDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        // The cancel button has no listener and only closes the dialog; the confirm button deletes
        // the record.
        builder
                .setTitle("提示").
                setMessage("是否确定删除？").
                setNegativeButton("取消", null).
                setPositiveButton("确定", (dialog, index) -> onDeleteConfirmed(this, dialog, index));
        builder.show();
    }

    /**
     * This is only reachable after a record was loaded by id.
     */
    private static final void onDeleteConfirmed(AddbyActivity activity, DialogInterface dialog, int index) {
        activity.setResult(RESULT_CANCELED);
        activity.bjModel.delete();
        activity.finish();
    }

    public static final class Launcher {
        private Launcher() {
        }

        /**
         * A null context is ignored and nothing is started.
         */
        public final void start(Context context) {
            if (context != null) {
                AnkoInternals.internalStartActivity(context, AddbyActivity.class, new Pair[0]);
            }
        }

        public final void startWithId(Context context, long logId) {
            if (context != null) {
                // Sends the id as a long under "id", which is the key and type that initView reads
                // back.
                AnkoInternals.internalStartActivity(context, AddbyActivity.class, new Pair[]{TuplesKt.to("id", logId)});
            }
        }
    }
}
