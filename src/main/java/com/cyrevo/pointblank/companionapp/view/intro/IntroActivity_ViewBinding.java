/*
 * Connects IntroActivity's view fields to the views under a source view, and later releases them.
 * The constructor looks up every field by resource ID and expected type, so a missing or wrongly
 * typed view fails when the binding is built rather than on first use. unbind nulls the same
 * fields and the stored target, so it can run only once per binding.
 */
package com.cyrevo.pointblank.companionapp.view.intro;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyrevo.PointBlank.CompanionApp.ph.R;

public class IntroActivity_ViewBinding implements Unbinder {
  /**
   * Non-null only from construction until unbind. Its null state is how a repeated unbind is
   * detected.
   */
  private IntroActivity target;

  public IntroActivity_ViewBinding(IntroActivity target, View source) {
    this.target = target;

    target.mainContainer = Utils.findRequiredViewAsType(source, R.id.frameLayout_intro_mainContainer, "field 'mainContainer'", FrameLayout.class);
    target.buttonContainer = Utils.findRequiredViewAsType(source, R.id.linearLayout_intro_buttonContainer, "field 'buttonContainer'", LinearLayout.class);
    target.imageViewTitleLogo = Utils.findRequiredViewAsType(source, R.id.imageView_intro_titleLogo, "field 'imageViewTitleLogo'", ImageView.class);
    target.imageViewCharacter = Utils.findRequiredViewAsType(source, R.id.imageView_intro_character, "field 'imageViewCharacter'", ImageView.class);
    target.imageViewBackGround = Utils.findRequiredViewAsType(source, R.id.imageView_intro_backGround, "field 'imageViewBackGround'", ImageView.class);
    target.introduceViewPager = Utils.findRequiredViewAsType(source, R.id.viewPager_intro_introduce, "field 'introduceViewPager'", ViewPager.class);
    target.buttonLogin = Utils.findRequiredViewAsType(source, R.id.button_intro_login, "field 'buttonLogin'", Button.class);
    target.buttonCreateAccount = Utils.findRequiredViewAsType(source, R.id.button_intro_createAccount, "field 'buttonCreateAccount'", Button.class);
    target.loadingProgressBar = Utils.findRequiredViewAsType(source, R.id.progressBar_introActivity_loading, "field 'loadingProgressBar'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    IntroActivity target = this.target;
    // A second unbind throws rather than quietly doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field set in the constructor is cleared here. This is why IntroActivity checks
    // loadingProgressBar for null before using it.
    target.mainContainer = null;
    target.buttonContainer = null;
    target.imageViewTitleLogo = null;
    target.imageViewCharacter = null;
    target.imageViewBackGround = null;
    target.introduceViewPager = null;
    target.buttonLogin = null;
    target.buttonCreateAccount = null;
    target.loadingProgressBar = null;
  }
}
