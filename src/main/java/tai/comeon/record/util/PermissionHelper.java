package tai.comeon.record.util;

import android.content.Context;
import android.content.pm.PackageManager;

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
     * FragmentActivity.
     */
    public static void requestPermission(Context context, Callback callback, String... permissions) {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                RequestFragment fragment = new RequestFragment();
                fragment.callback = callback;
                ((FragmentActivity) context).getSupportFragmentManager().beginTransaction().add(fragment, null).commitNow();
                fragment.requestPermissions(permissions, 1);
                return;
            }
        }
        callback.onGranted();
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
    }
}
