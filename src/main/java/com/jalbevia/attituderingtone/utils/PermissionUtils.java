package com.jalbevia.attituderingtone.utils;

import android.app.Activity;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

public class PermissionUtils {
    /**
     * method which checks whether the app has required permission  if not request again
     * @param activity the activity we are working on
     * @param requestId the request id which differentiates each request
     * @param permissions the permissions which we are about to check
     * @return true if all permissions are already granted
     */
    public static boolean requestPermission(Activity activity, int requestId, String... permissions) {
        // Stays true only if every permission is already granted. An empty permissions list
        // returns true with no request made.
        boolean permissionGranted = true;
        List<String> permList = new ArrayList<>();
        for (String permission : permissions) {
            boolean granted = ContextCompat.checkSelfPermission(activity, permission)
                    == PackageManager.PERMISSION_GRANTED;
            permissionGranted &= granted;
            if (!granted) {
                permList.add(permission);
            }

        }
        if (!permissionGranted) {
            // Asks only for the missing ones. The outcome arrives later in
            // onRequestPermissionsResult with requestId, so false means "asked", not "denied".
            ActivityCompat.requestPermissions(activity, permList.toArray(new String[permList.size()]),
                    requestId);

            return false;
        }
        return true;
    }

}
