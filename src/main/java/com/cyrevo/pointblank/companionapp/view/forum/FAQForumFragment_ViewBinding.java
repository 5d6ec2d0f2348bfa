/*
 * Connects `FAQForumFragment` to its inflated layout. The constructor finds each view by id,
 * checks its type and writes it into the fragment's package-private fields. It then attaches
 * debounced click listeners that call `onClickRetryButton` and `onClickOpenCategory`. `unbind`
 * reverses this by clearing those fields and detaching both listeners. It works only once, because
 * a second call throws.
 */
package com.cyrevo.pointblank.companionapp.view.forum;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyrevo.PointBlank.CompanionApp.ph.R;

public class FAQForumFragment_ViewBinding implements Unbinder {
    /**
     * Becomes null in `unbind`, which is how a repeated `unbind` is detected.
     */
    private FAQForumFragment target;

    /**
     * `view` holds the retry button and `view2` holds the category-open icon, kept so `unbind` can
     * remove their listeners.
     */
    private View view;
    private View view2;

    public FAQForumFragment_ViewBinding(final FAQForumFragment target, View source) {
        this.target = target;

        // This local shadows the field and is reused for each lookup, so the field is set through
        // `this.view`.
        View view;
        // Throws if the id is missing or the view is not of the requested type. The quoted text
        // names the field in that error.
        target.categorySpinner = Utils.findRequiredViewAsType(source, R.id.spinner_faqFragment_category, "field 'categorySpinner'", Spinner.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView_faqFragment, "field 'recyclerView'", RecyclerView.class);
        target.loadingProgressBar = Utils.findRequiredViewAsType(source, R.id.progressBar_faqFragment_loading, "field 'loadingProgressBar'", ProgressBar.class);
        target.currentCategoryTextView = Utils.findRequiredViewAsType(source, R.id.textView_faqFragment_currentCategory, "field 'currentCategoryTextView'", TextView.class);
        target.errorContainer = Utils.findRequiredViewAsType(source, R.id.linearLayout_errorFragment_container, "field 'errorContainer'", LinearLayout.class);
        target.faqContainer = Utils.findRequiredViewAsType(source, R.id.linearLayout_faqFragment_mainContainer, "field 'faqContainer'", LinearLayout.class);
        target.searchView = Utils.findRequiredViewAsType(source, R.id.searchView_faqFragment, "field 'searchView'", SearchView.class);
        view = Utils.findRequiredView(source, R.id.button_errorFragment_retry, "method 'onClickRetryButton'");
        this.view = view;
        // `DebouncingOnClickListener` filters rapid repeat clicks, so a double tap retries once.
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View p0) {
                        target.onClickRetryButton();
                    }
                });
        view = Utils.findRequiredView(source, R.id.imageView_faqFragment_categoryOpen, "method 'onClickOpenCategory'");
        view2 = view;
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View p0) {
                        target.onClickOpenCategory();
                    }
                });
    }

    @Override
    public void unbind() {
        FAQForumFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The field is cleared before anything else, so even a partly failed `unbind` cannot run
        // twice.
        this.target = null;

        target.categorySpinner = null;
        target.recyclerView = null;
        target.loadingProgressBar = null;
        target.currentCategoryTextView = null;
        target.errorContainer = null;
        target.faqContainer = null;
        target.searchView = null;

        // No local named `view` exists here, so these lines clear the fields holding both clicked
        // views.
        view.setOnClickListener(null);
        view = null;
        view2.setOnClickListener(null);
        view2 = null;
    }
}
