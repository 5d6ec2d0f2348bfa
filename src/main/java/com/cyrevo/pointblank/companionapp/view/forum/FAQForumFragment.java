/*
 * Lists FAQ entries for a chosen category, optionally filtered by a search query, and pages in
 * more entries when the list is scrolled to its end. User actions become presenter calls carrying
 * the category position, the query, a page number and the inherited `token` and `serviceUid`:
 * picking a category, submitting a search, reaching the bottom, tapping retry and resuming. The
 * presenter answers through the `BoardFaqView` methods, which replace or extend the adapter's
 * list, toggle the progress bar and error panel, and record the page. `loading` and `currentPage`
 * are the state shared between those callbacks and the scroll listener. The presenter is made in
 * `onCreate`, views are bound in `onCreateView`, data reloads on every `onResume`, and `onPause`
 * cancels pending requests.
 */
package com.cyrevo.pointblank.companionapp.view.forum;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cyrevo.PointBlank.CompanionApp.ph.R;
import com.cyrevo.pointblank.companionapp.ActivityUtils;
import com.cyrevo.pointblank.companionapp.contract.BoardFaqContract;
import com.cyrevo.pointblank.companionapp.model.data.BoardFAQListData;
import com.cyrevo.pointblank.companionapp.view.BaseFragment;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class FAQForumFragment extends BaseFragment implements BoardFaqContract.BoardFaqView {
    private BoardFaqContract.BoardFaqPresenter presenter;
    @BindView(R.id.spinner_faqFragment_category)
    Spinner categorySpinner;
    @BindView(R.id.recyclerView_faqFragment)
    RecyclerView recyclerView;
    private FAQAdapter adapter;
    @BindView(R.id.progressBar_faqFragment_loading)
    ProgressBar loadingProgressBar;
    /**
     * True while a page request is in flight. showLoading sets and clears it, and clearLoading also
     * clears it. The scroll listener asks for no further page while it is true.
     */
    private boolean loading = false;
    /**
     * Spinner position of the last picked category, starting at 0. Retry, resume, paging and
     * search submit all read it.
     */
    private int categoryPosition = 0;
    @BindView(R.id.textView_faqFragment_currentCategory)
    TextView currentCategoryTextView;
    @BindView(R.id.linearLayout_errorFragment_container)
    LinearLayout errorContainer;
    @BindView(R.id.linearLayout_faqFragment_mainContainer)
    LinearLayout faqContainer;
    @BindView(R.id.searchView_faqFragment)
    SearchView searchView;
    /**
     * Last page the presenter reported through setCurrentPage. Paging always asks for currentPage + 1,
     * so if this is not updated the same page is requested again.
     */
    private int currentPage = 0;

    @OnClick
    void onClickOpenCategory() {
        // Opens the spinner's dropdown, so the icon behaves like tapping the spinner.
        categorySpinner.performClick();
    }

    @OnClick
    void onClickRetryButton() {
        // Hides the list and the error panel and shows the progress bar before the request.
        // showList makes the list visible again.
        recyclerView.setVisibility(View.INVISIBLE);
        errorContainer.setVisibility(View.INVISIBLE);
        faqContainer.setVisibility(View.VISIBLE);
        loadingProgressBar.setVisibility(View.VISIBLE);
        presenter.reloadFaqs(categoryPosition, token, serviceUid);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Passing `this` as the view means results come back through the `BoardFaqView` methods
        // below. Made here so it exists before any listener set up in `onCreateView` can call it.
        presenter = new com.cyrevo.pointblank.companionapp.presenter.BoardFaqPresenter(this, apiService);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_faq, container, false);
        // Fills every `@BindView` field and both click handlers. Those fields are null until this
        // runs.
        unbinder = ButterKnife.bind(this, view);
        // `requireNonNull` throws if the fragment is not attached to a context.
        ArrayAdapter<CharSequence> categorySpinnerAdapter =
                ArrayAdapter.createFromResource(Objects.requireNonNull(getContext()),
                        R.array.faq_category_array,
                        com.google.android.material.R.layout.support_simple_spinner_dropdown_item);
        categorySpinner.setAdapter(categorySpinnerAdapter);
        // A spinner can also report its initial selection. Each selection stores the position,
        // shows the category's label and requests its first results.
        categorySpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View v, int position, long id) {
                String query = searchView.getQuery().toString();
                String trimmedQuery = query.trim();

                categoryPosition = position;
                currentCategoryTextView.setText(parent.getItemAtPosition(position).toString());

                // A query of only whitespace counts as empty and loads the plain list. Otherwise
                // the untrimmed query is sent to the search.
                if (trimmedQuery.isEmpty()) {
                    presenter.loadFaqs(position, token, serviceUid);
                } else {
                    presenter.searchFaqs(position, query, token, serviceUid);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // Starts with an empty mutable list. `showFaqs` later replaces it, and `appendFaqs` adds
        // to it.
        List<FAQAdapter.FAQItem> items = new ArrayList<>();
        adapter = new FAQAdapter(items, this);
        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Any change of scroll state hides the soft keyboard. It throws if the fragment
                // has no activity.
                ActivityUtils.hideKeyboard(Objects.requireNonNull(getActivity()));
                // Load the next page once the list cannot scroll further down
                if (!recyclerView.canScrollVertically(1) && !loading) {
                    String query = searchView.getQuery().toString();
                    String trimmedQuery = query.trim();
                    if (trimmedQuery.isEmpty()) {
                        // Example: after setCurrentPage(2), reaching the bottom requests page 3 for the
                        // saved category.
                        presenter.loadFaqPage(categoryPosition, currentPage + 1, token, serviceUid);
                    } else {
                        presenter.searchFaqPage(categoryPosition, currentPage + 1, query, token, serviceUid);
                    }
                }
            }
        });
        // Tapping the collapsed search field expands it for typing.
        searchView.setOnClickListener(v -> expandSearchView(v));
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                String trimmedQuery = query.trim();
                if (trimmedQuery.isEmpty()) {
                    presenter.loadFaqs(categoryPosition, token, serviceUid);
                } else {
                    presenter.searchFaqs(categoryPosition, query, token, serviceUid);
                }
                // Returning false lets the `SearchView` carry out its default submit action as
                // well.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // Typing alone sends no request; only a submit does.
                return false;
            }
        });

        return view;
    }

    private void expandSearchView(View v) {
        searchView.setIconified(false);
    }

    @Override
    public void onResume() {
        super.onResume();
        super.setupBackActionBar((AppCompatActivity) getActivity(), this, "FAQ");
        // Runs on every resume, including a return through the back stack, and uses the saved
        // category rather than reading the spinner.
        presenter.reloadFaqs(categoryPosition, token, serviceUid);
    }

    @Override
    public void onPause() {
        ActivityUtils.hideKeyboard(Objects.requireNonNull(getActivity()));
        // Swaps a visible error panel for the progress bar, so the screen shows loading rather
        // than an old error when `onResume` reloads.
        if (errorContainer.getVisibility() == View.VISIBLE) {
            errorContainer.setVisibility(View.INVISIBLE);
            loadingProgressBar.setVisibility(View.VISIBLE);
        }
        // Stops the presenter's pending requests while the screen is not in front.
        presenter.cancelRequests();
        super.onPause();
    }

    // Each question starts collapsed, holding its answer as a hidden child
    private static List<FAQAdapter.FAQItem> toFaqItems(List<BoardFAQListData.BoardFAQ> list) {
        List<FAQAdapter.FAQItem> items = new ArrayList<>();
        for (BoardFAQListData.BoardFAQ faq : list) {
            FAQAdapter.FAQItem item = new FAQAdapter.FAQItem(0, faq.getQuestion());
            item.children = new ArrayList<>();
            item.children.add(new FAQAdapter.FAQItem(1, faq.getAnswer()));
            items.add(item);
        }
        return items;
    }

    @Override
    public final void setCurrentPage(int currentPage) {
        this.currentPage = currentPage;
    }

    @Override
    public final void showFaqs(List<BoardFAQListData.BoardFAQ> faqs) {
        // Replaces the whole list. Every question comes back collapsed, and any expanded answers
        // are dropped from view.
        List<FAQAdapter.FAQItem> items = toFaqItems(faqs);
        adapter.items = items;
        adapter.notifyDataSetChanged();
    }

    @Override
    public final void showLoading(boolean loading) {
        // Sets the flag the scroll listener checks and shows or hides the progress bar to match.
        if (loading) {
            this.loading = true;
            loadingProgressBar.setVisibility(View.VISIBLE);
        } else {
            this.loading = false;
            loadingProgressBar.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public final boolean isLoading() {
        return loading;
    }

    @Override
    public final void onSessionExpired() {
        handleSessionExpired();
    }

    @Override
    public final void appendFaqs(List<BoardFAQListData.BoardFAQ> faqs) {
        List<FAQAdapter.FAQItem> items = toFaqItems(faqs);
        // The start index is read before `addAll`, so only the new rows are notified. Example: 10
        // rows plus 5 new entries notify positions 10 to 14.
        int startIndex = adapter.items.size();
        adapter.items.addAll(items);
        adapter.notifyItemRangeInserted(startIndex, items.size());
    }

    @Override
    public final void showError() {
        // Hides the whole main container, not just the list. Retry makes it visible again.
        faqContainer.setVisibility(View.INVISIBLE);
        errorContainer.setVisibility(View.VISIBLE);
    }

    @Override
    public final int currentPage() {
        return currentPage;
    }

    @Override
    public final void clearLoading() {
        // Unlike `showLoading(false)`, this leaves the progress bar as it is.
        this.loading = false;
    }

    @Override
    public final void showList() {
        recyclerView.setVisibility(View.VISIBLE);
    }
}
