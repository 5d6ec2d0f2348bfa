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
import com.cyrevo.pointblank.companionapp.model.PointBlankApiModel
import com.cyrevo.pointblank.companionapp.model.SecurityHelper
import com.cyrevo.pointblank.companionapp.model.data.MaintenanceData
import com.cyrevo.pointblank.companionapp.model.data.MaintenanceInfo
import com.cyrevo.pointblank.companionapp.presenter.MaintenancePresenter
import com.cyrevo.pointblank.companionapp.view.BackPressHandler
import com.cyrevo.pointblank.companionapp.view.BaseActivity
import com.cyrevo.pointblank.companionapp.view.LoginActivity

class IntroPhActivity : BaseActivity(), MaintenanceContract.MaintenanceView {
    private var backPressHandler: BackPressHandler ? = null

    lateinit var viewPager: ViewPager

    private var pagerAdapter: MainPagerAdapter? = null

    private var presenter: MaintenanceContract.MaintenancePresenter? = null

    private var messageIntent: Intent? = null

    private fun showSnackbar(str: String) {
        val layout: FrameLayout = findViewById(R.id.frameLayout_introPh_mainContainer)
        val snackbar: Snackbar = Snackbar.make(layout, str, Snackbar.LENGTH_LONG)
        val snackbarTextView = snackbar.view.findViewById<TextView>(R.id.snackbar_text)
        snackbarTextView?.maxLines = 8
        snackbar.setAction(R.string.intro_snackbar_ok) {
            snackbar.dismiss()
        }
        snackbar.show()
    }

    private fun showPendingMessage() {
        if(messageIntent != null) {
            val messageType = messageIntent?.getStringExtra("MessageType")
            val messageData = messageIntent?.getStringExtra("MessageData")
            if("1" == messageType && messageData != null) {
                messageIntent = null
                ActivityUtils.openUrl(this, messageData)
            }
        }
    }

    private fun openTeaserPage() {
        ActivityUtils.openUrl(this, "https://game.example/teaser/index")
    }

    override fun openMaintenanceIntent(gotoIntent: Intent) {
        val firstExtra = gotoIntent.getStringExtra("qewiorusklxcnvw")
        val secondExtra = gotoIntent.getStringExtra("weirofkgbiervklcmw")
        val thirdExtra = gotoIntent.getStringExtra("qproweklvmxkljerw")
        val intExtra = gotoIntent.getIntExtra("qioeuerindjbhhs", 0)

        val mainIntent = Intent(this, PrimaryPhActivity::class.java)
        mainIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        mainIntent.putExtra("qewiorusklxcnvw", firstExtra)
        mainIntent.putExtra("weirofkgbiervklcmw", secondExtra)
        mainIntent.putExtra("qproweklvmxkljerw", thirdExtra)
        mainIntent.putExtra("qioeuerindjbhhs", intExtra)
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

    override fun showMaintenanceData(maintenance: MaintenanceData?) {
        val intent = Intent(this, LoginActivity::class.java)
        StringBuilder("IntroPhActivity ddayCount").append(maintenance?.ddayCount)

        this.startActivityForResult(intent, 1121)
    }

    override fun showMaintenanceInfo(maintenanceInfo: MaintenanceInfo?) {
        val content: String = maintenanceInfo?.contents?.ifEmpty {
            getString(R.string.intro_snackbar_maintenance_contents)
        } ?: getString(R.string.intro_snackbar_maintenance_contents)
        showSnackbar(content)
    }

    override fun showMaintenanceStatus(maintenanceInfo: MaintenanceInfo?) {
        val content: String = maintenanceInfo?.contents?.ifEmpty {
            getString(R.string.intro_snackbar_cantCreateAccount_contents)
        } ?: getString(R.string.intro_snackbar_cantCreateAccount_contents)
        showSnackbar(content)
    }

    override fun showCountdown(visibility: Int) {
        val loadingProgress: ProgressBar = findViewById(R.id.progressBar_introPh_loading)
        loadingProgress.visibility = visibility
    }

    override fun showLoading() {
        val packageVersionInfo: PackageInfo? = try {
            packageManager.getPackageInfo(this.packageName, 0)
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
            null
        }

        if(packageVersionInfo != null) {
            if (!packageVersionInfo.versionName.isNullOrEmpty()) {
                this.presenter?.updateMaintenanceWithNote("ph", "1", packageVersionInfo.versionName)
                return
            }
            hideLoading()
        } else {
            hideLoading()
        }
    }

    override fun hideLoading() {
        val viewInfo = getSharedPreferences("isFirst", Context.MODE_PRIVATE)
        val loadSession = viewInfo.getBoolean("isFirst", true)

        if (loadSession) {
            val editor = viewInfo.edit()
            editor.putBoolean("isFirst", false)
            editor.apply()

            val pager : ViewPager = findViewById(R.id.viewPager_introPh_introduce)
            pager.visibility = View.VISIBLE
            pagerAdapter = MainPagerAdapter(supportFragmentManager)
            val viewPager: ViewPager = findViewById(R.id.viewPager_introPh_introduce)
            viewPager.adapter = pagerAdapter
        } else {
            val sharedHelper = getSharedPreferences("ruigeiwerndiobnirko", Context.MODE_PRIVATE)
            val saveUser = sharedHelper.getBoolean("weuytoenuruvowierutnuew", false)

            if (saveUser) {
                val user01: String? = sharedHelper.getString("werouirjvnkeuirwhusdhfyy", "")
                val password01: String? = sharedHelper.getString("weuertryesdfqrqttyurwu", "")
                val user = user01?.ifEmpty {
                    null
                }
                val password = SecurityHelper().aesPasswordDecode(password01)
                if (!password.isNullOrEmpty() && !user.isNullOrEmpty()) {
                    presenter?.saveMaintenanceWithNote("ph", user, password)
                } else {
                    showRetry()
                    showPendingMessage()
                }

            } else {
                showRetry()
                showPendingMessage()
            }
        }
    }

    override fun showError() {
        val sharedHelper = getSharedPreferences("ruigeiwerndiobnirko", Context.MODE_PRIVATE)
        val saveUser = sharedHelper.edit()
        saveUser.putBoolean("weuytoenuruvowierutnuew", false)
        saveUser.remove("werouirjvnkeuirwhusdhfyy")
        saveUser.remove("weuertryesdfqrqttyurwu")
        saveUser.apply()
    }

    override fun showEmpty() {
        ActivityUtils.openUrl(this, "https://game.example/member/signup")
    }

    override fun showPending() {
        ActivityUtils.openPlayStore(this, this.packageName)
    }

    override fun showDone() {
        showSnackbar(getString(R.string.intro_snackbar_error))
    }

    override fun showRetry() {
        val buttonContainer: LinearLayout =
            findViewById(R.id.linearLayout_introPh_buttonContainer)
        buttonContainer.visibility = View.VISIBLE
        val loginBtn: Button = findViewById(R.id.button_introPh_login)
        loginBtn.visibility = View.VISIBLE
        loginBtn.isEnabled = true
    }

    override fun onBackPressed() {
        supportFragmentManager.apply {
            if (backStackEntryCount > 0) {
                super.onBackPressed()
            } else {
                backPressHandler?.let {
                    it.handleBackPress()
                }
            }
        }
    }

    override fun onCreate(savendInstance: Bundle?) {
        super.onCreate(savendInstance)
        setContentView(R.layout.activity_intro_ph)

        backPressHandler = BackPressHandler(this)
        presenter = MaintenancePresenter(apiService as PointBlankApiModel, this)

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
                    return false
                }

                override fun onResourceReady(
                    resource: Drawable?,
                    model: Any?,
                    target: Target<Drawable>?,
                    dataSource: DataSource?,
                    isFirstResource: Boolean
                ): Boolean {
                    val titleLogo: ImageView = findViewById(R.id.imageView_introPh_titleLogo)
                    titleLogo.visibility = View.VISIBLE
                    return false
                }
            })
            .into(findViewById<ImageView>(R.id.imageView_introPh_bg))
        viewPager = findViewById(R.id.viewPager_introPh_introduce)

        val createAccountBtn: ImageView = findViewById(R.id.button_introPh_createAccount)
        createAccountBtn.setOnClickListener {
            (presenter as MaintenancePresenter).cancelMaintenance()
        }
        val loginBtn: Button = findViewById(R.id.button_introPh_login)
        loginBtn.setOnClickListener {
            (presenter as MaintenancePresenter).checkMaintenance()
        }
        val transferBtn: ImageView = findViewById(R.id.button_introPh_transfer)
        transferBtn.setOnClickListener {
            openTeaserPage()
        }
        findViewById<View>(R.id.textView_introPh_buildConfigInfo)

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
        intent?.getStringExtra("MessageType")==intent?.getStringExtra("MessageData")
        messageIntent = intent
    }

    override fun onPause() {
        super.onPause()
        presenter?.loadMaintenance()
    }

    override fun onResume() {
        super.onResume()
        showLoading()
    }

    companion object
}
