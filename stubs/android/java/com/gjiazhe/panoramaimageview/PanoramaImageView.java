// Stand-in for PanoramaImageView (com.gjiazhe.panoramaimageview): an ImageView that fills itself with the image and shifts it as the device rotates.
package com.gjiazhe.panoramaimageview;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

public class PanoramaImageView extends ImageView {

    private Matrix panMatrix = new Matrix();
    /** -1..1 across the overflowing width and height; 0 is centred. */
    private float progressX;
    private float progressY;

    public PanoramaImageView(Context context) {
        this(context, null);
    }

    public PanoramaImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PanoramaImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        super.setScaleType(ScaleType.MATRIX);
    }

    public void setGyroscopeObserver(GyroscopeObserver observer) {
        if (observer != null) {
            observer.addPanoramaImageView(this);
        }
    }

    void updateProgress(float progressX, float progressY) {
        this.progressX = progressX;
        this.progressY = progressY;
        updateMatrix();
    }

    @Override
    public void setScaleType(ScaleType scaleType) {
        // the image is always placed by the pan matrix
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        updateMatrix();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        updateMatrix();
    }

    private void updateMatrix() {
        Drawable drawable = getDrawable();
        int viewWidth = getWidth() - getPaddingLeft() - getPaddingRight();
        int viewHeight = getHeight() - getPaddingTop() - getPaddingBottom();
        if (panMatrix == null || drawable == null || viewWidth <= 0 || viewHeight <= 0
                || drawable.getIntrinsicWidth() <= 0 || drawable.getIntrinsicHeight() <= 0) {
            return;
        }
        float width = drawable.getIntrinsicWidth();
        float height = drawable.getIntrinsicHeight();
        float scale = Math.max(viewWidth / width, viewHeight / height);
        float overflowX = width * scale - viewWidth;
        float overflowY = height * scale - viewHeight;
        panMatrix.setScale(scale, scale);
        panMatrix.postTranslate(-overflowX / 2f * (1f + progressX), -overflowY / 2f * (1f + progressY));
        setImageMatrix(panMatrix);
        invalidate();
    }
}
