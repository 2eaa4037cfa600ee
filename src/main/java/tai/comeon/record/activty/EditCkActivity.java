/*
 * Creates or edits one car record (ChekuModel). Without an "id" extra it starts from a fresh
 * model. With one, it loads the stored car through LitePal, fills in the name, date, price and
 * picture, and adds a delete button. A picture is chosen through a media picker launcher
 * registered in initViews, after a storage permission request. The date comes from a
 * DatePickerDialog. Saving needs a picture; it copies the fields into carModel and calls
 * saveOrUpdate. The click handlers share carModel and imagePath.
 */
package tai.comeon.record.activty;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.Context;
import android.icu.util.Calendar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;

import com.bumptech.glide.Glide;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView2;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.quexin.pickmedialib.MediaModel;
import com.quexin.pickmedialib.PickerMediaContract;
import com.quexin.pickmedialib.PickerMediaParameter;
import com.quexin.pickmedialib.PickerMediaResult;

import kotlin.Pair;
import kotlin.TuplesKt;

import java.util.LinkedHashMap;
import java.util.Map;

import org.jetbrains.anko.internals.AnkoInternals;
import org.litepal.LitePal;

import tai.comeon.record.R;
import tai.comeon.record.ViewIds;
import tai.comeon.record.ad.AdActivity;
import tai.comeon.record.entity.ChekuModel;
import tai.comeon.record.util.PermissionHelper;

public final class EditCkActivity extends AdActivity {

    /**
     * The one shared launcher; its constructor is private, so callers use start or startWithId.
     */
    public static final Launcher LAUNCHER = new EditCkActivity.Launcher();

    public Map<Integer, View> viewCache = new LinkedHashMap<>();

    /**
     * A new model for creation; in edit mode initViews replaces it with the loaded row, so saving
     * updates that row.
     */
    private ChekuModel carModel = new ChekuModel();
    /**
     * -1 when creating; set to the extra's id when editing.
     */
    private long carId = -1L;
    /**
     * A loaded car fills it with its stored picture, so editing keeps it unless a new one is
     * picked.
     */
    private String imagePath = "";
    /**
     * Stays null until initViews registers it; launchImagePicker checks for null before using it.
     */
    private ActivityResultLauncher<PickerMediaParameter> pickMediaLauncher;

    public static final class Launcher {
        private Launcher() {
        }

        /**
         * Opens the editor for a new car.
         * @param context Context, nothing happens when it is null
         */
        public final void start(Context context) {
            if (context == null) return;
            AnkoInternals.internalStartActivity(context, EditCkActivity.class, new Pair[0]);
        }

        /**
         * Opens the editor for an existing car.
         * @param context Context, nothing happens when it is null
         * @param id Long. unique id for the car
         */
        public final void startWithId(Context context, long id) {
            if (context == null) return;
            // Puts the id in as a long under "id", which initViews checks with hasExtra and reads
            // with getLongExtra.
            AnkoInternals.internalStartActivity(context, EditCkActivity.class, new Pair[]{TuplesKt.to("id", id)});
        }
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_edit_ck;
    }

    @Override
    protected void initViews() {
        ((QMUITopBarLayout) getCachedView(ViewIds.topBar)).setTitle("我的爱车");
        ((QMUITopBarLayout) getCachedView(ViewIds.topBar)).addLeftBackImageButton().setOnClickListener((view)-> onBackClick(this, view));
        // Edit mode is chosen by whether the extra exists, not by its value.
        if (this.getIntent().hasExtra("id")) {
            long id = this.getIntent().getLongExtra("id", 0L);
            carId = id;
            // The id must name a stored car: the lines below read from the found model directly.
            this.carModel = LitePal.find(ChekuModel.class, id);
            ((EditText) getCachedView(ViewIds.secondValue)).setText(carModel.getName());
            ((TextView) getCachedView(ViewIds.thirdValue)).setText(carModel.getTime());
            ((EditText) getCachedView(ViewIds.fourthValue)).setText(carModel.getPrice());
            imagePath = carModel.getPic();
            Glide.with(mContext).load(imagePath).into((QMUIRadiusImageView2) getCachedView(ViewIds.imageView));
            ((QMUITopBarLayout) getCachedView(ViewIds.topBar)).addRightTextButton("删除", R.id.topbar_right_btn).setOnClickListener((view)-> onDeleteClick(this, view));
        }

        ((QMUIRadiusImageView2) getCachedView(ViewIds.imageView)).setOnClickListener((view)-> onPickImageClick(this, view));
        ((TextView) getCachedView(ViewIds.thirdValue)).setOnClickListener((view)-> onDateClick(this, view));
        // registerForActivityResult has to run before the activity reaches STARTED, so it is
        // registered during setup and not in the click handler.
        pickMediaLauncher = this.registerForActivityResult(new PickerMediaContract(), (input)-> onImagePicked(this, input));

        ((TextView) getCachedView(ViewIds.saveButton)).setOnClickListener((view)-> onSaveClick(this, view));
        showAdsWithInterval((ViewGroup) this.findViewById(R.id.bannerView), (ViewGroup)this.findViewById(R.id.bannerView2));
    }

    private static final void onBackClick(EditCkActivity activity, View v) {
        activity.finish();
    }

    private static final void onDeleteClick(EditCkActivity activity, View v) {
        activity.showDeleteDialog();
    }

    private static final void onPickImageClick(EditCkActivity activity, View v) {
        // launchImagePicker runs as the callback of the permission request, so the picker opens
        // only through that request.
        PermissionHelper.requestPermission(activity.mContext, ()-> launchImagePicker(activity), "android.permission.MANAGE_EXTERNAL_STORAGE");
    }

    private static final void launchImagePicker(EditCkActivity activity) {
        ActivityResultLauncher<PickerMediaParameter> launcher = activity.pickMediaLauncher;
        if (launcher != null) {
            PickerMediaParameter parameter = new PickerMediaParameter();
            // Limits the picker to pictures. Request code 1 is the value onImagePicked checks for.
            parameter.picture();
            parameter.requestCode(1);
            launcher.launch(parameter);
        }
    }

    private static final void onDateClick(EditCkActivity activity, View v) {
        // The dialog opens on today's date.
        Calendar calendar = Calendar.getInstance();
        DatePickerDialog datePickerDialog = new DatePickerDialog(activity, (
                (view, year, month, dayOfMonth) -> {
                    onDateSet(activity, view, year, month, dayOfMonth);
                }), calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
        datePickerDialog.show();
    }

    private static final void onDateSet(EditCkActivity activity, DatePicker d, int year, int month, int dayOfMonth) {
        TextView timeText = (TextView) activity.getCachedView(ViewIds.thirdValue);
        // The picker's month is zero-based.
        timeText.setText(year + "-" + (month + 1) + "-" + dayOfMonth);
    }

    private static final void onImagePicked(EditCkActivity activity, PickerMediaResult it) {
        // Ignores cancelled picks and results for other request codes. Only the first picked item
        // is used.
        if (it.isPicked() && it.getRequestCode() == 1) {
            String path = ((MediaModel)it.getResultData().get(0)).getPath();
            activity.imagePath = path;
            Glide.with(activity.mContext).load(activity.imagePath).into((QMUIRadiusImageView2) activity.getCachedView(ViewIds.imageView));
        }
    }

    private static final void onSaveClick(EditCkActivity activity, View v) {
        // A null or empty path blocks the save. The error tip is anchored to the name field.
        boolean hasImage = activity.imagePath != null && activity.imagePath.length() > 0;
        if (!hasImage) {
            activity.showErrorTip((EditText) activity.getCachedView(ViewIds.secondValue), "请选择图片");
        } else {
            // The date is saved as the text onDateSet wrote, year-month-day without zero padding.
            activity.carModel.setTime(((TextView) activity.getCachedView(ViewIds.thirdValue)).getText().toString());
            activity.carModel.setName(((EditText) activity.getCachedView(ViewIds.secondValue)).getText().toString());
            // The price is stored as the entered text and is not parsed.
            activity.carModel.setPrice(((EditText) activity.getCachedView(ViewIds.fourthValue)).getText().toString());
            activity.carModel.setPic(activity.imagePath);
            // Inserts a fresh model, or updates the row loaded in edit mode.
            activity.carModel.saveOrUpdate();
            activity.finish();
        }
    }

    /**
     * Confirming sets RESULT_CANCELED, deletes the model, then closes.
     */
    public void showDeleteDialog() {
        final AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("提示")
                .setMessage("是否确定删除？")
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", (dialog, which) -> {
                    setResult(RESULT_CANCELED);
                    // The delete button that opens this dialog exists only in edit mode, so from
                    // there the model removed is the loaded row.
                    carModel.delete();
                    finish();
                });

        builder.show();
    }

    // Looks a view up once and keeps it for later calls.
    public View getCachedView(int id) {
        View view;
        view = this.viewCache.get(id);
        // Only found views are cached, so an id that is not in the layout is searched for again on
        // every call and returns null.
        if (view == null) {
            view = this.findViewById(id);
            if (view != null) {
                this.viewCache.put(id, view);
            }
        }
        return view;
    }
}
