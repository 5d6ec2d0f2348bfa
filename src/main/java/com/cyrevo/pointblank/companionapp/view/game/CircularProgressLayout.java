/*
 * A circular gauge view. The constructor inflates the child layout and copies the title, subtitle,
 * color and underline flag from XML attributes into fields. onFinishInflate then finds the child
 * views and applies those fields to them. Callers set a progress value clamped to 0–100, set a
 * numeric label or a no-records message, and can call animateProgress to replay the bar from zero
 * over two seconds using the inner Animation subclass.
 */
package com.cyrevo.pointblank.companionapp.view.game;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.LayerDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.cyrevo.PointBlank.CompanionApp.ph.R;

public class CircularProgressLayout extends LinearLayout {

    private ProgressBar progressBar;
    private TextView progressText;
    private TextView captionView;
    private FrameLayout captionUnderline;
    private TextView percentView;
    private TextView subTitleView;
    private int color;
    private String captionText;
    private String subTitleText;
    private boolean showUnderline;

    /**
     * Without attributes the fields keep Java defaults: color 0 (fully transparent), null caption
     * and subtitle, and no underline.
     */
    public CircularProgressLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.layout_progress_circular, this);

        if (attrs != null) {
            TypedArray styledAttributes = context.obtainStyledAttributes(attrs, R.styleable.CircularProgressLayout);
            captionText = styledAttributes.getString(R.styleable.CircularProgressLayout_gaugeTitle);
            subTitleText = styledAttributes.getString(R.styleable.CircularProgressLayout_gaugeSubTitle);
            // White is used only when the gaugeColor attribute is absent.
            color = styledAttributes.getColor(R.styleable.CircularProgressLayout_gaugeColor, Color.WHITE);
            showUnderline = styledAttributes.getBoolean(R.styleable.CircularProgressLayout_gaugeShowUnderline, false);

            // Recycling returns the array to the framework, so every read must happen before this
            // call.
            styledAttributes.recycle();
        }
    }

    /**
     * Reads the bar's current progress as the target before zeroing it. For example, with progress
     * 72 the bar drops to 0 and climbs back to 72 over 2000 ms. If an animation is already
     * attached to the bar, it is only reset and no new one starts.
     */
    public final void animateProgress() {
        // Animates from 0 up to the current progress value
        final ProgressAnimation anim = new ProgressAnimation(this.progressBar, this.progressBar.getProgress());
        anim.setDuration(2000);

        Animation animation = this.progressBar.getAnimation();

        if (animation != null) {
            animation.reset();

        } else {
            this.progressBar.setProgress(0);
            this.progressBar.startAnimation(anim);
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        this.progressBar = findViewById(R.id.progressBar_progressLayout_circular);
        this.progressText = findViewById(R.id.textView_progressLayout_progress);
        this.captionView = findViewById(R.id.textView_progressLayout_caption);
        this.captionUnderline = findViewById(R.id.frameLayout_progressLayout_captionUnderLine);
        this.percentView = findViewById(R.id.textView_progressLayout_percent);
        this.subTitleView = findViewById(R.id.textView_progressLayout_subTitle);

        // Tints layer index 2 of the progress drawable with SRC_IN, so the layout's drawable needs
        // at least three layers.
        LayerDrawable progressDrawable = (LayerDrawable)this.progressBar.getProgressDrawable();
        progressDrawable.getDrawable(2).setColorFilter(this.color, PorterDuff.Mode.SRC_IN);
        // Starts at 50 until a caller sets real progress.
        this.progressBar.setProgress(50);
        this.captionUnderline.setBackgroundColor(this.color);
        this.captionView.setText(captionText);
        this.captionView.setTextColor(this.color);
        this.progressText.setTextColor(this.color);
        this.percentView.setTextColor(this.color);
        // The subtitle becomes visible only when text was supplied. Otherwise it keeps its
        // visibility from the layout.
        if (subTitleText != null) {
            subTitleView.setVisibility(VISIBLE);
            subTitleView.setText(this.subTitleText);
            subTitleView.setTextColor(this.color);
        }
        if (showUnderline) {
            captionUnderline.setVisibility(VISIBLE);
        } else {
            // This branch runs after the gauge color was applied above, so here gray replaces it
            // on the caption and subtitle.
            captionUnderline.setVisibility(INVISIBLE);
            captionView.setTextColor(ContextCompat.getColor(getContext(), R.color.pointBlankGrayText));
            subTitleView.setTextColor(ContextCompat.getColor(getContext(), R.color.pointBlankGrayText));
        }
    }

    public void setCaptionText(String caption) {
        captionView.setText(caption);
    }

    /**
     * Clamps out-of-range input, so 130 shows as 100 and -5 as 0.
     */
    public void setProgress(int progress) {
        if (progress > 100) {
            this.progressBar.setProgress(100);
        } else if (progress < 0) {
            this.progressBar.setProgress(0);
        } else {
            this.progressBar.setProgress(progress);
        }
    }

    @SuppressLint("DefaultLocale")
    public void setProgressText(float value) {
        // A negative value means no records: the percent sign is hidden and a gray 10sp message is
        // shown. The other branches change only the text, so these visibility, color and size
        // settings stay as they are.
        if (value < 0F) {
            percentView.setVisibility(GONE);
            progressText.setText(getContext().getString(R.string.progressLayout_noRecords));
            progressText.setTextColor(ContextCompat.getColor(getContext(), R.color.pointBlankGrayText));
            progressText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10F);
        } else if (value > 100F) {
            this.progressText.setText("100.0");
        } else {
            // Rounds to one decimal using the default locale, so 42.36 becomes "42.4", and some
            // locales use a comma.
            this.progressText.setText(String.format("%.1f", value));
        }
    }


    /**
     * Drives a ProgressBar from 0 up to a fixed target as the animation runs.
     */
    final class ProgressAnimation extends Animation {
        private ProgressBar progressBar;
        private float from;
        private float to;

        ProgressAnimation(ProgressBar progressBar, float to) {
            this.progressBar = progressBar;
            this.from = 0;
            this.to = to;
        }

        @Override
        protected final void applyTransformation(float interpolatedTime, Transformation transformation) {
            super.applyTransformation(interpolatedTime, transformation);
            // Linear interpolation from 0: with to = 80 and interpolatedTime 0.5, value is 40. The
            // int cast truncates 39.9 to 39.
            float value = from + (to - from) * interpolatedTime;
            progressBar.setProgress((int)value);
        }
    }

}
