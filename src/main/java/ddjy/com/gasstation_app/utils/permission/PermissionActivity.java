/*
 * An Activity base that runs a CheckPermListener once the given runtime permissions are held.
 * checkPermission stores the listener, then either runs it at once or toasts the rationale string
 * resource and requests the permissions. onRequestPermissionsResult runs the stored listener only
 * for request code 100 and only when every result is a grant.
 */
package ddjy.com.gasstation_app.utils.permission;

import android.app.Activity;
import android.content.pm.PackageManager;

import ddjy.com.gasstation_app.utils.ToastUtil;

/**
 * 运行时权限: checkPermission runs the listener when the permissions are held, else asks for
 * them and runs it once they are granted.
 */
public class PermissionActivity extends Activity {
    private static final int REQUEST_PERMISSION = 100;
    private CheckPermListener listener;

    public interface CheckPermListener {
        void superPermission();
    }

    public void checkPermission(CheckPermListener listener, int rationaleString, String... permissions) {
        // Kept in a field because the grant arrives later, in onRequestPermissionsResult; a second
        // call replaces it.
        this.listener = listener;
        if (isGranted(permissions)) {
            listener.superPermission();
        } else {
            ToastUtil.showLong(this, getString(rationaleString));
            requestPermissions(permissions, REQUEST_PERMISSION);
        }
    }

    private boolean isGranted(String... permissions) {
        for (String permission : permissions) {
            if (checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode != REQUEST_PERMISSION || listener == null) return;
        for (int result : grantResults) {
            // One denial ends the flow silently: the listener does not run and nothing is shown.
            if (result != PackageManager.PERMISSION_GRANTED) return;
        }
        listener.superPermission();
    }
}
