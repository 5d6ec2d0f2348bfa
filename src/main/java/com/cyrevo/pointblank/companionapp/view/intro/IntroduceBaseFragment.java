/*
 * Base for intro pages. Each subclass supplies its own layout through createContentView, and
 * onCreateView then binds the shared logo, title, page-indicator, info and prev/next views from
 * that layout. Every subclass layout must therefore contain all the bound IDs. On each start the
 * fifth page indicator is hidden, leaving four visible.
 */
package com.cyrevo.pointblank.companionapp.view.intro;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cyrevo.PointBlank.CompanionApp.ph.R;
import com.cyrevo.pointblank.companionapp.view.BaseFragment;

public abstract class IntroduceBaseFragment extends BaseFragment {
  @BindView(R.id.imageView_introduce_logo)
  ImageView logoImageView;
  @BindView(R.id.textView_introduce_title)
  TextView titleTextView;

  @BindView(R.id.imageView_introduce_pageIndicator1)
  ImageView pageIndicator1;
  @BindView(R.id.imageView_introduce_pageIndicator2)
  ImageView pageIndicator2;
  @BindView(R.id.imageView_introduce_pageIndicator3)
  ImageView pageIndicator3;
  @BindView(R.id.imageView_introduce_pageIndicator4)
  ImageView pageIndicator4;
  @BindView(R.id.imageView_introduce_pageIndicator5)
  ImageView pageIndicator5;

  @BindView(R.id.textView_introduce_info)
  TextView infoTextView;
  @BindView(R.id.imageView_introduce_prev)
  ImageView prevImageView;
  @BindView(R.id.textView_introduce_prev)
  TextView prevTextView;
  @BindView(R.id.imageView_introduce_next)
  ImageView nextImageView;
  @BindView(R.id.textView_introduce_next)
  TextView nextTextView;
  @BindView(R.id.view_introduce_pendingNext)
  View nextPendingView;
  @BindView(R.id.view_introduce_pendingPrev)
  View prevPendingView;
  /**
   * Called once per onCreateView. It must return a view that contains every ID bound above,
   * because binding fails on any missing one.
   */
  public abstract View createContentView(LayoutInflater inflater, ViewGroup container);

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    final View view = this.createContentView(inflater, container);
    // The unbinder is kept in the field inherited from BaseFragment.
    this.unbinder = ButterKnife.bind(this, view);

    return view;
  }

  @Override
  public void onStart() {
    super.onStart();

    // Runs on every onStart, so the fifth indicator is hidden again whenever the fragment
    // restarts.
    pageIndicator5.setVisibility(View.GONE);
  }
}
