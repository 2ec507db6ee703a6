/*
 * Opens the free settings screen by inflating activity_free_setting when it is created, with no
 * further logic.
 */
package com.FenroTix.io.activity.free;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.FenroTix.io.R;

public class FreeSettingActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_free_setting);
    }
}
