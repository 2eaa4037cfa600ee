/*
 * Shows a consent dialog until the user agrees, and records agreement as a flag in the "privacy"
 * preferences file. Only the agree button sets that flag, so after a refusal the next call shows
 * the dialog again. The two bracketed titles in the message are links that open PrivacyActivity
 * with type 0 for the policy and 1 for the agreement.
 */
package tai.comeon.record.view;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import tai.comeon.record.R;
import tai.comeon.record.activty.PrivacyActivity;

/**
 * Consent dialog of the first start. Once the user has agreed it is not shown again.
 */
public class PrivacyDialog {

    private static final String KEY_AGREED = "privacy_agreed";

    public interface PrivacyDialogCallback {
        void onAgree();

        void onDisagree();
    }

    /**
     * Returns true when the dialog is shown, false when consent was already given.
     */
    public static boolean show(Activity activity, PrivacyDialogCallback callback) {
        SharedPreferences prefs = activity.getSharedPreferences("privacy", Context.MODE_PRIVATE);
        // A missing flag reads as false, so a fresh install sees the dialog.
        if (prefs.getBoolean(KEY_AGREED, false)) {
            return false;
        }
        String policy = "《隐私政策》";
        String agreement = "《用户协议》";
        String text = "欢迎使用" + activity.getString(R.string.app_name) + "！请阅读并同意" + policy + "和" + agreement
                + "后开始使用。";
        SpannableString content = new SpannableString(text);
        link(activity, content, text.indexOf(policy), policy.length(), 0);
        link(activity, content, text.indexOf(agreement), agreement.length(), 1);
        TextView message = new TextView(activity);
        // 20 dp converted to pixels with the screen density.
        int padding = (int) (20 * activity.getResources().getDisplayMetrics().density);
        message.setPadding(padding, padding, padding, 0);
        message.setText(content);
        // Without LinkMovementMethod the TextView does not pass taps to its ClickableSpans.
        message.setMovementMethod(LinkMovementMethod.getInstance());
        // Not cancelable: back and outside taps do nothing, so the dialog ends only through one of
        // its two buttons.
        new AlertDialog.Builder(activity)
                .setTitle("隐私政策和用户协议")
                .setView(message)
                .setCancelable(false)
                .setPositiveButton("同意", (dialog, which) -> {
                    // The flag is written before onAgree runs; apply() saves to disk in the
                    // background, while reads in this process see it at once.
                    prefs.edit().putBoolean(KEY_AGREED, true).apply();
                    callback.onAgree();
                })
                .setNegativeButton("不同意", (dialog, which) -> callback.onDisagree())
                .show();
        return true;
    }

    private static void link(Activity activity, SpannableString content, int start, int length, int type) {
        content.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                PrivacyActivity.start(activity, type);
            }
        }, start, start + length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }
}
