/*
 * Base for the app's screens. On creation it takes the shared API service from the application
 * object and reads the session token, uid and service uid from Intent extras, so subclasses can
 * use them after calling super.onCreate. When the activity is destroyed it releases any view
 * binding a subclass stored in unbinder. It also offers a custom action bar with a title and a
 * back control that hides the keyboard and finishes the screen.
 */
package com.cyrevo.pointblank.companionapp.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import butterknife.Unbinder;

import com.cyrevo.PointBlank.CompanionApp.ph.R;
import com.cyrevo.pointblank.companionapp.ActivityUtils;
import com.cyrevo.pointblank.companionapp.model.PointBlankApiService;

public class BaseActivity extends AppCompatActivity {

    /**
     * Each of these stays null when the starting Intent lacks the extra;
     * LoginActivity.openMainScreen writes them under the same keys.
     */
    public String token;
    public String uid;
    public String serviceUid;

    /**
     * The same instance for every screen, created in PointBlankApplication.onCreate.
     */
    protected PointBlankApiService apiService;

    /**
     * Set by subclasses after binding their views; null if they never bind.
     */
    protected Unbinder unbinder;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        final PointBlankApplication application = (PointBlankApplication) getApplication();
        apiService = application.apiService;

        final Intent intent = getIntent();
        token = intent.getStringExtra("weirofkgbiervklcmw");
        uid = intent.getStringExtra("qewiorusklxcnvw");
        serviceUid = intent.getStringExtra("qproweklvmxkljerw");
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Screens that never bound views have no unbinder, so the null check skips them.
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    public void setActionBarTitle(String title) {

        final ActionBar actionBar = getSupportActionBar();
        // Returns without changes when the theme supplies no action bar.
        if (actionBar == null) {
            return;
        }

        // Any exception while building the bar is caught and ignored, so the bar may keep only the
        // display flags set up to that point.
        try {
            actionBar.setDisplayShowHomeEnabled(false);
            actionBar.setDisplayShowTitleEnabled(false);
            actionBar.setDisplayShowCustomEnabled(true);

            // actionbar style
            final LayoutInflater inflater = LayoutInflater.from(this);
            final View actionBarLayout = inflater.inflate(R.layout.layout_actionbar_back, null);

            // title
            final TextView titleTextView = actionBarLayout.findViewById(R.id.textView_actionBar_title);
            titleTextView.setText(title);
            titleTextView.setAllCaps(false);

            // back button
            final FrameLayout backContainer = actionBarLayout.findViewById(R.id.frameLayout_actionBar_leftContainer);
            // The back control hides the keyboard before finishing, so the keyboard does not stay
            // open over the previous screen.
            backContainer.setOnClickListener(view -> onBackClicked(view));

            actionBar.setCustomView(actionBarLayout);
        } catch (Exception e) {
            e.getMessage();
        }
    }

    private void onBackClicked(View view) {
        ActivityUtils.hideKeyboard(this);
        finish();
    }
}
