/*
 * Draws three concentric rings that grow out from the view's centre and fade as they widen, on top
 * of the image. startAnimatorSet runs three infinitely repeating ObjectAnimators. They drive
 * floatRadius1 to floatRadius3 from minRadius to maxRadius, with starts staggered by a third of
 * the period. Each setter stores its radius and invalidates. onDraw then draws the rings only
 * while isAnimation is true, and stopAnimatorSet clears that flag.
 */
package com.branoro.ai.aircondition.common;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.annotation.NonNull;
import android.util.AttributeSet;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;

import com.au.teco.R;

public class CircleWaveView extends ImageView {
    private boolean isAnimation = false;
    public static final int ANIMATOR_TIME = 900;
    private Paint paintWave;
    /**
     * Half of each dimension, so the rings span diameters of 160dp to 205dp. Field initialisers
     * run after the super constructor, so getResources is usable here.
     */
    private float minRadius = getResources().getDimension(R.dimen.height_160dp) / 2;
    private float maxRadius = getResources().getDimension(R.dimen.height_205dp) / 2;
    private float lineWidth = getResources().getDimension(R.dimen.height_1dp);
    private AnimatorSet animatorSet;
    /**
     * centerX and centerY stay 0 until the first onSizeChanged.
     */
    private float floatRadius1, floatRadius2, floatRadius3, centerX, centerY;

    public CircleWaveView(Context context) {
        this(context, null);
    }

    public CircleWaveView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircleWaveView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paintWave = new Paint();
        paintWave.setColor(getResources().getColor(R.color.air_device_ac));
        paintWave.setAntiAlias(true);
        paintWave.setStyle(Paint.Style.STROKE);
        paintWave.setStrokeWidth(lineWidth);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Float division keeps half pixels: w = 101 gives 50.5.
        centerX = w / 2.0f;
        centerY = h / 2.0f;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (isAnimation) {
            drawCircle(floatRadius1, canvas);
            drawCircle(floatRadius2, canvas);
            drawCircle(floatRadius3, canvas);
        }

    }

    /**
     * 画圆并按半径设置透明度
     */
    private void drawCircle(float radius, Canvas canvas) {

        // 半径越大越透明，透明度取值0-255，不大于0时不画
        int alpha = (int) ((1 - radius / maxRadius) * 255);
        // In dp terms, a ring at minRadius 80 of maxRadius 102.5 gets alpha (1 - 0.7805) * 255 ≈
        // 55.98, truncated to 55. At maxRadius the alpha is 0, so that ring is skipped.
        if (alpha <= 0) {
            return;
        }
        paintWave.setAlpha(alpha);
        canvas.drawCircle(centerX, centerY, radius, paintWave);
    }

    /**
     * ObjectAnimator finds these setters by the property names in startAnimatorSet. Renaming
     * either side stops the rings from moving.
     */
    public void setFloatRadius1(float floatRadius1) {
        this.floatRadius1 = floatRadius1;
        invalidate();
    }

    public void setFloatRadius2(float floatRadius2) {
        this.floatRadius2 = floatRadius2;
        invalidate();
    }

    public void setFloatRadius3(float floatRadius3) {
        this.floatRadius3 = floatRadius3;
        invalidate();
    }

    /**
     * Does not invalidate, so the new colour shows on the next frame. drawCircle overrides its
     * alpha per ring.
     */
    public void setWaveColor(int color) {
        paintWave.setColor(color);
    }

    /**
     * 开始动画
     */
    public void startAnimatorSet() {
        // The set is built once and reused, so a later call restarts the same three animators.
        if (animatorSet == null) {
            ObjectAnimator animator1 = createAnim("floatRadius1", 0L);
            // The integer delays are 900 / 3 = 300 ms and 300 * 2 = 600 ms, which spaces the three
            // rings evenly across one 900 ms cycle.
            ObjectAnimator animator2 = createAnim("floatRadius2", ANIMATOR_TIME / 3);
            ObjectAnimator animator3 = createAnim("floatRadius3", ANIMATOR_TIME / 3 * 2);
            animatorSet = new AnimatorSet();
            animatorSet.playTogether(animator1, animator2, animator3);
        }
        isAnimation = true;
        animatorSet.start();
    }

    @NonNull
    private ObjectAnimator createAnim(String propertyName, long delay) {
        ObjectAnimator valueAnimator = ObjectAnimator.ofFloat(this, propertyName, minRadius, maxRadius);
        valueAnimator.setDuration(ANIMATOR_TIME);
        valueAnimator.setInterpolator(new LinearInterpolator());//线性插值器
        valueAnimator.setRepeatCount(ValueAnimator.INFINITE);//无限重复
        valueAnimator.setRepeatMode(ValueAnimator.RESTART);//循环模式
        // A start delay applies before the first run only, not to repeats, so the offset persists
        // as a fixed phase between rings.
        valueAnimator.setStartDelay(delay);
        return valueAnimator;
    }

    /**
     * 结束动画
     */
    public void stopAnimatorSet() {
        // Calling this before any start does nothing. After end(), clearing isAnimation makes
        // onDraw stop drawing rings.
        if (animatorSet != null) {
            animatorSet.end();
            isAnimation = false;
        }
    }
}
