/*
 * Drives the intro screen. It hands itself to a MaintenancePresenter, and the view callbacks
 * implemented here let that presenter show snackbars, the login button or the intro pager, or open
 * the main, login, registration or store screens. Each onResume starts a version-based maintenance
 * check, and each onPause cancels the presenter's requests. A message intent that carries
 * MessageType and MessageData is kept from onCreate or onNewIntent. It is then either forwarded to
 * the main screen or acted on here when the login button is shown. First-run state and a saved
 * login are stored in two separate SharedPreferences files.
 */
package com.cyrevo.pointblank.companionapp.view.intro;

import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.google.android.material.snackbar.Snackbar;
import com.cyrevo.PointBlank.CompanionApp.ph.R;
import com.cyrevo.pointblank.companionapp.ActivityUtils;
import com.cyrevo.pointblank.companionapp.contract.MaintenanceContract;
import com.cyrevo.pointblank.companionapp.model.SecurityHelper;
import com.cyrevo.pointblank.companionapp.model.data.MaintenanceData;
import com.cyrevo.pointblank.companionapp.model.data.MaintenanceInfo;
import com.cyrevo.pointblank.companionapp.presenter.MaintenancePresenter;
import com.cyrevo.pointblank.companionapp.view.BackPressHandler;
import com.cyrevo.pointblank.companionapp.view.BaseActivity;
import com.cyrevo.pointblank.companionapp.view.LoginActivity;
import com.cyrevo.pointblank.companionapp.view.PrimaryActivity;
import com.cyrevo.pointblank.companionapp.view.regist.RegistrationContainerActivity;

public class IntroActivity extends BaseActivity implements MaintenanceContract.MaintenanceView {
    /**
     * Used as the request code by both openLoginScreen and openRegistration when they start an
     * activity for a result.
     */
    private final int loginRequestCode;
    /**
     * Serves as both the SharedPreferences file name and the boolean key inside that file, which
     * records whether the intro pager has already been shown.
     */
    private final String firstRunPrefName;

    /**
     * Created in onCreate with this activity as its view. It must exist before onResume calls
     * startMaintenanceCheck, and onPause cancels its requests.
     */
    private MaintenanceContract.MaintenancePresenter presenter;

    @BindView(R.id.frameLayout_intro_mainContainer)
    FrameLayout mainContainer;                  // Main Container
    @BindView(R.id.linearLayout_intro_buttonContainer)
    LinearLayout buttonContainer;               // Button Container

    @BindView(R.id.imageView_intro_titleLogo)
    ImageView imageViewTitleLogo;               // Logo Title Image view
    @BindView(R.id.imageView_intro_character)
    ImageView imageViewCharacter;               // Mascot Character Image view
    @BindView(R.id.imageView_intro_backGround)
    ImageView imageViewBackGround;              // Background Image view
    @BindView(R.id.viewPager_intro_introduce)
    ViewPager introduceViewPager;               // 인트로 설명 View Pager

    @BindView(R.id.button_intro_login)
    Button buttonLogin;                         // Login Button
    @BindView(R.id.button_intro_createAccount)
    Button buttonCreateAccount;                 // Create Account Button

    @BindView(R.id.progressBar_introActivity_loading)
    ProgressBar loadingProgressBar;             // loading

    private BackPressHandler backPressHandler;         // Back Press Handler

    /**
     * Holds the intent whose message extras are still to be acted on. onCreate stores one only
     * when both extras are present, while onNewIntent stores any intent it receives.
     */
    private Intent messageIntent = null;

    public IntroActivity() {
        loginRequestCode = 1121;
        firstRunPrefName = "isFirst";
    }

    /**
     * Assigned only on the first-run branch of showIntroOrLogin, so it stays null on every later
     * launch.
     */
    public IntroPagerAdapter pagerAdapter;

    /**
     * Defers to super when the back stack has entries; otherwise the BackPressHandler decides.
     */
    @Override public void onBackPressed() {
        final FragmentManager fm = getSupportFragmentManager();
        if (fm.getBackStackEntryCount() > 0) {
            super.onBackPressed();
        } else {
            this.backPressHandler.handleBackPress();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_intro);
        // Binding has to follow setContentView so the @BindView fields can resolve. The returned
        // unbinder goes into the field inherited from BaseActivity.
        this.unbinder = ButterKnife.bind(IntroActivity.this);

        this.backPressHandler = new BackPressHandler(this);
        // apiService is inherited from BaseActivity. The presenter receives this activity as the
        // MaintenanceView it reports back to.
        this.presenter = new MaintenancePresenter(apiService, this);

        ActivityUtils.applyImmersiveMode(this);

        // Character ImageView
        Glide.with(this).load(R.drawable.intro_character)
                .into(imageViewCharacter);

        // Neither button handler reads the view. Both defer to the presenter, which decides the
        // next screen.
        buttonLogin.setOnClickListener(view -> onLoginClicked(view));
        buttonCreateAccount.setOnClickListener(this::onCreateAccountClicked);

        findViewById(R.id.textView_intro_buildConfigInfo);

        // A plain launch without both message extras leaves messageIntent null, so later steps see
        // no pending message.
        final Intent messageIntent = getIntent();
        if (messageIntent != null) {
            String messageType = messageIntent.getStringExtra("MessageType");
            String messageData = messageIntent.getStringExtra("MessageData");
            if (messageType != null && messageData != null) {
                this.messageIntent = messageIntent;
            }
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        String messageType = intent.getStringExtra("MessageType");
        String messageData = intent.getStringExtra("MessageData");
        final String totalData = messageType + messageData;
        // Unlike onCreate, this stores the intent without checking its extras. handleMessageIntent
        // ignores it when either extra is null, while openMainScreen forwards whatever values it
        // holds, nulls included.
        this.messageIntent = intent;
    }

    /**
     * Acts only when both extras exist and the type compares equal to "1". Messages of any other
     * type stay stored for openMainScreen. The only callers are the two showIntroOrLogin paths
     * that show the login button.
     */
    private void handleMessageIntent() {
        if (messageIntent != null) {
            String messageType = messageIntent.getStringExtra("MessageType");
            String messageData = messageIntent.getStringExtra("MessageData");

            if (messageType != null && messageData != null) {
                if (messageType.compareTo("1") == 0) {
                    //Open Web url
                    messageIntent = null;
                    if (isWebUrl(messageData)) {
                        ActivityUtils.openUrl(this, messageData);
                    }
                }
            }
        }
    }

    private static boolean isWebUrl(String url) {
        final Uri uri = Uri.parse(url.trim());
        final String scheme = uri.getScheme();
        return ("http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme))
                && uri.getHost() != null && !uri.getHost().isEmpty();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pairs with onResume: the check is cancelled on every pause and started again on every
        // resume, so returning to the foreground always re-runs it.
        this.presenter.cancelRequests();
    }

    @Override
    public void onResume() {
        super.onResume();
        startMaintenanceCheck();
    }

    private void showSnackbarMessage(String contents) {
        // The snackbar is anchored to mainContainer. Its text view is allowed up to 8 lines so
        // longer server-supplied messages can show in full.
        final Snackbar snackbar = Snackbar.make(mainContainer, contents, Snackbar.LENGTH_LONG);
        final TextView snackbarTextView = snackbar.getView().findViewById(R.id.snackbar_text);
        snackbarTextView.setMaxLines(8);

        // The OK action only dismisses the snackbar. Otherwise it disappears after the long
        // duration.
        snackbar.setAction(R.string.intro_snackbar_ok, view -> dismissSnackbar(snackbar, view));

        snackbar.show();
    }

    private static void dismissSnackbar(Snackbar snackbar, View view) {
        snackbar.dismiss();
    }

    @Override
    public final void openMainScreen(Intent intent) {
        // Reads the three session extras under their keys as they stand and copies them unchanged
        // into the PrimaryActivity intent. An absent extra is passed on as null.
        String uid = intent.getStringExtra("qewiorusklxcnvw");
        String token = intent.getStringExtra("weirofkgbiervklcmw");
        String serviceUid = intent.getStringExtra("qproweklvmxkljerw");

        final Intent mainIntent = new Intent(this, PrimaryActivity.class);
        // NEW_TASK combined with CLEAR_TASK makes PrimaryActivity the root of a fresh task, so
        // pressing back there cannot return to this screen.
        mainIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP
                | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        mainIntent.putExtra("qewiorusklxcnvw", uid);
        mainIntent.putExtra("weirofkgbiervklcmw", token);
        mainIntent.putExtra("qproweklvmxkljerw", serviceUid);

        // Any pending message travels on to the main screen and is not handled here.
        if (messageIntent != null) {
            String messageType = messageIntent.getStringExtra("MessageType");
            String messageData = messageIntent.getStringExtra("MessageData");
            mainIntent.putExtra("MessageType", messageType);
            mainIntent.putExtra("MessageData", messageData);
        }

        startActivity(mainIntent);
        finish();
        // Placed right after startActivity and finish so the fade applies to this switch of
        // screens.
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }

    @Override
    public final void openLoginScreen(MaintenanceData data) {
        startActivityForResult(new Intent(this, LoginActivity.class), loginRequestCode);
    }

    @Override
    public final void showMaintenanceInfo(MaintenanceInfo info) {
        String message;
        // Falls back to the localized maintenance text when info is null or its contents are null
        // or empty.
        if (info != null && info.getContents() != null && !info.getContents().isEmpty()) {
            message = info.getContents();
        } else {
            message = getString(R.string.intro_snackbar_maintenance_contents);
        }

        showSnackbarMessage(message);
    }

    @Override
    public final void showJoinUnavailable(MaintenanceInfo info) {
        String message;
        // Uses the same fallback rule as showMaintenanceInfo, but with the cannot-create-account
        // text.
        if (info != null && info.getContents() != null && !info.getContents().isEmpty()) {
            message = info.getContents();
        } else {
            message = getString(R.string.intro_snackbar_cantCreateAccount_contents);
        }

        showSnackbarMessage(message);
    }

    @Override
    public final void setLoadingVisibility(int visibility) {
        // The binding's unbind sets this field to null, so the check guards calls made after
        // unbinding.
        if (loadingProgressBar != null) {
            try {
                loadingProgressBar.setVisibility(visibility);
            } catch (Exception e) {
                final String exMessage = e.getMessage();
            }
        }
    }

    @Override
    public final void startMaintenanceCheck() {
        // The presenter call needs the installed versionName. A failed lookup or a null/empty
        // version goes straight to the local flow in showIntroOrLogin.
        PackageInfo packageInfo = null;
        try {
            // Flag 0 asks for no extra package details, because only versionName is read.
            packageInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        if (packageInfo != null) {
            String versionName = packageInfo.versionName;
            if (versionName == null || versionName.isEmpty()) {
                showIntroOrLogin();
            } else {
                this.presenter.requestMaintenanceInfo("1", packageInfo.versionName);
            }
        } else {
            showIntroOrLogin();
        }
    }

    @Override
    public final void showIntroOrLogin() {
        // 첫 실행인지 체크

        final SharedPreferences sharedPreferences
                = getSharedPreferences(firstRunPrefName, MODE_PRIVATE);

        // Default true makes a missing key count as a first run. The flag is written as false
        // before the pager appears, so the pager shows only while the stored flag is absent or
        // true.
        if (sharedPreferences.getBoolean(firstRunPrefName, true)) {
            // 처음 실행한 경우
            final SharedPreferences.Editor firstRunPrefEditor = sharedPreferences.edit();

            // 처음 실행 정보 변경
            firstRunPrefEditor.putBoolean(firstRunPrefName, false);
            firstRunPrefEditor.apply();

            // Intro Pager 띄우기
            introduceViewPager.setVisibility(View.VISIBLE);

            // 인트로 viewPager 연결
            pagerAdapter = new IntroPagerAdapter(getSupportFragmentManager());
            // Only this branch attaches an adapter. No login check or message handling happens on
            // a first run.
            introduceViewPager.setAdapter(pagerAdapter);
        } else {
            // Holds the saved-login data, and clearSavedLogin resets the same file and keys.
            final SharedPreferences sharedPreferencesLogin
                    = getSharedPreferences("ruigeiwerndiobnirko", MODE_PRIVATE);

            // This boolean key gates auto-login. When it is false or missing, the login button is
            // shown and any pending message is handled.
            if (sharedPreferencesLogin.getBoolean("weuytoenuruvowierutnuew", false)) {
                String username = sharedPreferencesLogin.getString("werouirjvnkeuirwhusdhfyy", "");
                String password = sharedPreferencesLogin.getString("weuertryesdfqrqttyurwu", "");

                String decodePassword = null;

                // Any exception during decoding leaves decodePassword null, and that falls through
                // to showing the login button.
                try {
                    final SecurityHelper securityHelper = new SecurityHelper();
                    decodePassword = securityHelper.aesPasswordDecode(password);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // Auto-login happens only with both a non-empty username and a non-empty decoded
                // password. On this path messageIntent is not handled here.
                if (decodePassword != null &&
                        !decodePassword.isEmpty() &&
                        username != null &&
                        !username.isEmpty()) {
                    this.presenter.requestLogin(username, decodePassword);
                } else {
                    showLoginButton();
                    handleMessageIntent();
                }
            } else {
                showLoginButton();
                handleMessageIntent();
            }
        }
    }

    @Override
    public final void clearSavedLogin() {
        final SharedPreferences sharedPreferencesLogin
                = getSharedPreferences("ruigeiwerndiobnirko", MODE_PRIVATE);

        final SharedPreferences.Editor editor = sharedPreferencesLogin.edit();
        // Clears the flag and removes both stored values, so the next showIntroOrLogin goes to the
        // login button.
        editor.putBoolean("weuytoenuruvowierutnuew", false);
        editor.remove("werouirjvnkeuirwhusdhfyy");
        editor.remove("weuertryesdfqrqttyurwu");
        editor.apply();
    }

    @Override
    public final void openRegistration() {
        final Intent intent = new Intent(this, RegistrationContainerActivity.class);
        // Registration reuses the same request code as the login screen.
        startActivityForResult(intent, loginRequestCode);
    }

    @Override
    public final void openPlayStore() {
        ActivityUtils.openPlayStore(this, getPackageName());
    }

    @Override
    public final void showServerError() {
        showSnackbarMessage(getString(R.string.intro_snackbar_error));
    }

    @Override
    public final void showLoginButton() {
        buttonLogin.setVisibility(View.VISIBLE);
        buttonLogin.setEnabled(true);
    }


    private void onLoginClicked(View view) {
        this.presenter.openLogin();
    }

    private void onCreateAccountClicked(View view) {
        this.presenter.createAccount();
    }
}
