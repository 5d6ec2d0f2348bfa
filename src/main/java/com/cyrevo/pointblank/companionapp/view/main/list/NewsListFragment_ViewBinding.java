/*
 * Connects NewsListFragment to its layout. It fills the spinner, list and error-container fields
 * by id and attaches a debouncing retry listener. unbind nulls them all, and a second call throws.
 */
package com.cyrevo.pointblank.companionapp.view.main.list;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyrevo.PointBlank.CompanionApp.ph.R;

public class NewsListFragment_ViewBinding implements Unbinder {
  private NewsListFragment target;

  /**
   * Kept only so that unbind can detach the retry listener.
   */
  private View retryButton;

  public NewsListFragment_ViewBinding(final NewsListFragment target, View source) {
    this.target = target;

    View view;
    target.loadingProgressBar = Utils.findRequiredViewAsType(source, R.id.progressBar_listFragment_loading, "field 'loadingProgressBar'", ProgressBar.class);
    target.newsListRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView_listFragment, "field 'newsListRecyclerView'", RecyclerView.class);
    target.errorContainer = Utils.findRequiredViewAsType(source, R.id.linearLayout_errorFragment_container, "field 'errorContainer'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.button_errorFragment_retry, "method 'onClickRetryButton'");
    retryButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickRetryButton();
      }
    });
  }

  /**
   * Nulls target before the fields, so any further call to unbind throws IllegalStateException.
   */
  @Override
  public void unbind() {
    NewsListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.loadingProgressBar = null;
    target.newsListRecyclerView = null;
    target.errorContainer = null;

    retryButton.setOnClickListener(null);
    retryButton = null;
  }
}
