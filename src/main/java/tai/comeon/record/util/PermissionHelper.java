package tai.comeon.record.util;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.Settings;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

public class PermissionHelper {

    public interface Callback {
        void onGranted();
    }

    /**
     * Runs the callback at once when every permission is granted. Otherwise a headless fragment
     * asks for them and runs the callback only if all are granted. The context must be a
     * FragmentActivity. All-files access on Android 11 and later is not a runtime permission: its
     * settings page is opened instead, and the callback runs on return only if it is then on.
     */
    public static void requestPermission(Context context, Callback callback, String... permissions) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R && permissions.length == 1
                && "android.permission.MANAGE_EXTERNAL_STORAGE".equals(permissions[0])) {
            if (Environment.isExternalStorageManager()) {
                callback.onGranted();
                return;
            }
            attach(context, callback).startActivityForResult(new Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION,
                    Uri.parse("package:" + context.getPackageName())), 2);
            return;
        }
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                attach(context, callback).requestPermissions(permissions, 1);
                return;
            }
        }
        callback.onGranted();
    }

    private static RequestFragment attach(Context context, Callback callback) {
        RequestFragment fragment = new RequestFragment();
        fragment.callback = callback;
        ((FragmentActivity) context).getSupportFragmentManager().beginTransaction().add(fragment, null).commitNow();
        return fragment;
    }

    public static class RequestFragment extends Fragment {
        private Callback callback;

        @Override
        public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
            getParentFragmentManager().beginTransaction().remove(this).commit();
            for (int result : grantResults) {
                if (result != PackageManager.PERMISSION_GRANTED) {
                    return;
                }
            }
            // An empty answer means the request was cancelled; callback is null after a re-creation.
            if (grantResults.length > 0 && callback != null) {
                callback.onGranted();
            }
        }

        @Override
        public void onActivityResult(int requestCode, int resultCode, Intent data) {
            getParentFragmentManager().beginTransaction().remove(this).commit();
            if (Environment.isExternalStorageManager() && callback != null) {
                callback.onGranted();
            }
        }
    }
}
