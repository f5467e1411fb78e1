/*
 * Shows the settings screen and the current video player orientation (0 is portrait, 1 is
 * landscape, as read from SharedPref), and links buttons to the privacy policy, sharing, rating, a
 * more-apps link and an about dialog. onCreate creates the SharedPref before initComponent,
 * because the label and the click handlers read it. The player-mode dialog lists both orientations
 * in a RecyclerView. Pressing OK reads the choice from the static
 * Constant.selectedPlayerModePosition rather than from the adapter, then saves it and updates the
 * label.
 */
package com.app.yacinetv.activities;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewStub;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.app.yacinetv.R;
import com.app.yacinetv.adapters.AdapterViewType;
import com.app.yacinetv.databases.prefs.SharedPref;
import com.app.yacinetv.utils.Constant;
import com.app.yacinetv.utils.Tools;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.android.material.snackbar.Snackbar;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Objects;

public class ActivitySettings extends AppCompatActivity {

    /**
     * Created in onCreate before initComponent runs, since the label and the more-apps handler
     * read preferences through it.
     */
    SharedPref sharedPref;
    RelativeLayout parentView;
    TextView txt_current_player_mode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);

        sharedPref = new SharedPref(this);
        initComponent();
        setupToolbar();

    }

    public void setupToolbar() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        Tools.setupToolbar(this, toolbar, getString(R.string.title_nav_settings), true);
    }

    private void initComponent() {
        parentView = findViewById(R.id.parent_view);

        // The settings rows live in the stubbed layout, so the stub must be inflated before any of
        // the findViewById calls below can find the label or the buttons.
        ViewStub stub = findViewById(R.id.settings_view);
        stub.setLayoutResource(R.layout.include_settings);
        stub.inflate();

        txt_current_player_mode = findViewById(R.id.txt_current_player_mode);
        // A stored value other than 0 or 1 matches neither branch and leaves the label with
        // whatever text the layout gives it.
        if (sharedPref.getPlayerOrientation() == 0) {
            txt_current_player_mode.setText(getResources().getString(R.string.player_portrait));
        } else if (sharedPref.getPlayerOrientation() == 1) {
            txt_current_player_mode.setText(getResources().getString(R.string.player_landscape));
        }

        changePlayerMode();

        findViewById(R.id.btn_privacy_policy).setOnClickListener(view -> {
            startActivity(new Intent(getApplicationContext(), ActivityPrivacyPolicy.class));
        });

        findViewById(R.id.btn_share).setOnClickListener(view -> {
            Tools.shareApp(this);
        });

        findViewById(R.id.btn_rate).setOnClickListener(view -> {
            Tools.rateApp(this);
        });

        findViewById(R.id.btn_more).setOnClickListener(view -> {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            // The URL is whatever the splash screen last saved through saveCredentials; it is
            // parsed as it stands, with no check before the view intent starts.
            intent.setData(Uri.parse(sharedPref.getMoreAppsUrl()));
            startActivity(intent);
        });

        findViewById(R.id.btn_about).setOnClickListener(view -> {
            aboutDialog();
        });
    }

    private void changePlayerMode() {
        findViewById(R.id.btn_switch_player_mode).setOnClickListener(view -> {
            // Not cancelable, so the dialog closes only through OK or Cancel; Cancel discards any
            // selection made in the list.
            AlertDialog alertDialog = new MaterialAlertDialogBuilder(ActivitySettings.this).setView(R.layout.dialog_view_type).setCancelable(false)
                    .setPositiveButton(R.string.dialog_ok, (dialogInterface, i) -> {
                        // Writes only when the choice differs from the stored value. For example,
                        // stored 1 and selected 1 just dismisses, with no save and no Snackbar.
                        if (sharedPref.getPlayerOrientation() != Constant.selectedPlayerModePosition) {
                            sharedPref.updatePlayerOrientation(Constant.selectedPlayerModePosition);
                            if (Constant.selectedPlayerModePosition == 0) {
                                txt_current_player_mode.setText(getResources().getString(R.string.player_portrait));
                                Snackbar.make(parentView, "player mode changed to portrait", Snackbar.LENGTH_SHORT).show();
                            } else if (Constant.selectedPlayerModePosition == 1) {
                                txt_current_player_mode.setText(getResources().getString(R.string.player_landscape));
                                Snackbar.make(parentView, "player mode changed to landscape", Snackbar.LENGTH_SHORT).show();
                            }
                        }
                        dialogInterface.dismiss();
                    })
                    .setNegativeButton(R.string.dialog_cancel, (dialogInterface, i) -> {
                        dialogInterface.dismiss();
                    }).show();

            // These lookups go through the dialog and only work after show() has inflated its
            // custom view.
            TextView title = alertDialog.findViewById(R.id.dialog_title);
            title.setText(getString(R.string.title_setting_player));
            String[] items = new String[]{getString(R.string.player_portrait), getString(R.string.player_landscape)};

            RecyclerView recyclerView = alertDialog.findViewById(R.id.recycler_view_type);
            recyclerView.setLayoutManager(new LinearLayoutManager(this));
            // Starts empty and then receives the two labels, so adapter position 0 is portrait and
            // 1 is landscape, matching the stored orientation values.
            AdapterViewType adapterViewType = new AdapterViewType(this, new ArrayList<>());
            adapterViewType.setListData(Arrays.asList(items));
            recyclerView.setAdapter(adapterViewType);

            // preselect the saved player mode when the dialog opens
            recyclerView.postDelayed(() -> Objects.requireNonNull(recyclerView.findViewHolderForAdapterPosition(sharedPref.getPlayerOrientation())).itemView.performClick(), 0);
            // The list is revealed 250 ms later, after the zero-delay preselect click has had a
            // frame to run.
            Tools.postDelayed(() -> recyclerView.setVisibility(View.VISIBLE), 250);
        });
    }

    public void aboutDialog() {
        View view = LayoutInflater.from(this).inflate(R.layout.custom_dialog_about, null);

        MaterialAlertDialogBuilder alertDialogBuilder = new MaterialAlertDialogBuilder(this);

        TextView txtAppVersion = view.findViewById(R.id.txt_app_version);
        // The version text is a fixed literal appended to the label string, not read from the
        // package info.
        txtAppVersion.setText(getString(R.string.sub_about_app_version) + " 3.1.3");

        alertDialogBuilder.setView(view);
        alertDialogBuilder.setCancelable(false);
        alertDialogBuilder.setPositiveButton(R.string.option_ok, (dialog, i) -> dialog.dismiss());
        alertDialogBuilder.show();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The toolbar's up arrow arrives as android.R.id.home and is treated like the back button.
        if (id == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
