/*
 * Binds the fourteen view fields of an IntroduceBaseFragment from its content view, and clears
 * them again. The constructor resolves each field by resource ID. It uses a typed lookup for the
 * image and text views and an untyped one for the two pending views, so a layout missing any ID
 * fails when the binding is built. unbind may be called once; it drops the target reference and
 * nulls every field it set.
 */
package com.cyrevo.pointblank.companionapp.view.intro;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyrevo.PointBlank.CompanionApp.ph.R;

public class IntroduceBaseFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind. Its null state is what rejects a repeated call.
   */
  private IntroduceBaseFragment target;

  public IntroduceBaseFragment_ViewBinding(IntroduceBaseFragment target, View source) {
    this.target = target;

    target.logoImageView = Utils.findRequiredViewAsType(source, R.id.imageView_introduce_logo, "field 'logoImageView'", ImageView.class);
    target.titleTextView = Utils.findRequiredViewAsType(source, R.id.textView_introduce_title, "field 'titleTextView'", TextView.class);
    target.pageIndicator1 = Utils.findRequiredViewAsType(source, R.id.imageView_introduce_pageIndicator1, "field 'pageIndicator1'", ImageView.class);
    target.pageIndicator2 = Utils.findRequiredViewAsType(source, R.id.imageView_introduce_pageIndicator2, "field 'pageIndicator2'", ImageView.class);
    target.pageIndicator3 = Utils.findRequiredViewAsType(source, R.id.imageView_introduce_pageIndicator3, "field 'pageIndicator3'", ImageView.class);
    target.pageIndicator4 = Utils.findRequiredViewAsType(source, R.id.imageView_introduce_pageIndicator4, "field 'pageIndicator4'", ImageView.class);
    target.pageIndicator5 = Utils.findRequiredViewAsType(source, R.id.imageView_introduce_pageIndicator5, "field 'pageIndicator5'", ImageView.class);
    target.infoTextView = Utils.findRequiredViewAsType(source, R.id.textView_introduce_info, "field 'infoTextView'", TextView.class);
    target.prevImageView = Utils.findRequiredViewAsType(source, R.id.imageView_introduce_prev, "field 'prevImageView'", ImageView.class);
    target.prevTextView = Utils.findRequiredViewAsType(source, R.id.textView_introduce_prev, "field 'prevTextView'", TextView.class);
    target.nextImageView = Utils.findRequiredViewAsType(source, R.id.imageView_introduce_next, "field 'nextImageView'", ImageView.class);
    target.nextTextView = Utils.findRequiredViewAsType(source, R.id.textView_introduce_next, "field 'nextTextView'", TextView.class);
    // These two fields are plain Views, so the lookup checks only that the ID exists, with no type
    // check.
    target.nextPendingView = Utils.findRequiredView(source, R.id.view_introduce_pendingNext, "field 'nextPendingView'");
    target.prevPendingView = Utils.findRequiredView(source, R.id.view_introduce_pendingPrev, "field 'prevPendingView'");
  }

  @Override
  public void unbind() {
    IntroduceBaseFragment target = this.target;
    // Throws on a second unbind, since the first one already set the target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // These fields stay null afterwards, so any fragment code that touches these views after
    // unbind would hit a null reference.
    target.logoImageView = null;
    target.titleTextView = null;
    target.pageIndicator1 = null;
    target.pageIndicator2 = null;
    target.pageIndicator3 = null;
    target.pageIndicator4 = null;
    target.pageIndicator5 = null;
    target.infoTextView = null;
    target.prevImageView = null;
    target.prevTextView = null;
    target.nextImageView = null;
    target.nextTextView = null;
    target.nextPendingView = null;
    target.prevPendingView = null;
  }
}
