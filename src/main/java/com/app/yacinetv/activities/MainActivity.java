/*
 * Home screen the splash ends on: the toolbar shows the app name without a back arrow, and the
 * settings button opens ActivitySettings.
 */
package com.app.yacinetv.activities;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.app.yacinetv.R;
import com.app.yacinetv.utils.Tools;

public class MainActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        Tools.setupToolbar(this, findViewById(R.id.toolbar), getString(R.string.app_name), false);

        findViewById(R.id.btn_settings).setOnClickListener(view -> {
            // The explicit intent carries no extras, so ActivitySettings builds itself from saved
            // preferences alone.
            startActivity(new Intent(getApplicationContext(), ActivitySettings.class));
        });
    }
}
