/*
 * Drives the intro screen as the view side of a maintenance presenter. Each onResume reads the
 * installed version name and asks the presenter for maintenance info. The override methods are
 * what the presenter can call back to show snackbars, the first-run pager or the login button, or
 * to hand off to login or the main screen. A message carried by the launching or a newer Intent is
 * held in messageIntent until it is opened as a URL or copied onto the main-screen Intent.
 * First-run and saved-login values live in two private SharedPreferences files, and pending
 * requests are cancelled in onPause.
 */
package com.cyrevo.pointblank.companionapp

import android.content.Context
import android.content.Intent
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView

import androidx.viewpager.widget.ViewPager

import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.google.android.material.snackbar.Snackbar
import com.cyrevo.PointBlank.CompanionApp.ph.R
import com.cyrevo.pointblank.companionapp.contract.MaintenanceContract
import com.cyrevo.pointblank.companionapp.model.SecurityHelper
import com.cyrevo.pointblank.companionapp.model.data.MaintenanceData
import com.cyrevo.pointblank.companionapp.model.data.MaintenanceInfo
import com.cyrevo.pointblank.companionapp.presenter.MaintenancePresenter
import com.cyrevo.pointblank.companionapp.view.BackPressHandler
import com.cyrevo.pointblank.companionapp.view.BaseActivity
import com.cyrevo.pointblank.companionapp.view.LoginActivity

class IntroPhActivity : BaseActivity(), MaintenanceContract.MaintenanceView {
    /**
     * Created in onCreate and consulted only when the fragment back stack is empty.
     */
    private var backPressHandler: BackPressHandler ? = null

    lateinit var viewPager: ViewPager

    private var pagerAdapter: MainPagerAdapter? = null

    private var presenter: MaintenanceContract.MaintenancePresenter? = null

    /**
     * Set in onCreate only when both MessageType and MessageData extras exist, but onNewIntent
     * stores any Intent. Only showPendingMessage clears it, and only after opening a URL.
     */
    private var messageIntent: Intent? = null

    /**
     * Shows a long-duration snackbar on the main container with an OK action that dismisses it.
     */
    private fun showSnackbar(message: String) {
        val layout: FrameLayout = findViewById(R.id.frameLayout_introPh_mainContainer)
        val snackbar: Snackbar = Snackbar.make(layout, message, Snackbar.LENGTH_LONG)
        val snackbarTextView = snackbar.view.findViewById<TextView>(R.id.snackbar_text)
        // Up to 8 lines are allowed so long server-provided contents wrap instead of being cut
        // short.
        snackbarTextView?.maxLines = 8
        snackbar.setAction(R.string.intro_snackbar_ok) {
            snackbar.dismiss()
        }
        snackbar.show()
    }

    /**
     * Acts only on MessageType "1" with non-null data, opening the data as a URL. Any other type
     * stays pending.
     */
    private fun showPendingMessage() {
        if(messageIntent != null) {
            val messageType = messageIntent?.getStringExtra("MessageType")
            val messageData = messageIntent?.getStringExtra("MessageData")
            if("1" == messageType && messageData != null) {
                // Cleared before opening so a later call to this method does not open the same URL
                // twice.
                messageIntent = null
                ActivityUtils.openUrl(this, messageData)
            }
        }
    }

    private fun openTeaserPage() {
        ActivityUtils.openUrl(this, "https://game.example/teaser/index")
    }

    /**
     * Copies the four account extras under the same keys onto an Intent for PrimaryPhActivity. The
     * int extra defaults to 0 when absent.
     */
    override fun openMainScreen(accountIntent: Intent) {
        val uid = accountIntent.getStringExtra("qewiorusklxcnvw")
        val token = accountIntent.getStringExtra("weirofkgbiervklcmw")
        val serviceUid = accountIntent.getStringExtra("qproweklvmxkljerw")
        val ddayCount = accountIntent.getIntExtra("qioeuerindjbhhs", 0)

        val mainIntent = Intent(this, PrimaryPhActivity::class.java)
        // These flags start PrimaryPhActivity in a cleared task, so this screen is not left
        // underneath it.
        mainIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        mainIntent.putExtra("qewiorusklxcnvw", uid)
        mainIntent.putExtra("weirofkgbiervklcmw", token)
        mainIntent.putExtra("qproweklvmxkljerw", serviceUid)
        mainIntent.putExtra("qioeuerindjbhhs", ddayCount)
        // A pending message is forwarded as-is so the main screen receives it. It is not cleared
        // here because this activity finishes right after.
        if(messageIntent != null) {
            val messageType = messageIntent?.getStringExtra("MessageType")
            val messageData = messageIntent?.getStringExtra("MessageData")
            mainIntent.putExtra("MessageType", messageType)
            mainIntent.putExtra("MessageData", messageData)
        }

        startActivity(mainIntent)
        finish()
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
    }

    override fun openLoginScreen(maintenance: MaintenanceData?) {
        val intent = Intent(this, LoginActivity::class.java)

        // Launches LoginActivity for a result under request code 1121.
        this.startActivityForResult(intent, 1121)
    }

    override fun showMaintenanceInfo(maintenanceInfo: MaintenanceInfo?) {
        // Falls back to the string resource in three cases: the info is null, contents is null, or
        // contents is empty. For example, contents "" hits ifEmpty, while null hits the elvis.
        val content: String = maintenanceInfo?.contents?.ifEmpty {
            getString(R.string.intro_snackbar_maintenance_contents)
        } ?: getString(R.string.intro_snackbar_maintenance_contents)
        showSnackbar(content)
    }

    override fun showJoinUnavailable(maintenanceInfo: MaintenanceInfo?) {
        // Same fallback rule as showMaintenanceInfo, with the account-creation text as the
        // default.
        val content: String = maintenanceInfo?.contents?.ifEmpty {
            getString(R.string.intro_snackbar_cantCreateAccount_contents)
        } ?: getString(R.string.intro_snackbar_cantCreateAccount_contents)
        showSnackbar(content)
    }

    override fun setLoadingVisibility(visibility: Int) {
        val loadingProgress: ProgressBar = findViewById(R.id.progressBar_introPh_loading)
        // The value is passed straight through, so callers give a View constant such as
        // View.VISIBLE or View.GONE.
        loadingProgress.visibility = visibility
    }

    override fun startMaintenanceCheck() {
        // Looks up this app's own PackageInfo, and a lookup failure becomes null.
        val packageVersionInfo: PackageInfo? = try {
            packageManager.getPackageInfo(this.packageName, 0)
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
            null
        }

        // The presenter request is sent only when a non-empty versionName exists, with fixed
        // arguments "ph" and "1". Every other case skips the request and goes straight to
        // showIntroOrLogin.
        if(packageVersionInfo != null) {
            if (!packageVersionInfo.versionName.isNullOrEmpty()) {
                this.presenter?.requestMaintenanceInfo("ph", "1", packageVersionInfo.versionName)
                return
            }
            showIntroOrLogin()
        } else {
            showIntroOrLogin()
        }
    }

    /**
     * Chooses one of three outcomes: the first-run pager, an automatic login from saved values, or
     * the manual login button.
     */
    override fun showIntroOrLogin() {
        val firstRunPrefs = getSharedPreferences("isFirst", Context.MODE_PRIVATE)
        // The flag defaults to true, so a fresh install shows the pager. The flag is written false
        // before the pager appears, so every later run skips it even if the pager is left early.
        val isFirstRun = firstRunPrefs.getBoolean("isFirst", true)

        if (isFirstRun) {
            val editor = firstRunPrefs.edit()
            editor.putBoolean("isFirst", false)
            editor.apply()

            val pager : ViewPager = findViewById(R.id.viewPager_introPh_introduce)
            pager.visibility = View.VISIBLE
            pagerAdapter = MainPagerAdapter(supportFragmentManager)
            val viewPager: ViewPager = findViewById(R.id.viewPager_introPh_introduce)
            viewPager.adapter = pagerAdapter
        } else {
            val loginPrefs = getSharedPreferences("ruigeiwerndiobnirko", Context.MODE_PRIVATE)
            // A saved boolean gates reading the stored user and the stored password string.
            val loginSaved = loginPrefs.getBoolean("weuytoenuruvowierutnuew", false)

            if (loginSaved) {
                val savedUser: String? = loginPrefs.getString("werouirjvnkeuirwhusdhfyy", "")
                val savedPassword: String? = loginPrefs.getString("weuertryesdfqrqttyurwu", "")
                // An empty stored user becomes null, so a blank or a missing user both fail the
                // isNullOrEmpty check below.
                val user = savedUser?.ifEmpty {
                    null
                }
                // The stored string is passed through SecurityHelper.aesPasswordDecode before use.
                val password = SecurityHelper().aesPasswordDecode(savedPassword)
                // Logs in automatically only when both the user and the decoded password are
                // non-empty. Otherwise the login button appears and any pending message is
                // handled.
                if (!password.isNullOrEmpty() && !user.isNullOrEmpty()) {
                    presenter?.requestLogin("ph", user, password)
                } else {
                    showLoginButton()
                    showPendingMessage()
                }

            } else {
                showLoginButton()
                showPendingMessage()
            }
        }
    }

    /**
     * Turns the saved-login flag off and removes both stored values, so the next showIntroOrLogin
     * falls through to the login button.
     */
    override fun clearSavedLogin() {
        val loginPrefs = getSharedPreferences("ruigeiwerndiobnirko", Context.MODE_PRIVATE)
        val editor = loginPrefs.edit()
        editor.putBoolean("weuytoenuruvowierutnuew", false)
        editor.remove("werouirjvnkeuirwhusdhfyy")
        editor.remove("weuertryesdfqrqttyurwu")
        editor.apply()
    }

    override fun openRegistration() {
        ActivityUtils.openUrl(this, "https://game.example/member/signup")
    }

    override fun openPlayStore() {
        ActivityUtils.openPlayStore(this, this.packageName)
    }

    override fun showServerError() {
        showSnackbar(getString(R.string.intro_snackbar_error))
    }

    /**
     * Sets both the container and the button visible and re-enables the button. Its click goes to
     * presenter.openLogin through the listener set in onCreate.
     */
    override fun showLoginButton() {
        val buttonContainer: LinearLayout =
            findViewById(R.id.linearLayout_introPh_buttonContainer)
        buttonContainer.visibility = View.VISIBLE
        val loginBtn: Button = findViewById(R.id.button_introPh_login)
        loginBtn.visibility = View.VISIBLE
        loginBtn.isEnabled = true
    }

    /**
     * With fragments on the back stack, the default handling pops one. At the root, the press goes
     * to BackPressHandler instead.
     */
    override fun onBackPressed() {
        supportFragmentManager.apply {
            if (backStackEntryCount > 0) {
                super.onBackPressed()
            } else {
                backPressHandler?.handleBackPress()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_intro_ph)

        backPressHandler = BackPressHandler(this)
        // The presenter is built with this activity as its view, which is how its callbacks reach
        // the overrides above.
        presenter = MaintenancePresenter(apiService, this)

        ActivityUtils.applyImmersiveMode(this)

        // The title logo appears once the background image has been loaded
        Glide.with(this)
            .load(R.drawable.philippines_intro_bg)
            .addListener(object : RequestListener<Drawable> {
                override fun onLoadFailed(
                    e: GlideException?,
                    model: Any?,
                    target: Target<Drawable>?,
                    isFirstResource: Boolean
                ): Boolean {
                    // Returning false leaves failure handling to Glide, and the title logo is not
                    // shown from here.
                    return false
                }

                override fun onResourceReady(
                    resource: Drawable?,
                    model: Any?,
                    target: Target<Drawable>?,
                    dataSource: DataSource?,
                    isFirstResource: Boolean
                ): Boolean {
                    // The logo is revealed only once the background drawable is ready. Returning
                    // false still lets Glide set the drawable on the target.
                    val titleLogo: ImageView = findViewById(R.id.imageView_introPh_titleLogo)
                    titleLogo.visibility = View.VISIBLE
                    return false
                }
            })
            .into(findViewById<ImageView>(R.id.imageView_introPh_bg))
        viewPager = findViewById(R.id.viewPager_introPh_introduce)

        val createAccountBtn: ImageView = findViewById(R.id.button_introPh_createAccount)
        createAccountBtn.setOnClickListener {
            presenter?.createAccount()
        }
        val loginBtn: Button = findViewById(R.id.button_introPh_login)
        loginBtn.setOnClickListener {
            presenter?.openLogin()
        }
        val transferBtn: ImageView = findViewById(R.id.button_introPh_transfer)
        transferBtn.setOnClickListener {
            openTeaserPage()
        }
        findViewById<View>(R.id.textView_introPh_buildConfigInfo)

        // Keeps the launching Intent only when both message extras are present. It is acted on
        // later by showIntroOrLogin or openMainScreen.
        intent?.apply {
            val type = getStringExtra("MessageType")
            val content = getStringExtra("MessageData")
            if (type != null && content != null) {
                messageIntent = intent
            }
        }

    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // Any new Intent replaces the pending one, even one without message extras. Its extras are
        // read only when showPendingMessage or openMainScreen runs.
        messageIntent = intent
    }

    override fun onPause() {
        super.onPause()
        // Pairs with onResume, which restarts the check, so each return to this screen issues a
        // fresh maintenance request.
        presenter?.cancelRequests()
    }

    override fun onResume() {
        super.onResume()
        startMaintenanceCheck()
    }

    companion object
}
