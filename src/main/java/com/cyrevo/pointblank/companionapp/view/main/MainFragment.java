package com.cyrevo.pointblank.companionapp.view.main;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.SnapHelper;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.gjiazhe.panoramaimageview.GyroscopeObserver;
import com.kingfisher.easyviewindicator.RecyclerViewIndicator;
import com.cyrevo.PointBlank.CompanionApp.ph.R;
import com.cyrevo.pointblank.companionapp.ActivityUtils;
import com.cyrevo.pointblank.companionapp.contract.board.HomeContract.HomePresenter;
import com.cyrevo.pointblank.companionapp.contract.board.HomeContract.HomeView;
import com.cyrevo.pointblank.companionapp.model.data.BannerData;
import com.cyrevo.pointblank.companionapp.model.data.BoardMediaData;
import com.cyrevo.pointblank.companionapp.model.data.CappBoardData;
import com.cyrevo.pointblank.companionapp.board.presenter.BoardMainPresenter;
import com.cyrevo.pointblank.companionapp.view.BaseFragment;
import com.cyrevo.pointblank.companionapp.view.main.list.NewsListFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * Main fragment showing banners, news and media
 */
public class MainFragment extends BaseFragment implements HomeView
{
    /**
     * Show banners image and youTube video
     *
     * @param banners Data
     */
    @Override
    public final void showBanners(List<BannerData> banners)
    {
        // Each call builds a new adapter and replaces any earlier one. The single gyroscope
        // observer is shared, so every banner tilts from the same sensor readings.
        BannerAdapter adapter = new BannerAdapter(banners, getLifecycle(), gyroscopeObserver);
        bannerRecyclerView.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        // The indicator is attached and refreshed before its child dots are read below.
        bannerIndicator.setRecyclerView(bannerRecyclerView);
        bannerIndicator.forceUpdateItemCount();
        bannerRecyclerView.scrollToPosition(0);

        // Highlight the indicator of the current banner on scroll
        List<View> dots = new ArrayList<>();
        // The dots are snapshotted once. The size of this list bounds the highlight loop.
        for (int i = 0; i < bannerIndicator.getChildCount(); i++)
            dots.add(bannerIndicator.getChildAt(i));

        Context context = getContext();
        // getContext() returns null when the fragment is detached. These asserts state that this
        // call must come while it is attached.
        assert context != null;
        Drawable blueIndicator = androidx.core.content.ContextCompat.getDrawable(context, R.drawable.blue_indicator_radius);

        context = getContext();
        assert context != null;
        Drawable grayIndicator = androidx.core.content.ContextCompat.getDrawable(context, R.drawable.gray_indicator_radius);
        bannerRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener()
        {
            // -1 matches no adapter position, so the first scroll callback always paints the dots.
            int lastPosition = -1;

            @Override
            public final void onScrollStateChanged(RecyclerView recyclerView, int newState)
            {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public final void onScrolled(RecyclerView recyclerView, int dx, int dy)
            {
                super.onScrolled(recyclerView, dx, dy);
                // The cast holds because onCreateView creates bannerLayoutManager as a
                // LinearLayoutManager.
                int position = ((LinearLayoutManager) bannerLayoutManager).findFirstVisibleItemPosition();

                // Dots are repainted only when the position changes, not on every scrolled pixel.
                if (lastPosition != position)
                {
                    // Exactly one dot gets the blue drawable and all the others get the gray one.
                    // Both drawables are shared by all the dots.
                    for (int i = 0; i < dots.size(); i++)
                        bannerIndicator.getChildAt(i).setBackground(i == position ? blueIndicator : grayIndicator);

                    lastPosition = position;
                }
            }
        });

        // Setup indicator click
        setupIndicatorClicks();
    }

    /**
     * Set indicator onClick listener
     */
    private void setupIndicatorClicks()
    {
        for (int i = 0; i < bannerIndicator.getChildCount(); i++)
        {
            // This copy gives each lambda its own fixed index, since Java lambdas need an
            // effectively final value.
            int position = i;
            // Only dots that exist now get listeners, so this must run after the indicator is
            // attached in showBanners.
            bannerIndicator.getChildAt(i).setOnClickListener(view -> scrollBannerTo(position, view));
        }
    }

    /**
     * Banner indicator onClick listener
     *
     * @param position Position of clicked item
     * @param view     Clicked view from list
     */
    private void scrollBannerTo(int position, View view)
    {
        // This layout manager is the one set in onCreateView. It is null before that.
        RecyclerView.LayoutManager layoutManager = bannerRecyclerView.getLayoutManager();
        RecyclerView.State state = new RecyclerView.State();
        layoutManager.smoothScrollToPosition(bannerRecyclerView, state, position);
    }

    /**
     * Show news within capp boards
     *
     * @param cappBoard News data
     */
    @Override
    public final void showCappBoards(List<CappBoardData> cappBoard)
    {
        // Each call replaces the news adapter, together with any earlier list.
        NewsAdapter adapter = new NewsAdapter(cappBoard);
        newsRecyclerView.setAdapter(adapter);
        adapter.notifyDataSetChanged();
    }

    /**
     * Show media within capp boards
     *
     * @param boardMedia Board media data
     */
    @Override
    public final void showBoardMedia(List<BoardMediaData> boardMedia)
    {
        // MainFragment_ViewBinding.unbind sets this field to null. Media data that arrives after
        // unbind is then dropped.
        if (mediaRecyclerView != null)
        {
            MediaAdapter adapter = new MediaAdapter(boardMedia, getLifecycle());
            mediaRecyclerView.setAdapter(adapter);
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Show content container
     */
    @Override
    public final void showContent()
    {
        scrollView.setVisibility(View.VISIBLE);
    }

    /**
     * Hide loading progress bar
     */
    @Override
    public final void hideLoading()
    {
        loadingProgressBar.setVisibility(View.GONE);
    }

    /**
     * Hide loading and content, show error container
     */
    @Override
    public final void showEmpty()
    {
        // INVISIBLE, unlike GONE, keeps the space of the loading and content views in the layout.
        loadingProgressBar.setVisibility(View.INVISIBLE);
        scrollView.setVisibility(View.INVISIBLE);
        errorContainer.setVisibility(View.VISIBLE);
    }

    /**
     * Handle error or session expired
     */
    @Override
    public final void showSessionExpired()
    {
        super.handleSessionExpired();
    }

    /**
     * Handle retry onClick action
     */
    @OnClick
    void onClickRetryButton()
    {
        // Retry returns the screen to its loading state before asking the presenter for data
        // again.
        loadingProgressBar.setVisibility(View.VISIBLE);
        errorContainer.setVisibility(View.INVISIBLE);
        presenter.loadHomeData(token, serviceUid);
        presenter.loadMedia();
    }

    /**
     * Handle onClick action for more news image view
     */
    @OnClick
    void onClickMoreNewsImageView()
    {
        // Open news list
        FragmentActivity activity = getActivity();
        assert activity != null;
        FragmentTransaction transaction = activity.getSupportFragmentManager().beginTransaction();
        transaction.setCustomAnimations(R.anim.enter_anim_fragment, R.anim.exit_anim_fragment, R.anim.enter_pop_anim_fragment, R.anim.exit_pop_anim_fragment);
        transaction.addToBackStack(null);
        // The news list replaces whatever is in the activity container. The tag lets the fragment
        // be found again by name.
        transaction.replace(containerId, new NewsListFragment(), "TAG_NEWS_LIST_FRAGMENT");
        transaction.commit();
    }

    /**
     * Handle onClick action for more media image view
     */
    @OnClick
    void onClickMoreMediaImageView()
    {
        ActivityUtils.openUrlFromFragment(this, "https://www.youtube.com/channel/YOUR_CHANNEL_ID/");
    }

    /**
     * Called to do initial creation of a fragment.
     *
     * @param savedInstanceState If the fragment is being re-created from
     *                           a previous saved state, this is the state.
     */
    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // The presenter is created once per fragment, before any view, and survives recreation of
        // the view.
        presenter = new BoardMainPresenter(this, apiService, htmlService);
        // There is one observer per fragment. It is registered in onResume, unregistered in
        // onPause, and passed to every banner holder.
        gyroscopeObserver = new GyroscopeObserver();
        // Max rotate radian (PI / 6)
        gyroscopeObserver.setMaxRotateRadian(0.5235987755982988);
        // containerId is static, so it holds the last value set by any MainFragment.
        // BannerViewHolder also reads it.
        containerId = R.id.frameLayout_primaryPhActivity_fragmentContainer;
    }

    /**
     * Called to have the fragment instantiate its user interface view.
     * This is optional, and non-graphical fragments can return null.  This will be called between
     * onCreate(Bundle) and onActivityCreated(Bundle).
     *
     * @param inflater           The LayoutInflater object that can be used to inflate
     *                           any views in the fragment,
     * @param container          If non-null, this is the parent view that the fragment's
     *                           UI should be attached to.  The fragment should not add the view itself,
     *                           but this can be used to generate the LayoutParams of the view.
     * @param savedInstanceState If non-null, this fragment is being re-constructed
     *                           from a previous saved state as given here.
     * @return Fragment base view
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // Inflate the layout for this fragment
        View base = inflater.inflate(R.layout.fragment_main, container, false);

        // Bind butterknife
        unbinder = ButterKnife.bind(this, base);

        // The indicator is looked up directly because it is not one of the bound fields.
        bannerIndicator = base.findViewById(R.id.recyclerViewIndicator_mainFragment_banner);
        // The same horizontal orientation as setupHorizontalList uses.
        bannerLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
        bannerRecyclerView.setLayoutManager(bannerLayoutManager);
        bannerRecyclerView.setItemAnimator(new androidx.recyclerview.widget.DefaultItemAnimator());
        bannerRecyclerView.scrollToPosition(0);

        // Attach snap helper to the banner list
        SnapHelper snapHelper = new PagerSnapHelper();
        // A list can have only one fling listener. Attaching while another one is set throws, so
        // this runs once per new banner list.
        snapHelper.attachToRecyclerView(bannerRecyclerView);

        // The banner list is set up above without setHasFixedSize. The media and news lists share
        // this setup.
        setupHorizontalList(mediaRecyclerView);
        setupHorizontalList(newsRecyclerView);

        // Load data from API
        presenter.loadHomeData(token, serviceUid);
        presenter.loadMedia();

        return base;
    }

    /**
     * Initiate list view with appropriate layout and parameters
     * Set LinearLayoutManager to one that can be scrolled horizontally
     * Set RecyclerView Item Animator to animate the item view while scrolling
     * Set item view to default zero position
     * Set setHasFixedSize to true
     *
     * @param recyclerView Main RecyclerView
     */
    private void setupHorizontalList(RecyclerView recyclerView)
    {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemAnimator(new androidx.recyclerview.widget.DefaultItemAnimator());
        recyclerView.scrollToPosition(0);
        // The list's own size does not depend on its items, so adapter changes skip a full
        // relayout of the list.
        recyclerView.setHasFixedSize(true);
    }

    /**
     * Called when the view previously created by {@link #onCreateView} has
     * been detached from the fragment.  The next time the fragment needs
     * to be displayed, a new view will be created.  This is called
     * after {@link #onStop()} and before {@link #onDestroy()}.  It is called
     * <em>regardless</em> of whether {@link #onCreateView} returned a
     * non-null view.  Internally it is called after the view's state has
     * been saved but before it has been removed from its parent.
     */
    @Override
    public void onDestroyView()
    {
        if (errorContainer.getVisibility() == View.VISIBLE)
        {
            errorContainer.setVisibility(View.INVISIBLE);
            loadingProgressBar.setVisibility(View.VISIBLE);
        }

        presenter.dispose();
        super.onDestroyView();
    }

    /**
     * Set the action bar option view and register the gyroscope listener
     */
    @Override
    public void onResume()
    {
        super.onResume();

        // Set action bar option
        FragmentActivity activity = getActivity();
        assert activity != null;
        // When the activity has no action bar, this is null and the custom option view is skipped.
        androidx.appcompat.app.ActionBar actionBar = ((androidx.appcompat.app.AppCompatActivity) activity).getSupportActionBar();
        if (actionBar != null)
        {
            actionBar.setDisplayShowTitleEnabled(false);
            actionBar.setDisplayShowCustomEnabled(true);

            // A new option view is inflated on every resume, with no parent.
            View actionBarOption = LayoutInflater.from(getContext()).inflate(R.layout.layout_actionbar_option, null);
            FrameLayout triggerContainer = actionBarOption.findViewById(R.id.frameLayout_actionBar_optionContainer);
            triggerContainer.setOnClickListener(optionClickListener);
            actionBar.setCustomView(actionBarOption);
        }

        // Register gyroscope listener for PanoramaImageView
        // A device without a gyroscope gives no readings, and the banners stay still.
        gyroscopeObserver.register(getContext());
    }

    /**
     * Unregister the gyroscope listener
     */
    @Override
    public void onPause()
    {
        super.onPause();
        // Unregisters only what onResume registered; a repeated pause does nothing.
        gyroscopeObserver.unregister();
    }

    // Class members
    public static int containerId;
    private HomePresenter presenter;
    private RecyclerViewIndicator bannerIndicator;
    private RecyclerView.LayoutManager bannerLayoutManager;
    private GyroscopeObserver gyroscopeObserver;

    @BindView(R.id.linearLayout_errorFragment_container)
    LinearLayout errorContainer;

    @BindView(R.id.progressBar_mainFragment_loading)
    ProgressBar loadingProgressBar;

    @BindView(R.id.scrollView_mainFragment_container)
    ScrollView scrollView;

    @BindView(R.id.recyclerView_mainFragment_banner)
    RecyclerView bannerRecyclerView;

    @BindView(R.id.recyclerView_mainFragment_news)
    RecyclerView newsRecyclerView;

    @BindView(R.id.recyclerView_mainFragment_media)
    RecyclerView mediaRecyclerView;
}
