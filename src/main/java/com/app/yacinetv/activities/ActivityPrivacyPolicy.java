/*
 * Shows the privacy policy text saved in the "setting" preferences as HTML inside a WebView, under
 * a toolbar whose back arrow acts like the system back key.
 */
package com.app.yacinetv.activities;

import android.os.Bundle;
import android.webkit.WebView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.app.yacinetv.R;
import com.app.yacinetv.databases.prefs.SharedPref;
import com.app.yacinetv.utils.Tools;

public class ActivityPrivacyPolicy extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_privacy_policy);
        Toolbar toolbar = findViewById(R.id.toolbar);
        Tools.setupToolbar(this, toolbar, getString(R.string.title_privacy_policy), true);
        toolbar.setNavigationOnClickListener(view -> onBackPressed());

        WebView webView = findViewById(R.id.web_view);
        // The policy is read once, at creation, from whatever saveCredentials stored last, so a
        // screen that is already open does not update; before any save the page is empty.
        webView.loadData(new SharedPref(this).getPrivacyPolicy(), "text/html", "UTF-8");
    }
}
