/*
 * Launches StartActivity as a user would and prints the class, title and visible texts of each
 * screen it reaches: the start screen and its consent dialog, the launcher, then the screen the
 * launcher opens. Accepting the consent and stepping the main looper move the app from one screen
 * to the next. texts gathers strings depth-first through collect.
 */
package tai.comeon.record;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.qmuiteam.qmui.qqface.QMUIQQFaceView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import tai.comeon.record.activty.StartActivity;

/**
 * The start (README, start.sh): launches the app from its launcher activity as a user would and
 * prints each screen it reaches. Run by name only; it is not one of the tests.
 */
public class StartApp extends AppTest {

    @Test
    public void start() {
        Activity screen = start(StartActivity.class);
        print(screen);
        AlertDialog consent = (AlertDialog) ShadowDialog.getLatestDialog();
        System.out.println("  dialog: " + texts(consent.getWindow().getDecorView()));
        consent.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        screen = follow(screen);
        print(screen);
        Activity launcher = screen;
        // the config request, then the splash's delay before the ad SDK starts
        for (int i = 0; i < 20 && shadowOf(launcher).peekNextStartedActivity() == null; i++) {
            shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(500));
            waitFor(() -> shadowOf(launcher).peekNextStartedActivity() != null);
        }
        screen = follow(launcher);
        print(screen);
    }

    private static void print(Activity activity) {
        View root = activity.getWindow().getDecorView();
        System.out.println("== " + activity.getClass().getSimpleName() + " (" + activity.getTitle() + ") ==");
        System.out.println("  texts: " + texts(root));
    }

    private static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        collect(view, out);
        return out;
    }

    private static void collect(View view, List<String> out) {
        // A view that is not VISIBLE, whether gone or invisible, is skipped along with all its
        // children.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        CharSequence text = view instanceof TextView ? ((TextView) view).getText()
                : view instanceof QMUIQQFaceView ? ((QMUIQQFaceView) view).getText() : null;
        // Empty texts are left out.
        if (text != null && text.length() > 0) {
            out.add(text.toString());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), out);
            }
        }
    }
}
