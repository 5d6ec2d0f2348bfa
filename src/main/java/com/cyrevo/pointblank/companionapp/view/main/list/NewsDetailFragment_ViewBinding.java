/*
 * Connects NewsDetailFragment to its layout. The constructor looks up each view by id in source
 * and casts it into the matching target field; findRequired* throws if an id is missing or has the
 * wrong type. The prev, next and retry buttons get debouncing click listeners that call the
 * fragment's handlers. unbind nulls every field and listener, and a second call throws.
 */
package com.cyrevo.pointblank.companionapp.view.main.list;

import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.cyrevo.PointBlank.CompanionApp.ph.R;

public class NewsDetailFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a repeated unbind is detected.
   */
  private NewsDetailFragment target;

  /**
   * The three button views are kept only so that unbind can detach their listeners.
   */
  private View nextButton;

  private View prevButton;

  private View retryButton;

  /**
   * source must contain every listed id. Each listener holds target and calls its handler.
   */
  public NewsDetailFragment_ViewBinding(final NewsDetailFragment target, View source) {
    this.target = target;

    View view;
    target.categoryImageView = Utils.findRequiredViewAsType(source, R.id.imageView_newsDetailFragment_category, "field 'categoryImageView'", ImageView.class);
    target.titleBorder = Utils.findRequiredViewAsType(source, R.id.frameLayout_newsDetailFragment_titleBorder, "field 'titleBorder'", FrameLayout.class);
    target.loadingProgressBar = Utils.findRequiredViewAsType(source, R.id.progressBar_newsDetailFragment_loading, "field 'loadingProgressBar'", ProgressBar.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.webView_newsDetailFragment, "field 'webView'", WebView.class);
    target.container = Utils.findRequiredViewAsType(source, R.id.coordinatorLayout_newsDetailFragment_container, "field 'container'", CoordinatorLayout.class);
    target.dateTextView = Utils.findRequiredViewAsType(source, R.id.textView_newsDetailFragment_date, "field 'dateTextView'", TextView.class);
    target.titleTextView = Utils.findRequiredViewAsType(source, R.id.textView_newsDetailFragment_title, "field 'titleTextView'", TextView.class);
    // One lookup serves both the floatingPrev field and its click listener. The description string
    // appears in the exception if the view is missing.
    view = Utils.findRequiredView(source, R.id.floatingButton_newsDetailFragment_prev, "field 'floatingPrev' and method 'onClickPrevButton'");
    target.floatingPrev = Utils.castView(view, R.id.floatingButton_newsDetailFragment_prev, "field 'floatingPrev'", FloatingActionButton.class);
    prevButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickPrevButton();
      }
    });
    view = Utils.findRequiredView(source, R.id.floatingButton_newsDetailFragment_next, "field 'floatingNext' and method 'onClickNextButton'");
    target.floatingNext = Utils.castView(view, R.id.floatingButton_newsDetailFragment_next, "field 'floatingNext'", FloatingActionButton.class);
    nextButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickNextButton();
      }
    });
    target.errorContainer = Utils.findRequiredViewAsType(source, R.id.linearLayout_errorFragment_container, "field 'errorContainer'", LinearLayout.class);
    // The retry button has no field in the fragment, only a click listener.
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
   * Clears the target reference first, so an exception later in the method still marks the
   * bindings as cleared.
   */
  @Override
  public void unbind() {
    NewsDetailFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.categoryImageView = null;
    target.titleBorder = null;
    target.loadingProgressBar = null;
    target.webView = null;
    target.container = null;
    target.dateTextView = null;
    target.titleTextView = null;
    target.floatingPrev = null;
    target.floatingNext = null;
    target.errorContainer = null;

    // Detaching the listeners drops their hold on the fragment.
    prevButton.setOnClickListener(null);
    prevButton = null;
    nextButton.setOnClickListener(null);
    nextButton = null;
    retryButton.setOnClickListener(null);
    retryButton = null;
  }
}
