/*
 * Robolectric tests for the garage tab (tab index 2) and its three editors for cars, maintenance
 * records and notes. Rows are seeded and checked in LitePal directly; each editor is opened either
 * empty for a new row or through edit() with an "id" extra for a stored one, and the tests check
 * that add, edit and delete each touch a single row. The car test also walks the all-files access
 * path with its settings page, switching access off and on through the MANAGE_EXTERNAL_STORAGE
 * app-op.
 */
package tai.comeon.record;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.AppOpsManager;
import android.app.DatePickerDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Process;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.litepal.LitePal;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import com.qmuiteam.qmui.widget.tab.QMUITabSegment;

import tai.comeon.record.activty.*;
import tai.comeon.record.entity.*;

public class GarageTest extends AppTest {

    /** All the text a view tree shows, joined. */
    static String texts(View v) {
        // Unlike FuelTest.texts, this walk also reads hidden views, and it does not look below a
        // TextView.
        if (v instanceof TextView) return ((TextView) v).getText() + "|";
        StringBuilder s = new StringBuilder();
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            s.append(texts(((ViewGroup) v).getChildAt(i)));
        }
        return s.toString();
    }

    static void set(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    static void refused(Activity a) {
        // A refused save shows a dialog asking for a picture and keeps the editor open.
        assertTrue(texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("请选择图片"));
        assertFalse(a.isFinishing());
    }

    /** Confirms the delete dialog the top bar's 删除 opens. */
    static void delete(Activity a) {
        click(a, R.id.topbar_right_btn);
        // The positive button confirms the delete; the editor must then be finishing.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertTrue(a.isFinishing());
    }

    static <T extends Activity> T edit(Class<T> cls, long id) {
        // The long "id" extra makes the editor load that stored row; without it the editor starts
        // empty.
        return start(cls, new Intent(RuntimeEnvironment.getApplication(), cls).putExtra("id", id));
    }

    /** Taps the picture while all-files access is off: its settings page is what opens. */
    static Intent settingsPage(Activity a) {
        click(a, R.id.imageView);
        // Reading the next started-for-result intent also takes it off the queue, so each call
        // sees only what the latest tap started.
        Intent settings = shadowOf(a).getNextStartedActivityForResult().intent;
        assertEquals(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION, settings.getAction());
        // The data is the app's own package URI: "package:" plus its package name.
        assertEquals("package:tai.comeon.record", settings.getDataString());
        return settings;
    }

    /** Answers the image picker that the activity has just opened with a new picture. */
    void picked(Activity a) throws Exception {
        File f = new File(a.getCacheDir(), "car.png");
        try (FileOutputStream out = new FileOutputStream(f)) {
            // A real 4 x 4 PNG, so the picked file can be read; the saved car's picture path must
            // later point to a file that exists.
            Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Intent asked = shadowOf(a).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, asked.getAction());
        // Answers with RESULT_OK and the file's URI, as a picker app would.
        shadowOf(a).receiveResult(asked, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(f)));
        idle();
    }

    @Test
    public void garageListsStoredRecordsAndOpensEditors() {
        ChekuModel car = new ChekuModel();
        car.setName("小白");
        car.save();
        // The controller is kept so that pause and resume can make the tab reload after a note is
        // saved.
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity m = main.get();
        ((QMUITabSegment) m.findViewById(R.id.tabs)).selectTab(2);
        idle();
        assertTrue(texts(m.findViewById(R.id.rvCar)).contains("小白"));
        assertTrue(texts(m.findViewById(R.id.rvBj)).contains("还没有笔记"));

        BjModel note = new BjModel();
        note.setContent("换轮胎");
        note.save();
        main.pause().resume();
        idle();
        assertTrue(texts(m.findViewById(R.id.rvBj)).contains("换轮胎"));

        ((ViewGroup) m.findViewById(R.id.rvCar)).getChildAt(0).performClick();
        idle();
        Intent next = shadowOf(m).getNextStartedActivity();
        assertEquals(EditCkActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(car.getId(), next.getLongExtra("id", 0));
        int[] adds = {R.id.tvAddCar, R.id.tvAddBy, R.id.tvAddBj, R.id.tvLoan};
        Class<?>[] opens = {EditCkActivity.class, AddbyActivity.class, AddBwlActivity.class, SyLoansActivity.class};
        for (int i = 0; i < 4; i++) {
            click(m, adds[i]);
            next = shadowOf(m).getNextStartedActivity();
            assertEquals(opens[i].getName(), next.getComponent().getClassName());
            // Each add button opens its editor with no id extra, that is, for a new row.
            assertFalse(next.hasExtra("id"));
        }
    }

    @Test
    public void carNeedsAnImageOnAddAndEditAndIsDeleted() throws Exception {
        ShadowEnvironment.addExternalDir("sdcard"); // a device always has one
        AppOpsManager appOps = RuntimeEnvironment.getApplication().getSystemService(AppOpsManager.class);
        int uid = Process.myUid();
        // Setting this app-op to MODE_ERRORED turns all-files access off for the app.
        shadowOf(appOps).setMode(AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE, uid, "tai.comeon.record", AppOpsManager.MODE_ERRORED);
        EditCkActivity a = start(EditCkActivity.class);
        set(a, R.id.secondValue, "小白");
        // back from the settings page with access still off: no picker, nothing saved
        shadowOf(a).receiveResult(settingsPage(a), Activity.RESULT_CANCELED, null);
        idle();
        assertNull(shadowOf(a).getNextStartedActivityForResult());
        click(a, R.id.saveButton);
        refused(a);
        // No picture, no row: the store is still empty.
        assertEquals(0, LitePal.count(ChekuModel.class));

        // turned on there, as the user would: back, the picker opens
        Intent settings = settingsPage(a);
        shadowOf(appOps).setMode(AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE, uid, "tai.comeon.record", AppOpsManager.MODE_ALLOWED);
        shadowOf(a).receiveResult(settings, Activity.RESULT_CANCELED, null);
        idle();
        picked(a);
        set(a, R.id.fourthValue, "100000");
        click(a, R.id.saveButton);
        assertTrue(a.isFinishing());
        ChekuModel car = LitePal.findFirst(ChekuModel.class);
        assertEquals("100000", car.getPrice());
        // The picture was copied to a file whose path the car row keeps.
        assertTrue(new File(car.getPic()).exists());

        a = edit(EditCkActivity.class, car.getId());
        assertEquals("小白", ((EditText) a.findViewById(R.id.secondValue)).getText().toString());
        ImageView image = a.findViewById(R.id.imageView);
        // the stored picture, not the layout's placeholder
        waitFor(() -> image.getDrawable() != null && shadowOf(image.getDrawable()).getCreatedFromResId() == -1);
        assertEquals(-1, shadowOf(image.getDrawable()).getCreatedFromResId());
        set(a, R.id.secondValue, "小黑");
        click(a, R.id.saveButton);
        assertTrue(a.isFinishing());
        // Editing updates the one stored row in place: still one car, renamed, with the same
        // picture path.
        assertEquals(1, LitePal.count(ChekuModel.class));
        assertEquals("小黑", LitePal.findFirst(ChekuModel.class).getName());
        assertEquals(car.getPic(), LitePal.findFirst(ChekuModel.class).getPic());

        delete(edit(EditCkActivity.class, car.getId()));
        assertEquals(0, LitePal.count(ChekuModel.class));
    }

    @Test
    public void maintenanceRecordIsAddedEditedAndDeleted() {
        AddbyActivity a = start(AddbyActivity.class);
        set(a, R.id.firstInput, "换机油");
        set(a, R.id.thirdInput, "300");
        click(a, R.id.secondInput);
        DatePickerDialog d = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // Month index 2 is March, so the date is saved as "2024-3-7".
        d.updateDate(2024, 2, 7);
        d.getButton(DatePickerDialog.BUTTON_POSITIVE).performClick();
        idle();
        click(a, R.id.saveText);
        ByjlModel by = LitePal.findFirst(ByjlModel.class);
        // The money is kept as the text that was typed.
        assertEquals("300", by.getMoney());
        assertEquals("2024-3-7", by.getTime());

        a = edit(AddbyActivity.class, by.getId());
        assertEquals("换机油", ((EditText) a.findViewById(R.id.firstInput)).getText().toString());
        set(a, R.id.thirdInput, "350");
        click(a, R.id.saveText);
        assertEquals(1, LitePal.count(ByjlModel.class));
        assertEquals("350", LitePal.findFirst(ByjlModel.class).getMoney());

        delete(edit(AddbyActivity.class, by.getId()));
        assertEquals(0, LitePal.count(ByjlModel.class));
    }

    @Test
    public void noteNeedsContentAndIsEditedAndDeleted() {
        AddBwlActivity a = start(AddBwlActivity.class);
        click(a, R.id.saveButton);
        // An empty note is refused with a toast and nothing is saved.
        assertEquals("内容不能为空", ShadowToast.getTextOfLatestToast());
        assertEquals(0, LitePal.count(BjModel.class));
        set(a, R.id.contentInput, "加油");
        click(a, R.id.saveButton);
        BjModel note = LitePal.findFirst(BjModel.class);
        // The time is filled in by the editor, not typed by the user.
        assertNotNull(note.getTime());

        a = edit(AddBwlActivity.class, note.getId());
        assertEquals("加油", ((EditText) a.findViewById(R.id.contentInput)).getText().toString());
        set(a, R.id.contentInput, "洗车");
        click(a, R.id.saveButton);
        assertEquals(1, LitePal.count(BjModel.class));
        assertEquals("洗车", LitePal.findFirst(BjModel.class).getContent());

        delete(edit(AddBwlActivity.class, note.getId()));
        assertEquals(0, LitePal.count(BjModel.class));
    }
}
