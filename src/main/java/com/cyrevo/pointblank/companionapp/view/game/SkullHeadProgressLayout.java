package com.cyrevo.pointblank.companionapp.view.game;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyrevo.PointBlank.CompanionApp.ph.R;

/**
 * Skull-shaped progress view. Its fill is driven by the drawable level, which runs from 0 to
 * 10000, and it also has a caption, ratio text and a no-records state.
 */
public class SkullHeadProgressLayout extends LinearLayout {

  /**
   * 이미지 애니메이션
   */
  final class LevelAnimation extends Animation {
    private float endLevel;
    private View view;
    private float startLevel;

    /**
     * view must be an ImageView with a drawable, because each frame casts it and sets the
     * drawable's level.
     */
    LevelAnimation(View view, float f) {
      this.view = view;
      startLevel = 0.0f;
      endLevel = f;
    }

    @Override
    protected final void applyTransformation(float f, Transformation transformation) {
      super.applyTransformation(f, transformation);
      // f is the interpolated time from 0 to 1. With endLevel 6000 and f 0.25, the level is 0 +
      // 6000 * 0.25 = 1500.
      float f2 = startLevel + ((endLevel - startLevel) * f);
      ((ImageView) view).getDrawable().setLevel((int) f2);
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
   * Styled attributes are only stored here, and onFinishInflate applies them. Without an
   * AttributeSet, caption and subTitle stay null and the purple theme is used.
   */
  public SkullHeadProgressLayout(Context context, AttributeSet attributeSet) {
    super(context, attributeSet);
    progressDestination = 0;
    ((LayoutInflater) context.getSystemService("layout_inflater")).inflate( R.layout.layout_progress_skull, this);
    if (attributeSet != null) {
      TypedArray obtainStyledAttributes = context.obtainStyledAttributes(attributeSet, R.styleable.SkullHeadProgressLayout);
      caption = obtainStyledAttributes.getString(3);
      // -1 is the int color 0xFFFFFFFF, which is opaque white.
      captionColor = obtainStyledAttributes.getColor(0, -1);
      isBlueTheme = obtainStyledAttributes.getBoolean(1, false);
      subTitle = obtainStyledAttributes.getString(2);
      obtainStyledAttributes.recycle();
    }
  }

  /**
   * Starts a 2000 ms level animation toward progressDestination. If an animation is already
   * attached, it is only reset and no new one starts. With no destination, the level is set
   * straight to 1.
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
      StringBuilder sb = new StringBuilder("Dest:");
      sb.append(progressDestination);
      progressImage.startAnimation(levelAnimation);
    } else {
      StringBuilder sb2 = new StringBuilder("Dest:");
      sb2.append(progressDestination);
      progressImage.getDrawable().setLevel(1);
    }
  }

  @Override
  protected void onFinishInflate() {
    super.onFinishInflate();
    progressImage = (ImageView) findViewById(R.id.view_skullProgressLayout_progress);
    ratioText = (TextView) findViewById(R.id.textView_skullProgressLayout_ratio);
    captionView = (TextView) findViewById(R.id.textView_skullProgressLayout_caption);
    captionUnderLine = (FrameLayout) findViewById(R.id.frameLayout_skullProgressLayout_captionUnderLine);
    percentText = (TextView) findViewById(R.id.textView_skullProgressLayout_percent);
    noRecordsText = (TextView) findViewById(R.id.textView_skullProgressLayout_noRecords);
    subTitleView = (TextView) findViewById(R.id.textView_skullProgressLayout_subTitle);
    progressDestination = 0;
    if (isBlueTheme) {
      progressImage.setImageDrawable(androidx.core.content.ContextCompat.getDrawable(getContext(), R.drawable.progress_skull_blue));
      captionUnderLine.setVisibility(0);
      captionView.setTextColor(captionColor);
    } else {
      progressImage.setImageDrawable(androidx.core.content.ContextCompat.getDrawable(getContext(), R.drawable.progress_skull_purple));
      // 4 is INVISIBLE, so the underline keeps its space in both themes.
      captionUnderLine.setVisibility(4);
    }
    if (subTitle != null) {
      subTitleView.setVisibility(0);
      subTitleView.setText(subTitle);
    }
    ratioText.setTextColor(captionColor);
    percentText.setTextColor(captionColor);
    captionView.setText(caption);
    progressImage.getDrawable().setLevel(1);
  }

  public void setCaptionText(String str) {
    captionView.setText(str);
  }

  /**
   * Converts a percent to a drawable level: 42 becomes 4200, and anything above 100 becomes 10000.
   * Zero or a negative value leaves progressDestination as it was and sets the level to 1.
   */
  public void setProgressDestination(int i) {
    if (i > 100) {
      progressDestination = 10000;
    } else if (i > 0) {
      progressDestination = i * 100;
    } else {
      progressImage.getDrawable().setLevel(1);
    }
  }

  @SuppressLint({"DefaultLocale"})
  public void setProgressText(float f) {
    // A negative value means no records. Ratio and percent text are hidden but keep their space,
    // the no-records text is shown and the level drops to 1.
    if (f < 0.0f) {
      ratioText.setVisibility(4);
      percentText.setVisibility(4);
      noRecordsText.setVisibility(0);
      progressImage.getDrawable().setLevel(1);
      return;
    }
    // A value after a negative one shows the ratio and percent text again.
    ratioText.setVisibility(0);
    percentText.setVisibility(0);
    noRecordsText.setVisibility(4);
    if (f > 100.0f) {
      ratioText.setText("100.0");
      return;
    }
    // Formats with one decimal in the default locale, so 12.36 gives "12.4". Some locales use a
    // comma as the separator.
    ratioText.setText(String.format("%.1f", Float.valueOf(f)));
  }
}
