/*
 * Startup screen that shows its layout, copies the stored dept type into the stored user type,
 * opens MainActivity and finishes.
 */
package org.selvivik.gym.ui.common.login;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import com.sylevel.library.ui.old.OldBaseActivity;

import org.selvivik.gym.R;
import org.selvivik.gym.ui.index.MainActivity;
import org.selvivik.gym.utils.AppPreferences;
import org.selvivik.gym.utils.Constant;

public class InitActivity extends OldBaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_init);
        startMainActivity();
    }

    private void startMainActivity() {
        // Login saves both values from the same deptType; this copies the dept type into the user
        // type again before MainActivity starts.
        AppPreferences.saveUserType(this, AppPreferences.getDeptType(this));
        startActivity(new Intent(this, MainActivity.class));
        // Finishing removes this screen so back from MainActivity does not return to it.
        finish();
    }



    private void checkPermissions() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED
                    || ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 5);
            } else {
                Constant.phoneStateGranted = true;
                startMainActivity();
            }
        } else {
            Constant.phoneStateGranted = true;
            startMainActivity();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 5) {
            // Only the first result, READ_PHONE_STATE, decides phoneStateGranted. The app continues to
            // MainActivity whether it is granted or not.
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                Constant.phoneStateGranted = true;
            } else {
                Constant.phoneStateGranted = false;
            }
            startMainActivity();
        }
    }

    @Override
    public void initViews() {

    }

    @Override
    public void initMenu() {

    }
}
