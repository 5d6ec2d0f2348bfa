/*
 * Shows one news post, driven by a presenter that calls back the BoardView methods. Each resume
 * asks for the page and the info of the current index. The callbacks fill the title, date,
 * category badge and web body, set the prev and next indexes, and toggle the loading, retry and
 * share screens. The current index lives both in newsIndex and in the arguments under "NEWS_IDX".
 * showBoardRange updates both, so a retry or a later resume reloads the post last reached through
 * prev or next. presenter.dispose() runs on every pause, and onResume starts the loads again.
 */
package com.cyrevo.pointblank.companionapp.view.main.list;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.cyrevo.PointBlank.CompanionApp.ph.R;
import com.cyrevo.pointblank.companionapp.contract.board.BoardContract;
import com.cyrevo.pointblank.companionapp.board.presenter.BoardNewsViewPresenter;
import com.cyrevo.pointblank.companionapp.view.BaseFragment;

public class NewsDetailFragment extends BaseFragment implements BoardContract.BoardView {

    /**
     * Created in onCreate, so it exists before onResume and before any click handler uses it.
     */
    private BoardContract.BoardPresenter presenter;

    @BindView(R.id.imageView_newsDetailFragment_category)
    ImageView categoryImageView;
    @BindView(R.id.frameLayout_newsDetailFragment_titleBorder)
    FrameLayout titleBorder;
    @BindView(R.id.progressBar_newsDetailFragment_loading)
    ProgressBar loadingProgressBar;

    @BindView(R.id.webView_newsDetailFragment)
    WebView webView;

    @BindView(R.id.coordinatorLayout_newsDetailFragment_container)
    CoordinatorLayout container;
    @BindView(R.id.textView_newsDetailFragment_date)
    TextView dateTextView;
    @BindView(R.id.textView_newsDetailFragment_title)
    TextView titleTextView;
    @BindView(R.id.floatingButton_newsDetailFragment_prev)
    FloatingActionButton floatingPrev;
    @BindView(R.id.floatingButton_newsDetailFragment_next)
    FloatingActionButton floatingNext;

    // Error
    @BindView(R.id.linearLayout_errorFragment_container)
    LinearLayout errorContainer;

    /**
     * newsIndex is the post being shown. nextIndex and prevIndex are set only by showBoardRange
     * and stay 0 until it is first called.
     */
    private int newsIndex;
    private int nextIndex;
    private int prevIndex;

    /**
     * Stores idx under "NEWS_IDX" in the arguments. onCreate and onClickRetryButton read it from
     * there, and showBoardRange overwrites it.
     */
    public static NewsDetailFragment newInstance(int idx) {
        NewsDetailFragment fragment = new NewsDetailFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("NEWS_IDX", idx);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The presenter gets this view together with the apiService and htmlService fields.
        // Without arguments, newsIndex keeps its default of 0.
        presenter = new BoardNewsViewPresenter(this, apiService, htmlService);
        if(getArguments() != null) {
            newsIndex = getArguments().getInt("NEWS_IDX");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_news_detail, container, false);

        // Binding fills every @BindView field and wires the prev, next and retry handlers. The
        // returned Unbinder is kept in unbinder.
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        // If the error screen is up at pause, it is swapped for the spinner, so the reload in
        // onResume starts from the loading state.
        if(errorContainer.getVisibility() == View.VISIBLE) {
            errorContainer.setVisibility(View.INVISIBLE);
            loadingProgressBar.setVisibility(View.VISIBLE);
        }
        presenter.dispose();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Every resume loads the page again, calls loadBoardInfo and puts the custom action bar back.
        presenter.loadBoardPage(newsIndex);
        presenter.loadBoardInfo(newsIndex,token, serviceUid);
        setupActionBar();
    }

    /**
     * Requests the post at nextIndex as last set by showBoardRange. The binding attaches this
     * handler to the next button.
     */
    @OnClick
    public void onClickNextButton() {
        presenter.loadNextBoard(nextIndex, token, serviceUid);
    }

    @OnClick
    public void onClickPrevButton() {
        // Requests the post at prevIndex as last set by showBoardRange. The binding attaches this
        // handler to the prev button.
        presenter.loadPrevBoard(prevIndex, token, serviceUid);
    }

    /**
     * Hides the error screen and reloads the post stored in the arguments, which matches newsIndex
     * once showBoardRange has run. It then restores the action bar and shows the content container
     * again.
     */
    @OnClick
    void onClickRetryButton() {
        errorContainer.setVisibility(View.INVISIBLE);

        if(getArguments() != null) {
            int idx = getArguments().getInt("NEWS_IDX");
            presenter.loadBoardPage(idx);
            presenter.loadBoardInfo(idx, token, serviceUid);
        }

        setupActionBar();
        container.setVisibility(View.VISIBLE);
    }

    /**
     * Handler for the right-hand area of the custom action bar, set in setupActionBar.
     */
    private void onShareClick(View view) {
        presenter.shareBoard();
    }

    /**
     * Handler for the left-hand area of the custom action bar. The presenter decides what going
     * back does.
     */
    private void onBackClick(View view) {
        presenter.goBack();
    }

    /**
     * Hides the default title and installs a custom view. Each call inflates a new view carrying
     * the news caption, back on the left and share on the right. It does nothing when the fragment
     * has no activity or the activity has no support action bar.
     */
    private void setupActionBar() {
        AppCompatActivity appcompatActivity = (AppCompatActivity) getActivity();

        if(appcompatActivity != null) {
            ActionBar actionBar = appcompatActivity.getSupportActionBar();

            if(actionBar != null) {
                actionBar.setDisplayShowTitleEnabled(false);
                actionBar.setDisplayShowCustomEnabled(true);

                // Inflated with no parent because setCustomView attaches it to the action bar.
                @SuppressLint("InflateParams") View view = LayoutInflater.from(getContext()).inflate(R.layout.layout_actionbar_share, null);

                TextView titleTextView = view.findViewById(R.id.textView_actionBar_title);
                titleTextView.setText(R.string.main_news_caption);

                FrameLayout leftContainer = view.findViewById(R.id.frameLayout_actionBar_leftContainer);
                leftContainer.setOnClickListener(this::onBackClick);

                FrameLayout rightContainer = view.findViewById(R.id.frameLayout_actionBar_rightContainer);
                rightContainer.setOnClickListener(this::onShareClick);

                actionBar.setCustomView(view);
            }
        }
    }

    /**
     * Called by the presenter. Overview mode with a wide viewport fits the page to the screen
     * width, and pinch zoom works without on-screen buttons. LOAD_NO_CACHE makes each load fetch
     * again. Mixed content mode is set only from API 21 up, where that setting exists. The
     * transparent background lets the fragment layout show behind the page. The null check skips
     * all of this once the bindings are cleared.
     */
    @Override
    @SuppressLint("SetJavaScriptEnabled")
    public void setupWebView() {
        if(webView != null) {
            WebSettings webSettings = webView.getSettings();

            webSettings.setLoadWithOverviewMode(true);
            webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
            webSettings.setLoadWithOverviewMode(true);
            webSettings.setSupportZoom(true);
            webSettings.setBuiltInZoomControls(true);
            webSettings.setDisplayZoomControls(false);
            webSettings.setUseWideViewPort(true);

            webSettings.setLoadsImagesAutomatically(true);
            webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
            webSettings.setTextSize(WebSettings.TextSize.LARGEST);

            if ( Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP ) {
                webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
            }

            webSettings.setDomStorageEnabled(true);
            webSettings.setJavaScriptEnabled(true);

            webView.setScrollBarStyle(WebView.SCROLLBARS_OUTSIDE_OVERLAY);
            webView.setScrollbarFadingEnabled(false);
            webView.setVerticalScrollBarEnabled(false);
            webView.setVerticalScrollbarOverlay(false);

            webView.setHorizontalScrollBarEnabled(false);
            webView.setHorizontalScrollbarOverlay(false);
            webView.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.full_transparent_black));
        }
    }

    @Override
    public void hideLoading() {
        // Hides the spinner and reveals the content container.
        loadingProgressBar.setVisibility(View.GONE);
        container.setVisibility(View.VISIBLE);

        // Turns back on the prev and next buttons that showLoading turned off.
        floatingPrev.setClickable(true);
        floatingNext.setClickable(true);
    }

    /**
     * Builds a plain-text ACTION_SEND carrying subject, title and body text, and offers it through
     * a chooser titled with title.
     */
    @Override
    public void showShareChooser(String title, String subject, String subjectContent) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        intent.putExtra(Intent.EXTRA_SUBJECT, subject);
        intent.putExtra(Intent.EXTRA_TITLE, title);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, subjectContent);

        startActivity(Intent.createChooser(intent, title));
    }

    /**
     * getArguments must not be null here, since the bundle is written in place. The new index is
     * kept there for a later retry.
     */
    @Override
    public void showBoardRange(int newsIdx, int nextIdx, int prevIdx) {
        Bundle bundle = getArguments();
        bundle.putInt("NEWS_IDX", newsIdx);
        setArguments(bundle);

        newsIndex = newsIdx;
        nextIndex = nextIdx;
        prevIndex = prevIdx;
    }

    /**
     * 1 is event, 2 promo, 3 patch and 4 esports, each with its own icon and border colour. Any
     * other value leaves the previous icon and colour unchanged.
     */
    @Override
    public void showBoardCategory(int category) {
        if(category == 1) {
            categoryImageView.setImageResource(R.drawable.ic_event);
            titleBorder.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.newsEventRed));
        } else if(category == 2) {
            categoryImageView.setImageResource(R.drawable.ic_promo);
            titleBorder.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.newsPromoPurple));
        } else if(category == 3) {
            categoryImageView.setImageResource(R.drawable.ic_patch);
            titleBorder.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.newsPatchGreen));
        } else if(category == 4) {
            categoryImageView.setImageResource(R.drawable.ic_esports);
            titleBorder.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.newsPatchBlue));
        }
    }

    @Override
    public void showBoardDate(String date) {
        dateTextView.setText(date);
    }

    @Override
    public void showBoardTitle(String title) {
        titleTextView.setText(title);
    }

    /**
     * The HTML is loaded with a fixed base URL, so relative links and images in it resolve against
     * that base. Nothing happens after the bindings are cleared.
     */
    @Override
    public void showBoardBody(String html) {
        if(webView != null) {
            webView.loadDataWithBaseURL("https://news.example/", html, "text/html", "UTF-8", null);
        }
    }

    @Override
    public void showLoading() {
        // Leaves the spinner showing and turns off prev and next until hideLoading turns them on
        // again.
        loadingProgressBar.setVisibility(View.VISIBLE);
        floatingPrev.setClickable(false);
        floatingNext.setClickable(false);
    }

    /**
     * Pops the back stack, then commits a separate transaction removing this fragment. Nothing
     * happens once the fragment has no activity.
     */
    @Override
    public void closeBoard() {
        FragmentActivity activity = getActivity();

        if(activity != null) {
            FragmentManager fragmentManager = ((AppCompatActivity) activity).getSupportFragmentManager();
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();

            fragmentManager.popBackStack();
            fragmentTransaction.remove(this).commit();
        }
    }

    /**
     * Defers the whole session-expiry handling to handleSessionExpired.
     */
    @Override
    public void showSessionExpired() {
        handleSessionExpired();
    }

    @Override
    public void showRetry() {
        // 재시도 화면 처리
        errorContainer.setVisibility(View.VISIBLE);
        container.setVisibility(View.INVISIBLE);
    }
}
