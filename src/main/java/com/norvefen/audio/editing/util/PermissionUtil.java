/*
 * Sorts the requested permissions into held and missing, then takes exactly one of three paths:
 * call back, open the all-files access screen, or make one runtime request for whatever is
 * missing. Results of the screen or the request come back to the activity, not to the callback.
 */
package com.norvefen.audio.editing.util;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Environment;
import android.provider.Settings;

import androidx.core.app.ActivityCompat;

import java.util.ArrayList;
import java.util.List;

/**
 * Calls onGranted at once when every permission is held. Otherwise it asks: all-files access on
 * its system screen (request code 1025), the others through the runtime request.
 */
public class PermissionUtil {
    public interface PermissionCallback {
        void onGranted();
    }

    public static void request(Activity activity, PermissionCallback callback, String... permissions) {
        List<String> missing = new ArrayList<>();
        for (String permission : permissions) {
            // All-files access is read from Environment.isExternalStorageManager() instead of the
            // runtime permission check.
            boolean granted = Manifest.permission.MANAGE_EXTERNAL_STORAGE.equals(permission)
                    ? Environment.isExternalStorageManager()
                    : ActivityCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED;
            if (!granted) {
                missing.add(permission);
            }
        }
        if (missing.isEmpty()) {
            callback.onGranted();
        } else if (missing.contains(Manifest.permission.MANAGE_EXTERNAL_STORAGE)) {
            // Any other missing permissions are not asked for in this call, and onGranted is not
            // called here.
            activity.startActivityForResult(new Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION,
                    Uri.parse("package:" + activity.getPackageName())), 1025);
        } else {
            // onGranted is not called on this path either; only a later call that finds nothing
            // missing reaches it.
            ActivityCompat.requestPermissions(activity, missing.toArray(new String[0]), 1024);
        }
    }
}
