package com.lorleza.base.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * Step gauge: a grey arc from the start angle to the end angle, a coloured arc over the part of it
 * that progress/avg fills (at most all of it), and the step count in the centre.
 * startAnimation() grows the coloured arc from empty up to the progress.
 */
public class SportView extends View {
    private final Paint arcPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private float startAngle = -235;
    private float endAngle = 55;
    private int progress;
    private int avg = 8000;
    // Share of the arc drawn now, 0..1; the animation moves it towards progress/avg.
    private float shown;
    private ValueAnimator animator;

    public SportView(Context context) {
        this(context, null);
    }

    public SportView(Context context, AttributeSet attrs) {
        super(context, attrs);
        arcPaint.setStyle(Paint.Style.STROKE);
        arcPaint.setStrokeCap(Paint.Cap.ROUND);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setColor(0xff333333);
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    public void setStartAngle(float startAngle) {
        this.startAngle = startAngle;
    }

    public void setEndAngle(float endAngle) {
        this.endAngle = endAngle;
    }

    /** The step goal: the arc is full at this many steps. */
    public void setAvg(int avg) {
        this.avg = avg;
    }

    public void startAnimation() {
        if (animator != null) {
            animator.cancel();
        }
        float target = avg > 0 ? Math.min(1f, (float) progress / avg) : 0f;
        animator = ValueAnimator.ofFloat(0f, target);
        animator.setDuration(1000);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                shown = (float) animation.getAnimatedValue();
                invalidate();
            }
        });
        animator.start();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (animator != null) {
            animator.cancel();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float stroke = Math.min(getWidth(), getHeight()) / 12f;
        arcPaint.setStrokeWidth(stroke);
        oval.set(stroke, stroke, getWidth() - stroke, getHeight() - stroke);
        float sweep = endAngle - startAngle;
        arcPaint.setColor(0xffe0e0e0);
        canvas.drawArc(oval, startAngle, sweep, false, arcPaint);
        arcPaint.setColor(0xffff678f);
        canvas.drawArc(oval, startAngle, sweep * shown, false, arcPaint);
        textPaint.setTextSize(stroke * 2);
        canvas.drawText(String.valueOf(progress), getWidth() / 2f, getHeight() / 2f + stroke * 2 / 3, textPaint);
    }
}
