/*
 * Note editor that creates a new note, or edits and deletes an existing one when started with an
 * "id" extra. Launcher starts it in either mode. Saving rejects empty content, stamps the note
 * with the current time, stores it and closes the screen; deleting asks for confirmation first.
 * Views are looked up through findViewCached.
 */
package tai.comeon.record.activty;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.Toast;

import com.qmuiteam.qmui.alpha.QMUIAlphaTextView;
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
import tai.comeon.record.entity.BjModel;
import tai.comeon.record.util.DateUtil;

public final class AddBwlActivity extends AdActivity {
    /**
     * Shared single instance; its constructor is private, so callers start this screen only
     * through it.
     */
    public static final Launcher launcher = new Launcher();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_bwl;
    }

    /**
     * A fresh, unsaved note used in new-note mode; in edit mode it is replaced by the stored
     * record.
     */
    private BjModel bjModel = new BjModel();
    private long recordId;

    @Override
    protected void initView() {
        ((QMUITopBarLayout) findViewCached(ViewIds.topBar)).setTitle("笔记");
        ((QMUITopBarLayout) findViewCached(ViewIds.topBar)).addLeftBackImageButton().setOnClickListener(view -> onBackClick(this, view));
        // The delete button is added only in edit mode, so showDeleteDialog is reached only for a
        // note that was loaded.
        if (getIntent().hasExtra("id")) {
            // The default of 0 is never used, because the extra was checked just before.
            this.recordId = getIntent().getLongExtra("id", 0L);
            bjModel = ((BjModel) LitePal.find(BjModel.class, recordId));
            ((EditText) findViewCached(ViewIds.contentInput)).setText(bjModel.getContent());
            ((QMUITopBarLayout) findViewCached(ViewIds.topBar)).addRightTextButton("删除", R.id.topbar_right_btn).setOnClickListener(view -> onDeleteClick(this, view));
        }

        ((QMUIAlphaTextView) findViewCached(ViewIds.saveButton)).setOnClickListener(view -> onSaveClick(this, view));
        showAdsWithInterval((FrameLayout) findViewCached(ViewIds.bannerView), (FrameLayout) findViewCached(ViewIds.bannerView2));
    }

    private static final void onBackClick(AddBwlActivity activity, View it) {
        activity.finish();
    }

    private static final void onDeleteClick(AddBwlActivity activity, View it) {
        activity.showDeleteDialog();
    }

    public static final class Launcher {
        private Launcher() {
        }

        /**
         * A null context is ignored and nothing is started.
         */
        public final void start(Context context) {
            if (context != null) {
                AnkoInternals.internalStartActivity(context, AddBwlActivity.class, new Pair[0]);
            }
        }

        public final void startWithId(Context context, long logId) {
            if (context != null) {
                // The id is passed as a long under "id", which is the key and type that initView
                // reads back.
                AnkoInternals.internalStartActivity(context, AddBwlActivity.class, new Pair[]{TuplesKt.to("id", logId)});
            }
        }
    }

    private static final void onSaveClick(AddBwlActivity activity, View it) {
        String addtime;
        // Empty content is refused with a toast and the screen stays open.
        if (((EditText) activity.findViewCached(ViewIds.contentInput)).getText() == null ||
            ((EditText) activity.findViewCached(ViewIds.contentInput)).getText().length() == 0) {
            Toast toast = Toast.makeText(activity, "内容不能为空", Toast.LENGTH_SHORT);
            toast.show();
        }
        else {
            addtime = DateUtil.getCurrentTime();
            activity.bjModel.setContent(((EditText) activity.findViewCached(ViewIds.contentInput)).getText().toString());
            // The time is overwritten on every save, so editing a note moves its timestamp to the
            // moment of the edit.
            activity.bjModel.setTime(addtime);
            // For a note loaded by id, LitePal's save updates its existing row; for the fresh
            // model it inserts a new one.
            activity.bjModel.save();
            activity.finish();
        }
    }

    /**
     * Maps a view id to its view after the first successful lookup; views that were not found are
     * not stored.
     */
    public Map<Integer, View> viewCache = new LinkedHashMap<>();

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
        // the note.
        builder
                .setTitle("提示").
                setMessage("是否确定删除？").
                setNegativeButton("取消", null).
                setPositiveButton("确定", (dialog, index) -> onDeleteConfirmed(this, dialog, index));
        builder.show();
    }

    /**
     * The record is removed before the screen closes.
     */
    private static final void onDeleteConfirmed(AddBwlActivity activity, DialogInterface dialog, int index) {
        activity.setResult(RESULT_CANCELED);
        activity.bjModel.delete();
        activity.finish();
    }
}
