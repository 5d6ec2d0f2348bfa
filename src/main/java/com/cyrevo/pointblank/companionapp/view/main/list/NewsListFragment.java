/*
 * Shows a pageable list of board entries. onCreateView attaches an empty adapter and starts the
 * first load. The presenter replies with showCappList, which replaces the items and pads both ends
 * with blank entries, and with appendCappList, which inserts later pages before the trailing
 * blank. isLoading is set before each request and cleared only by setLoading(false). It stops the
 * scroll listener from asking for the next page while a load is running. showEmpty shows the error
 * screen, and retry reloads the first page.
 */
package com.cyrevo.pointblank.companionapp.view.main.list;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cyrevo.PointBlank.CompanionApp.ph.R;
import com.cyrevo.pointblank.companionapp.contract.board.CappBoardContract;
import com.cyrevo.pointblank.companionapp.model.data.CappBoardData;
import com.cyrevo.pointblank.companionapp.board.presenter.BoardNewsListPresenter;
import com.cyrevo.pointblank.companionapp.view.BaseFragment;

import java.util.ArrayList;
import java.util.List;

public class NewsListFragment extends BaseFragment implements CappBoardContract.CappBoardView {
    private CappBoardContract.CappBoardPresenter presenter;
    /**
     * Its items list is replaced by showCappList and grown by appendCappList.
     */
    private NewsListAdapter newsAdapter;
    /**
     * Guards paging: while true, reaching the bottom asks for nothing more.
     */
    private boolean isLoading = false;

    @BindView(R.id.progressBar_listFragment_loading)
    ProgressBar loadingProgressBar;
    @BindView(R.id.recyclerView_listFragment)
    RecyclerView newsListRecyclerView;

    // Error
    @BindView(R.id.linearLayout_errorFragment_container)
    LinearLayout errorContainer;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_list, container, false);

        unbinder = ButterKnife.bind(this, rootView);

        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getActivity());
        newsListRecyclerView.setLayoutManager(layoutManager);
        newsListRecyclerView.setItemAnimator(new DefaultItemAnimator());
        newsListRecyclerView.scrollToPosition(0);
        // Fixed size means item changes do not resize the RecyclerView itself.
        newsListRecyclerView.setHasFixedSize(true);

        newsListRecyclerView.addOnScrollListener(scrollListener);

        List<CappBoardData> items = new ArrayList<>();
        // The adapter starts with an empty list, so the list is blank until showCappList runs.
        newsAdapter = new NewsListAdapter(items, this);
        newsAdapter.notifyDataSetChanged();
        newsListRecyclerView.setAdapter(newsAdapter);

        // Set before the first request so that a scroll during it does not ask for a second page.
        isLoading = true;
        // presenter must already exist, which holds because onCreate runs before onCreateView.
        presenter.loadCappBoard(token, serviceUid);

        return rootView;
    }

    @Override
    public void onViewCreated(final View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroyView() {
        // Disposed together with the view, since the callbacks touch the bound views.
        presenter.dispose();
        super.onDestroyView();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // init
        presenter = new BoardNewsListPresenter(this, apiService);
    }

    @Override
    public void showList() {
        newsListRecyclerView.setVisibility(View.VISIBLE);
    }

    @Override
    public void setLoading(boolean isLoading) {
        // Only false touches the field: true shows the spinner, while the callers set isLoading
        // themselves before each request.
        if(isLoading) {
            loadingProgressBar.setVisibility(View.VISIBLE);
        } else {
            loadingProgressBar.setVisibility(View.GONE);
            this.isLoading = false;
        }
    }

    @Override
    public void showSessionExpired() {
        handleSessionExpired();
    }

    @Override
    public void showCappList(List<CappBoardData> items) {
        // The presenter's list becomes the adapter's list and gets the blanks added, so it must be
        // mutable.
        newsAdapter.items = items;
        // blank entries before the first and after the last item
        newsAdapter.items.add(0, new CappBoardData("", "", "", "", "", "", 0, 0, 0, 0, 0));
        newsAdapter.items.add(new CappBoardData("", "", "", "", "", "", 0, 0, 0, 0, 0));
        newsAdapter.notifyDataSetChanged();
    }

    @Override
    public void appendCappList(List<CappBoardData> items) {
        // For example, 5 entries (blank, 3 items, blank) plus 2 new items end as 7 entries, with
        // the blank last. The size is taken before the removal, so the new items start at size - 1,
        // where the trailing blank was.
        int size = newsAdapter.items.size();
        // move the trailing blank entry behind the new items
        newsAdapter.items.remove(newsAdapter.items.size() - 1);
        newsAdapter.items.addAll(items);
        newsAdapter.items.add(new CappBoardData("", "", "", "", "", "", 0, 0, 0, 0, 0));
        newsAdapter.notifyItemRangeInserted(size - 1, items.size());
    }

    @Override
    public void showEmpty() {
        loadingProgressBar.setVisibility(View.INVISIBLE);
        newsListRecyclerView.setVisibility(View.INVISIBLE);
        errorContainer.setVisibility(View.VISIBLE);
    }

    /**
     * canScrollVertically(1) is false once the list cannot move further down. The check runs on
     * every scroll-state change, so a load starts when scrolling settles at the bottom.
     */
    private RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            if (!recyclerView.canScrollVertically(1) && !isLoading) {
                isLoading = true;
                presenter.loadNextCappBoard(token, serviceUid);
            }
        }
    };

    @OnClick
    void onClickRetryButton() {
        errorContainer.setVisibility(View.INVISIBLE);
        loadingProgressBar.setVisibility(View.VISIBLE);
        presenter.loadCappBoard(token, serviceUid);
    }

}
