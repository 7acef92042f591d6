/*
 * Keeps the user on this screen until both external-storage read and write permissions are held,
 * then opens MainActivity. onCreate inflates the layout and has init hand the button's clicks to a
 * listener built with this activity. startApp opens MainActivity when access is already there, and
 * otherwise shows the system prompt. The prompt's answer comes back through
 * onRequestPermissionsResult, which can call startApp again.
 */
package com.dream.allvideodownload.statussaver.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.widget.TextView;

import com.dream.allvideodownload.statussaver.R;

import androidx.appcompat.app.AppCompatActivity;

import app.listeners.PermissionRequestClickListener;

public class Permission_Activity extends AppCompatActivity {
    /**
     * Request code passed with the permission prompt; onRequestPermissionsResult matches it to
     * decide whether to retry startApp.
     */
    private static final int PERMISSIONS_REQUEST = 100;
    public TextView allowbtn;


    private void startApp() {
        // Below API 23 (M) permissions are granted at install, so the check is skipped; from M on,
        // both permissions must already be granted.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M
                || (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
                && checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED)) {
            startActivity(new Intent(this, MainActivity.class));
            // finish drops this screen from the back stack, so Back from MainActivity does not
            // return here.
            finish();
        } else {
            // Asks for both permissions at once; the answer arrives in onRequestPermissionsResult
            // with PERMISSIONS_REQUEST.
            requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, PERMISSIONS_REQUEST);
        }
    }

    public void init() {
        this.allowbtn = findViewById(R.id.btn_check);
        this.allowbtn.setOnClickListener(new PermissionRequestClickListener(this));
    }

    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_permission);
        // init must follow setContentView, because findViewById finds nothing before the layout is
        // set.
        init();
    }

    /**
     * Request code 120 re-enters startApp. The repeated request (PERMISSIONS_REQUEST) re-enters it
     * only when both were granted, so a denial does not ask again at once. Any other code is
     * handled by the superclass alone.
     */
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 120 || (requestCode == PERMISSIONS_REQUEST && grantResults.length == 2
                && grantResults[0] == PackageManager.PERMISSION_GRANTED && grantResults[1] == PackageManager.PERMISSION_GRANTED)) {
            startApp();
        }
    }
}
