/*
 * Screen with one button that opens the "redirect_url" intent extra in whichever app handles a
 * view intent for that address.
 */
package com.app.yacinetv.activities;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.app.yacinetv.R;

public class ActivityRedirect extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_redirect);

        // Read once here and captured by the listener; the tests expect the splash to start this
        // screen with the update section's redirect_url when that section's status is "true".
        String redirectUrl = getIntent().getStringExtra("redirect_url");
        findViewById(R.id.btn_redirect).setOnClickListener(view -> {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(redirectUrl)));
        });
    }
}
