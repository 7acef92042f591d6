/*
 * On click, asks the system for external storage read and write permissions on behalf of the
 * permission screen.
 */
package app.listeners;

import android.view.View;

import androidx.core.app.ActivityCompat;

import com.dream.allvideodownload.statussaver.activity.Permission_Activity;

public final class PermissionRequestClickListener implements View.OnClickListener {
    public final Permission_Activity activity;

    public PermissionRequestClickListener(Permission_Activity permission_Activity) {
        this.activity = permission_Activity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        Permission_Activity permissionActivity = this.activity;
        // 120 is the request code. The result reaches Permission_Activity's
        // onRequestPermissionsResult with this code, so any check there must use the same value.
        ActivityCompat.requestPermissions(permissionActivity,
                new String[]{"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"},
                120);
    }
}
