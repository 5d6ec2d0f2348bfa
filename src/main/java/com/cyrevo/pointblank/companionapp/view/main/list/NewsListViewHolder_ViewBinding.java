/*
 * Finds NewsListViewHolder's three views in the item layout and puts them into its fields, and
 * unbind sets them back to null. ButterKnife's findRequiredViewAsType fails as soon as an id is
 * missing or has the wrong view type.
 */
package com.cyrevo.pointblank.companionapp.view.main.list;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyrevo.PointBlank.CompanionApp.ph.R;

public class NewsListViewHolder_ViewBinding implements Unbinder {
  private NewsListViewHolder target;

  public NewsListViewHolder_ViewBinding(NewsListViewHolder target, View view) {
    this.target = target;

    target.thumbnailImageView = Utils.findRequiredViewAsType(view, R.id.imageView_newsList_thumbnail, "field 'thumbnailImageView'", ImageView.class);
    target.categoryImageView = Utils.findRequiredViewAsType(view, R.id.imageView_newsList_category, "field 'categoryImageView'", ImageView.class);
    target.titleTextView = Utils.findRequiredViewAsType(view, R.id.textView_newsList_title, "field 'titleTextView'", TextView.class);
  }

  @Override
  public void unbind() {
    NewsListViewHolder target = this.target;
    // The first unbind sets target to null, so a second call throws instead of quietly doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.thumbnailImageView = null;
    target.categoryImageView = null;
    target.titleTextView = null;
  }
}
