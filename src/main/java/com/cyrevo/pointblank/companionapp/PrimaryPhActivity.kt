package com.cyrevo.pointblank.companionapp

import android.content.Context
import android.os.Bundle
import android.view.MenuItem
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.FragmentManager
import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.firebase.iid.FirebaseInstanceId
import com.google.firebase.iid.InstanceIdResult
import com.cyrevo.PointBlank.CompanionApp.ph.R
import com.cyrevo.PointBlank.CompanionApp.ph.R.id as Id
import com.cyrevo.pointblank.companionapp.contract.NoticeContract
import com.cyrevo.pointblank.companionapp.presenter.DeviceTokenPresenter
import com.cyrevo.pointblank.companionapp.view.BackPressHandler
import com.cyrevo.pointblank.companionapp.view.BaseActivity
import com.cyrevo.pointblank.companionapp.view.PointBlankApplication
import com.cyrevo.pointblank.companionapp.view.clan.CommunityFragment
import com.cyrevo.pointblank.companionapp.view.forum.ForumFragment
import com.cyrevo.pointblank.companionapp.view.game.GameFragment
import com.cyrevo.pointblank.companionapp.view.main.MainFragment
import com.cyrevo.pointblank.companionapp.view.main.list.NewsDetailFragment
import com.cyrevo.pointblank.companionapp.view.main.list.NewsListFragment

/**
 * 메인 액티비티
 */
class PrimaryPhActivity : BaseActivity(), NoticeContract.NoticeView {

    /**
     * Created in onCreate. Being nullable, the token callback and onDestroy simply skip it if it
     * is absent.
     */
    private var presenter: NoticeContract.NoticePresenter? = null
    private var backPressHandler: BackPressHandler? = null

    /**
     * Holds 0 when the intent carries no such extra.
     */
    private var ddayCount: Int? = null

    /**
     * With entries on the back stack, the default handling pops the pushed fragment. With none,
     * the press goes to the back press handler instead of closing the activity directly.
     */
    override fun onBackPressed() {
        // 백 스택 확인
        if (supportFragmentManager.backStackEntryCount > 0) {

            // 백 스택이 있다면, 푸시한 프래그먼트를 띄우는 것이라고 인식

            // 기본 동작 처리.
            super.onBackPressed()
        } else { // 백 스택이 없다면, 최상단에서 백 키를 누른 것이라고 인식
            backPressHandler?.handleBackPress()
        }
    }

    // AppCompatActivity 메소드

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_primary_ph)

        // 프레젠터 생성
        presenter = DeviceTokenPresenter(this, apiService)

        // 백 프레스 핸들러 생성
        backPressHandler = BackPressHandler(this)

        // 독자적인 툴바를 설정하고, 간섭되지 않도록 설정
        setSupportActionBar(findViewById(Id.toolbar))
        supportActionBar?.setDisplayHomeAsUpEnabled(false)
        // Raised after becoming the action bar so it draws above sibling views in the same parent.
        findViewById<Toolbar>(Id.toolbar).bringToFront()

        ActivityUtils.applyGradientBackground(this)

        // 캐시 문자열 설정
        (application as PointBlankApplication).uid = uid

        // 푸시 설정을 불러오고, 사용자가 푸시 설정에 따라 푸시 서버에 등록.
        val preferences = getSharedPreferences("PREFERENCES_NAME_SETTING", Context.MODE_PRIVATE)
        // A missing setting counts as allowed, so a fresh install registers for push.
        val isAllowPushMessage = preferences.getBoolean("KEY_IS_ALLOW_PUSH_MESSAGE", true)

        // 설정에 따라 푸시 서버에 등록
        if (isAllowPushMessage) {
            val firebaseInstanceId = FirebaseInstanceId.getInstance()
            // Only success is handled; if the instance ID request fails, no token is saved.
            firebaseInstanceId.instanceId.addOnSuccessListener(InstanceIdListener())
        }

        // 하단 네비게이션바에 연결
        findViewById<BottomNavigationView>(Id.bottomNavigationView_primaryPhActivity).setOnNavigationItemSelectedListener(NavigationItemListener())

        // 프래그먼트 백 스택 리스너 부착
        supportFragmentManager.addOnBackStackChangedListener(BackStackListener())

        // 인텐트로 전달된 값 보관
        ddayCount = intent.getIntExtra("qioeuerindjbhhs", 0)

        // A recreated activity gets its screens back from the fragment manager, and its push was
        // handled when it was first made.
        if (savedInstanceState != null) {
            return
        }

        // 메인 프래그먼트 추가
        supportFragmentManager.beginTransaction().add(R.id.frameLayout_primaryPhActivity_fragmentContainer, MainFragment(), "TAG_MAIN_FRAGMENT").commit()

        // 푸시 메시지 정보
        val messageType = intent.getStringExtra("MessageType")
        val messageData = intent.getStringExtra("MessageData")

        // 푸시 수신 처리
        if (messageType != null && messageData != null) {
            // Type "1" opens MessageData as a URL and "2" reads it as a news index. Any other
            // type, or a missing extra, is ignored.
            if (messageType == "1") {
                ActivityUtils.openUrl(this, messageData)
            } else if (messageType == "2") {
                var resultIndex = -1

                // 숫자가 아닐 수 있음
                try {
                    // Non-numeric data such as "abc" leaves the index at -1, so no detail page
                    // opens, while "42" opens news 42. A literal "-1" is also treated as no index.
                    resultIndex = Integer.parseInt(messageData)
                } catch (e: Exception) {
                    e.printStackTrace()
                }

                if (resultIndex != -1) {

                    // 새로운 프래그먼트를 생성
                    val targetFragment = NewsDetailFragment.newInstance(resultIndex)
                    // Pushed onto the back stack above MainFragment, so back returns to the main
                    // page rather than reaching the back press handler.
                    supportFragmentManager.beginTransaction().addToBackStack(null).replace(R.id.frameLayout_primaryPhActivity_fragmentContainer, targetFragment, "TAG_NEWS_DETAIL_FRAGMENT").commit()
                }
            }
        }
    }

    override fun onDestroy() {
        presenter?.cancelRequests()
        super.onDestroy()
    }

    // AppCompatActivity 하위 클래스

    /**
     * 백 스택에 변화가 있을 때, 이에 따라 헤더 제목을 변경해 줌
     */
    private inner class BackStackListener : FragmentManager.OnBackStackChangedListener {
        /**
         * Runs after every push or pop, but the action bar is reset only while the news list is
         * the visible fragment.
         */
        override fun onBackStackChanged() {

            // 뉴스 목록 프래그먼트를 포착해 실행
            val newsListFragment = supportFragmentManager.findFragmentByTag("TAG_NEWS_LIST_FRAGMENT") as NewsListFragment?
            if (newsListFragment != null && newsListFragment.isVisible) {
                newsListFragment.setupBackActionBar(this@PrimaryPhActivity, newsListFragment, getString(R.string.main_news_caption))
            }
        }
    }

    /**
     * 하단 네비게이션 버튼이 눌렸을 때 실행할 함수
     */
    private inner class NavigationItemListener : BottomNavigationView.OnNavigationItemSelectedListener {
        /**
         * Any menu id other than the four tabs throws. Returning true marks the tapped item as
         * selected.
         */
        override fun onNavigationItemSelected(menuItem: MenuItem): Boolean {

            // 백 스택을 꺼내고 선택된 프래그먼트로 교체
            val fragmentTransaction = when (menuItem.itemId) {
                R.id.navigation_main -> {
                    // Pops the whole back stack, so no page left under the tab comes back on back.
                    // The pop and the replace are both queued and run in that order.
                    supportFragmentManager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE)
                    supportFragmentManager.beginTransaction().replace(R.id.frameLayout_primaryPhActivity_fragmentContainer, MainFragment(), "TAG_MAIN_FRAGMENT")
                }
                R.id.navigation_game -> {
                    supportFragmentManager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE)
                    supportFragmentManager.beginTransaction().replace(R.id.frameLayout_primaryPhActivity_fragmentContainer, GameFragment(), "TAG_GAME_FRAGMENT")
                }
                R.id.navigation_clan -> {
                    supportFragmentManager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE)
                    supportFragmentManager.beginTransaction().replace(R.id.frameLayout_primaryPhActivity_fragmentContainer, CommunityFragment(), "TAG_COMMUNITY_FRAGMENT")
                }
                R.id.navigation_forum -> {
                    supportFragmentManager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE)
                    supportFragmentManager.beginTransaction().replace(R.id.frameLayout_primaryPhActivity_fragmentContainer, ForumFragment(), "TAG_FORUM_FRAGMENT")
                }
                else -> throw Exception()
            }

            fragmentTransaction.commit()
            return true
        }
    }

    /**
     * 인스턴스 아이디를 발급 받았을 때 실행할 함수
     */
    private inner class InstanceIdListener : OnSuccessListener<InstanceIdResult> {
        /**
         * The token is sent along with the same uid that onCreate cached in the
         * application.
         */
        override fun onSuccess(instanceIdResult: InstanceIdResult) {

            // 기기 토큰 문자열 작성
            val deviceToken = instanceIdResult.token

            // 프레젠터에게 저장 요청
            presenter?.registerDeviceToken(deviceToken, "1", uid)
        }
    }
}
