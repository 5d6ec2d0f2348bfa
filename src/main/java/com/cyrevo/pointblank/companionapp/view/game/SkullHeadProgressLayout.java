/*
 * A gauge widget that inflates its own skull layout, fills it from XML attributes, and shows a
 * percentage by raising the level of the progress image's drawable. The constructor reads the
 * title, color, theme flag and subtitle, and onFinishInflate then finds the child views and
 * applies those values, so the attributes are stored before they are used. Callers set the target
 * with setProgressDestination, play it with animateProgress, and set the number shown with
 * setProgressText.
 */
package com.cyrevo.pointblank.companionapp.view.game;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.cyrevo.PointBlank.CompanionApp.ph.R;

public class SkullHeadProgressLayout extends LinearLayout {

  /**
   * 이미지 애니메이션
   */
  final class LevelAnimation extends Animation {
    /**
     * startLevel is always 0, so each animation sweeps from empty up to endLevel.
     */
    private float endLevel;
    private View view;
    private float startLevel;

    /**
     * The view must be an ImageView with a drawable, because applyTransformation casts it and sets
     * the drawable's level on every frame.
     */
    LevelAnimation(View view, float endLevel) {
      this.view = view;
      startLevel = 0.0f;
      this.endLevel = endLevel;
    }

    @Override
    protected final void applyTransformation(float interpolatedTime, Transformation transformation) {
      super.applyTransformation(interpolatedTime, transformation);
      // interpolatedTime runs from 0 to 1. With endLevel 6000 and interpolatedTime 0.25, the level
      // is 0 + 6000 * 0.25 = 1500.
      float level = startLevel + ((endLevel - startLevel) * interpolatedTime);
      ((ImageView) view).getDrawable().setLevel((int) level);
    }
  }

  /**
   * 목표치 퍼센트
   */
  private int progressDestination;
  /**
   * 상단 타이틀
   */
  private String caption;
  /**
   * 텍스트 컬러
   */
  private int captionColor;
  /**
   * 상단 타이틀 밑의 밑줄 이미지 표시
   */
  private FrameLayout captionUnderLine;
  /**
   * 상단 타이틀
   */
  private TextView captionView;
  /**
   * 밑줄이 있는 UI 인지 구분
   */
  private boolean isBlueTheme;
  /**
   * 값 개수가 부족하여 프로그레스를 표시하지 못하는 경우에 표시하는 텍스트
   */
  private TextView noRecordsText;
  /**
   * 프로그래스 텍스트
   */
  private TextView percentText;
  /**
   * 진행률 바 이미지
   */
  private ImageView progressImage;
  /**
   * 통계 텍스트
   */
  private TextView ratioText;
  /**
   * 서브 타잍틀
   */
  private String subTitle;
  /**
   * 서브 타잍틀
   */
  private TextView subTitleView;

  /**
   * When attributeSet is null no attributes are read, so caption, subTitle and captionColor keep
   * their Java defaults: null, null and 0.
   */
  public SkullHeadProgressLayout(Context context, AttributeSet attributeSet) {
    super(context, attributeSet);
    progressDestination = 0;
    ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate( R.layout.layout_progress_skull, this);
    if (attributeSet != null) {
      TypedArray styledAttributes = context.obtainStyledAttributes(attributeSet, R.styleable.SkullHeadProgressLayout);
      caption = styledAttributes.getString(R.styleable.SkullHeadProgressLayout_gaugeTitle);
      // Falls back to white when gaugeColor is absent; gaugeShowUnderline is what selects the blue
      // theme below.
      captionColor = styledAttributes.getColor(R.styleable.SkullHeadProgressLayout_gaugeColor, Color.WHITE);
      isBlueTheme = styledAttributes.getBoolean(R.styleable.SkullHeadProgressLayout_gaugeShowUnderline, false);
      subTitle = styledAttributes.getString(R.styleable.SkullHeadProgressLayout_gaugeSubTitle);
      styledAttributes.recycle();
    }
  }

  /**
   * Builds a two-second level animation toward progressDestination. If the image already has an
   * animation, that one is reset and the new one is not started. Otherwise, a positive destination
   * sets level 1 and starts the new animation, and a zero destination only sets level 1.
   */
  public final void animateProgress() {
    LevelAnimation levelAnimation;
    if (progressDestination == 0) {
      levelAnimation = new LevelAnimation(progressImage, 0.0f);
    } else {
      levelAnimation = new LevelAnimation(progressImage, (float) progressDestination);
    }
    levelAnimation.setDuration(2000);
    Animation animation = progressImage.getAnimation();
    if (animation != null) {
      animation.reset();
    } else if (progressDestination > 0) {
      progressImage.getDrawable().setLevel(1);
      progressImage.startAnimation(levelAnimation);
    } else {
      progressImage.getDrawable().setLevel(1);
    }
  }

  @Override
  protected void onFinishInflate() {
    super.onFinishInflate();
    progressImage = findViewById(R.id.view_skullProgressLayout_progress);
    ratioText = findViewById(R.id.textView_skullProgressLayout_ratio);
    captionView = findViewById(R.id.textView_skullProgressLayout_caption);
    captionUnderLine = findViewById(R.id.frameLayout_skullProgressLayout_captionUnderLine);
    percentText = findViewById(R.id.textView_skullProgressLayout_percent);
    noRecordsText = findViewById(R.id.textView_skullProgressLayout_noRecords);
    subTitleView = findViewById(R.id.textView_skullProgressLayout_subTitle);
    progressDestination = 0;
    // The blue theme shows the underline and tints the caption; the purple theme leaves the
    // caption at its layout color.
    if (isBlueTheme) {
      progressImage.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.progress_skull_blue));
      captionUnderLine.setVisibility(VISIBLE);
      captionView.setTextColor(captionColor);
    } else {
      progressImage.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.progress_skull_purple));
      // INVISIBLE, so the underline keeps its space in both themes.
      captionUnderLine.setVisibility(INVISIBLE);
    }
    // Without a subtitle attribute, the subtitle view keeps the visibility the inflated layout
    // gives it.
    if (subTitle != null) {
      subTitleView.setVisibility(VISIBLE);
      subTitleView.setText(subTitle);
    }
    ratioText.setTextColor(captionColor);
    percentText.setTextColor(captionColor);
    captionView.setText(caption);
    // Level 1 is the empty state this class sets before any animation and on every reset.
    progressImage.getDrawable().setLevel(1);
  }

  public void setCaptionText(String text) {
    captionView.setText(text);
  }

  /**
   * Converts a percent to a drawable level in the 0 to 10000 range: 45 gives 4500, and 150 gives
   * 10000. For 0 or below, the stored destination keeps its previous value and only the image is
   * reset to level 1.
   */
  public void setProgressDestination(int percent) {
    if (percent > 100) {
      progressDestination = 10000;
    } else if (percent > 0) {
      progressDestination = percent * 100;
    } else {
      progressImage.getDrawable().setLevel(1);
    }
  }

  /**
   * A negative value means no records: the ratio and percent texts hide and the no-records text
   * shows. Otherwise the value is shown with one decimal, so 12.34 gives "12.3", and the default
   * locale decides the decimal mark.
   */
  @SuppressLint({"DefaultLocale"})
  public void setProgressText(float value) {
    if (value < 0.0f) {
      ratioText.setVisibility(INVISIBLE);
      percentText.setVisibility(INVISIBLE);
      noRecordsText.setVisibility(VISIBLE);
      progressImage.getDrawable().setLevel(1);
      return;
    }
    // A value after a negative one shows the ratio and percent text again.
    ratioText.setVisibility(VISIBLE);
    percentText.setVisibility(VISIBLE);
    noRecordsText.setVisibility(INVISIBLE);
    // Any value above 100 is displayed as "100.0".
    if (value > 100.0f) {
      ratioText.setText("100.0");
      return;
    }
    ratioText.setText(String.format("%.1f", value));
  }
}
