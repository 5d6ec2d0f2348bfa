/*
 * A profile header layout that inflates layout_soldier_info and shows a nickname, a rank badge
 * with its grade name, a ranking number, and total experience with comma grouping. The constructor
 * reads optional top and bottom margins, and onFinishInflate finds the child views and applies
 * those margins, so the setters work only after inflation finishes.
 */
package com.cyrevo.pointblank.companionapp.view.game;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cyrevo.PointBlank.CompanionApp.ph.R;
import com.cyrevo.pointblank.companionapp.model.RankTable;

import java.text.DecimalFormat;

/**
 * 전직 정보 표시 레이아웃
 */
public class SoldierInfoLayout extends LinearLayout {

  /**
   * 경험치 프로그래스 바
   */
  public ProgressBar expProgressBar;
  /**
   * 경험치 정보 텍스트
   */
  public TextView expText;
  /**
   * 계급 뱃지 이미지
   */
  public ImageView badgeImage;
  /**
   * 계급 텍스트
   */
  public TextView rankGradeText;
  /**
   * 순위 변화폭 표시 텍스트
   */
  TextView riseAmountText;
  /**
   * 순위 변경 화살표 이미지(UP/DOWN)
   */
  ImageView rankingArrowImage;
  /**
   * 닉네임
   */
  private TextView nickNameText;
  /**
   * 계급 순위
   */
  private TextView rankingNumberText;
  /**
   * 총 경험치
   */
  private TextView totalExpText;

  /**
   * 하단 마진 값
   */
  private int bottomMargin;

  /**
   * 상단 마진 값
   */
  private int topMargin;
  /**
   * 레이아웃 배경
   */
  private RelativeLayout containerLayout;

  /**
   * 1000 단위 쉼표를 붙이기 위한 객채
   */
  public DecimalFormat numberFormat = new DecimalFormat("#,###");

  /**
   * Both margins default to 0 when the attribute is absent or attributeSet is null, and
   * onFinishInflate treats 0 as not set.
   */
  public SoldierInfoLayout(Context context, AttributeSet attributeSet) {
    super(context, attributeSet);
    ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate( R.layout.layout_soldier_info, this);
    if (attributeSet != null) {
      TypedArray styledAttributes = context.obtainStyledAttributes(attributeSet, R.styleable.SoldierInfoLayout);
      topMargin = styledAttributes.getDimensionPixelSize(R.styleable.SoldierInfoLayout_infoTopMargin, 0);
      bottomMargin = styledAttributes.getDimensionPixelSize(R.styleable.SoldierInfoLayout_infoBottomMargin, 0);
      styledAttributes.recycle();
    }
  }

  /**
   * 레이아웃 바인딩
   */
  @Override
  protected void onFinishInflate() {
    // Children are found by ID here, after the constructor's inflate has already added them to
    // this layout.
    super.onFinishInflate();
    nickNameText = findViewById(R.id.textView_soldierInfo_userNickName);
    expProgressBar = findViewById(R.id.progressBar_soldierInfo_userEXP);
    expText = findViewById(R.id.textView_soldierInfo_userEXP);
    badgeImage = findViewById(R.id.imageView_soldierInfo_badge);
    rankingNumberText = findViewById(R.id.textView_soldierInfo_rankingNumber);
    riseAmountText = findViewById(R.id.textView_soldierInfo_riseAmount);
    rankingArrowImage = findViewById(R.id.imageView_soldierInfo_rankingUpAndDown);
    totalExpText = findViewById(R.id.textView_soldierInfo_totalEXP);
    rankGradeText = findViewById(R.id.textView_soldierInfo_rankGrade);
    containerLayout = findViewById(R.id.relativeLayout_soldierInfo_container);
    // Margins are applied only when both are nonzero: a top of 8px with a bottom of 0 leaves the
    // container's layout margins untouched.
    if (!(topMargin == 0 || bottomMargin == 0)) {
      // LayoutParams here resolves to LinearLayout.LayoutParams, so this cast fails if the
      // container's parent gives it a different params type.
      LayoutParams layoutParams = (LayoutParams) containerLayout.getLayoutParams();
      layoutParams.bottomMargin = bottomMargin;
      layoutParams.topMargin = topMargin;
      containerLayout.setLayoutParams(layoutParams);
    }
    // INVISIBLE, so the arrow and rise amount start hidden but keep their space.
    rankingArrowImage.setVisibility(INVISIBLE);
    riseAmountText.setVisibility(INVISIBLE);
  }

  public void setNickName(String name) {
    this.nickNameText.setText(name);
  }

  public void setRankGrade(int rankGrade) {
    // Looks the grade up in the shared rank table; when no rank comes back, the badge and grade
    // text keep whatever they showed before.
    RankTable.Rank rank = RankTable.INSTANCE.getRankTable().get(rankGrade);
    if (rank != null) {
      badgeImage.setImageResource(rank.getBadgeResId());
      rankGradeText.setText(rank.getRankString());
    }
  }

  public void setRankingNumber(int rankingNumber) {
    // A ranking of 0 leaves the previous text in place instead of showing 0.
    if (rankingNumber != 0) {
      rankingNumberText.setText(String.valueOf(rankingNumber));
    }
  }

  public void setTotalExp(int totalExp) {
    // Uses the #,### pattern, so 1234567 shows as 1,234,567 with the default locale's grouping
    // mark, and negative values keep their minus sign.
    totalExpText.setText(numberFormat.format(totalExp));
  }
}
