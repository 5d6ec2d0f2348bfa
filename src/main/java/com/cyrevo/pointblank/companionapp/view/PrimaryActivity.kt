/*
 * Hosts the app's top-level screen: a toolbar, a bottom navigation bar that swaps one fragment at
 * a time into a shared container, and back-press handling. onCreate wires up the presenter,
 * toolbar, navigation listener and back-stack listener. Only on first creation does it add the
 * main fragment and act on push-message extras from the launching intent, either opening a URL or
 * stacking a news detail screen. When the push setting allows it, the Firebase instance ID token
 * goes to the presenter together with the user's uid. The nested listeners hold the activity and
 * reach its fragment manager and presenter through it.
 */
package com.cyrevo.pointblank.companionapp.view

import android.content.Context
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.firebase.iid.FirebaseInstanceId
import com.google.firebase.iid.InstanceIdResult
import com.cyrevo.PointBlank.CompanionApp.ph.R
import com.cyrevo.pointblank.companionapp.ActivityUtils
import com.cyrevo.pointblank.companionapp.contract.NoticeContract
import com.cyrevo.pointblank.companionapp.presenter.DeviceTokenPresenter
import com.cyrevo.pointblank.companionapp.view.clan.CommunityFragment
import com.cyrevo.pointblank.companionapp.view.forum.ForumFragment
import com.cyrevo.pointblank.companionapp.view.game.GameFragment
import com.cyrevo.pointblank.companionapp.view.main.MainFragment
import com.cyrevo.pointblank.companionapp.view.main.list.NewsDetailFragment
import com.cyrevo.pointblank.companionapp.view.main.list.NewsListFragment

class PrimaryActivity : BaseActivity(), NoticeContract.NoticeView {

    /**
     * Created on first use by findViewCached and maps a view id to the view found for it.
     */
    private var viewCache: HashMap<Int, View?>? = null
    /**
     * Set in onCreate before the token listener is attached, because that listener's callback
     * calls it; onDestroy also relies on it.
     */
    private lateinit var mainPresenter: NoticeContract.NoticePresenter
    private lateinit var backPressCloseHandler: BackPressHandler

    private class TokenSuccessListener(private val activity: PrimaryActivity) :
        OnSuccessListener<InstanceIdResult> {
        override fun onSuccess(instanceIdResult: InstanceIdResult) {
            val deviceToken = instanceIdResult.token
            // Sends the fetched token with the fixed value "1" and the activity's uid.
            activity.mainPresenter.registerDeviceToken(deviceToken, "1", activity.uid)
        }
    }

    private class BackStackChangeListener(private val activity: PrimaryActivity): FragmentManager.OnBackStackChangedListener {
        /**
         * Runs after every push and pop. A tag lookup gives null when that fragment is absent, and
         * the == true checks skip both absent and hidden fragments, so only the visible one resets
         * its toolbar text.
         */
        override fun onBackStackChanged() {
            val newsListFragment = activity.supportFragmentManager.findFragmentByTag("TAG_NEWS_LIST_FRAGMENT") as NewsListFragment?
            val communityFragment = activity.supportFragmentManager.findFragmentByTag("TAG_COMMUNITY_FRAGMENT") as CommunityFragment?

            if (newsListFragment?.isVisible == true) {
                newsListFragment.setupBackActionBar(activity, newsListFragment, activity.getString(R.string.main_news_caption))
            }

            if (communityFragment?.isVisible == true) {
                communityFragment.setActionBarLabel(activity.getString(R.string.community_actionBarTitle_community))
            }
        }
    }

    private class NavigationListener(private val activity: PrimaryActivity): BottomNavigationView.OnNavigationItemSelectedListener {
        /**
         * Each known item pops the top back-stack entry, such as an open news detail, then
         * replaces the container with a fresh fragment under a fixed tag. Returning true shows the
         * item as selected. An unknown id throws.
         */
        override fun onNavigationItemSelected(item: MenuItem): Boolean {
            val supportFragmentManager = activity.supportFragmentManager
            val fragmentTransaction: FragmentTransaction
            val fragment: Fragment
            val fragmentTag: String
            when (item.itemId) {
                R.id.navigation_main -> {
                    supportFragmentManager.popBackStack()
                    fragmentTransaction = supportFragmentManager.beginTransaction()
                    fragment = MainFragment()
                    fragmentTag = "TAG_MAIN_FRAGMENT"
                }
                R.id.navigation_game -> {
                    supportFragmentManager.popBackStack()
                    fragmentTransaction = supportFragmentManager.beginTransaction()
                    fragment = GameFragment()
                    fragmentTag = "TAG_GAME_FRAGMENT"
                }
                R.id.navigation_forum -> {
                    supportFragmentManager.popBackStack()
                    fragmentTransaction = supportFragmentManager.beginTransaction()
                    fragment = ForumFragment()
                    fragmentTag = "TAG_FORUM_FRAGMENT"
                }
                R.id.navigation_clan -> {
                    supportFragmentManager.popBackStack()
                    fragmentTransaction = supportFragmentManager.beginTransaction()
                    fragment = CommunityFragment()
                    fragmentTag = "TAG_COMMUNITY_FRAGMENT"
                }
                else -> throw Exception()
            }

            // Not added to the back stack, so pressing back does not undo a tab switch.
            fragmentTransaction.replace(R.id.frameLayout_primaryActivity_fragmentContainer, fragment, fragmentTag).commit()
            return true
        }
    }

    /**
     * A null result is stored but still counts as a miss, so an id that found nothing is searched
     * again on the next call. For example, the toolbar is looked up twice in onCreate, and the
     * second call is answered from the map.
     */
    private fun findViewCached(viewId: Int): View? {
        if (viewCache == null)
            viewCache = HashMap()

        var foundView = viewCache!![viewId]
        if (foundView == null) {
            foundView = findViewById(viewId)
            viewCache!![viewId] = foundView
        }

        return foundView
    }

    override fun onBackPressed() {
        // With any stacked entry, such as a news detail, back pops it. At the root,
        // BackPressHandler decides what happens instead.
        if (supportFragmentManager.backStackEntryCount > 0)
            super.onBackPressed()
        else backPressCloseHandler.handleBackPress()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_primary)
        // Must come before the token listener is attached, since that callback reads
        // mainPresenter.
        mainPresenter = DeviceTokenPresenter(this, apiService)
        backPressCloseHandler = BackPressHandler(this)

        setSupportActionBar(findViewCached(R.id.toolbar) as Toolbar)
        // The up arrow stays hidden because the screens shown here are top-level.
        supportActionBar?.setDisplayHomeAsUpEnabled(false)
        (findViewCached(R.id.toolbar) as Toolbar).bringToFront()

        ActivityUtils.applyGradientBackground(this)
        (application as PointBlankApplication).uid = uid

        // Defaults to true when nothing is stored, so the token is registered unless the setting
        // was turned off.
        val isAllowPushMessage = getSharedPreferences("PREFERENCES_NAME_SETTING", Context.MODE_PRIVATE).getBoolean("KEY_IS_ALLOW_PUSH_MESSAGE", true)

        if (isAllowPushMessage) {
            // Only a success listener is attached, so a failed token fetch leads to no
            // registration.
            FirebaseInstanceId.getInstance().instanceId.addOnSuccessListener(TokenSuccessListener(this))
        }

        (findViewCached(R.id.bottomNavigationView_primaryActivity) as BottomNavigationView).setOnNavigationItemSelectedListener(NavigationListener(this))
        // Added once per creation, and stays for the activity's lifetime.
        supportFragmentManager.addOnBackStackChangedListener(BackStackChangeListener(this))

        // A recreated activity gets its screens back from the fragment manager, and its push was
        // handled when it was first made.
        if (savedInstanceState != null) {
            return
        }

        // Added without a back-stack entry, so it is the root that back never removes.
        supportFragmentManager.beginTransaction()
            .add(R.id.frameLayout_primaryActivity_fragmentContainer, MainFragment(), "TAG_MAIN_FRAGMENT")
            .commit()

        val messageType = intent.getStringExtra("MessageType")
        val messageData = intent.getStringExtra("MessageData")

        // Both extras must be present. A plain launch without them just shows the main fragment.
        if (messageType == null || messageData == null) {
            return
        }

        // Types other than "1" and "2" are ignored, and the main fragment stays on screen.
        when (messageType) {
            "1" -> ActivityUtils.openUrl(this, messageData)
            "2" -> {
                // A non-numeric payload such as "abc" becomes -1 and opens nothing, and so does a
                // literal "-1".
                val notifyDataId = try {
                    messageData.toInt()
                } catch (e: Exception) {
                    e.printStackTrace()
                    -1
                }

                if (notifyDataId != -1) {
                    // Stacked on top of the main fragment, so back pops it and the activity
                    // returns to the main screen.
                    supportFragmentManager.beginTransaction()
                        .addToBackStack(null)
                        .replace(R.id.frameLayout_primaryActivity_fragmentContainer, NewsDetailFragment.newInstance(notifyDataId), "TAG_NEWS_DETAIL_FRAGMENT")
                        .commit()
                }
            }
        }
    }

    override fun onDestroy() {
        // Cancels pending presenter requests before the base teardown, so their callbacks do not
        // arrive at a destroyed activity.
        mainPresenter.cancelRequests()
        super.onDestroy()
    }
}
