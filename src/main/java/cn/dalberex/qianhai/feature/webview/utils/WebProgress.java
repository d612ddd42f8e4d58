/*
 * Draws a thin progress bar whose filled width is proportional to progress from 0 to 100, and
 * animates it instead of jumping to each reported value. start() resets progress and runs a long
 * linear climb toward 95. setWebProgress() routes page-load updates: values below 95 start that
 * climb, and values of 95 or more run the finish sequence. That sequence may first decelerate to
 * 95, then grows to 100 while fading out, after which onFinished() hides and resets the bar. The
 * fields progress, state, loading and animator are shared by these paths, and durations shrink
 * with the view's width.
 */
package cn.dalberex.qianhai.feature.webview.utils;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;

/**
 * Class is used 进度条<p>
 */
public class WebProgress extends FrameLayout {
    private Paint paint;
    private int color;
    private int viewWidth = 0;
    private int barHeight;

    //0初始化，1执行动画,2执行完毕
    private int state = 0;
    /**
     * Set by start() and cleared by markComplete(); while true, setWebProgress() passes values
     * below 95 to setProgress() instead of restarting the climb.
     */
    private boolean loading = false;

    private float progress = 0;
    private Animator animator;
    /**
     * Static, so every bar shares these durations, and onSizeChanged() of whichever bar was sized
     * last sets them for all.
     */
    private static int loadDuration = 8000;
    private static int finishDuration = 450;

    /**
     * Read only in init(), as is barColor, so changing either affects bars constructed afterwards,
     * not existing ones.
     */
    public static int strokeHeightDp = 3;

    public static String barColor = "#007DF9";

    public WebProgress(Context context) {
        this(context, null);

    }


    /**
     * convert dp to px
     *
     * @param dp dp
     * @return px
     */
    private int dpToPx(final float dp) {
        final float scale = getContext().getResources().getDisplayMetrics().density;
        // Rounds to the nearest pixel: 3 dp at density 2.75 gives 8.25 + 0.5 = 8.75, truncated to
        // 8 px.
        return (int) (dp * scale + 0.5f);
    }

    private ValueAnimator.AnimatorUpdateListener updateListener = new ValueAnimator.AnimatorUpdateListener() {
        @Override
        public void onAnimationUpdate(ValueAnimator animation) {
            progress = (float) animation.getAnimatedValue();
            invalidate();
        }
    };
    /**
     * Attached only to the finish animation set, so onFinished() runs after the fade and never
     * after the loading climb.
     */
    private AnimatorListenerAdapter endListener = new AnimatorListenerAdapter() {
        @Override
        public void onAnimationEnd(Animator animation) {
            onFinished();
        }
    };

    /**
     * Hides the bar and restores full alpha only when completion was marked and the bar reached
     * 100; in every case state returns to idle so a later finish can run again.
     */
    private void onFinished() {
        if (state == 2) {
            if (progress == 100) {
                setVisibility(INVISIBLE);
                progress = 0;
                setAlpha(1f);
            }
        }

        state = 0;
    }

    public WebProgress(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WebProgress(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs, defStyleAttr);
    }

    private void init(Context context, AttributeSet attrs, int defStyleAttr) {
        paint = new Paint();
        color = Color.parseColor(barColor);
        paint.setAntiAlias(true);
        paint.setColor(color);
        paint.setDither(true);
        paint.setStrokeCap(Paint.Cap.SQUARE);
        viewWidth = context.getResources().getDisplayMetrics().widthPixels;
        barHeight = dpToPx(strokeHeightDp);
    }

    private void markComplete() {
        loading = false;
        state = 2;
    }

    /**
     * Cancels any running animation, then animates from the current progress: linearly to 95 while
     * loading, or on to 100 with a fade when finishing. Loading duration scales with the remaining
     * distance; from 0 the factor is 1 - 0 - 0.05 = 0.95, giving 7600 ms at the full-width 8000
     * ms, and from 50 it is 0.45, giving 3600 ms.
     */
    private void startAnimation(boolean isFinish) {
        float target = isFinish ? 100 : 95;

        if (animator != null && animator.isStarted()) {
            animator.cancel();
        }
        // Replaces an exact 0 with a tiny positive start value before the animators are built.
        progress = progress ==0 ? 0.00000001f:progress;
        setAlpha(1f);
        if (!isFinish) {
            ValueAnimator objectAnimator = ValueAnimator.ofFloat(progress, target);

            float t = (1 - progress / 100) - 0.05f;
            objectAnimator.setInterpolator(new LinearInterpolator());
            objectAnimator.setDuration((long) (t * loadDuration));
            objectAnimator.addUpdateListener(updateListener);
            objectAnimator.start();
            animator = objectAnimator;
        } else {
            ValueAnimator objectAnimator = null;
            // A first leg is added only below 95; from 50 it lasts 0.45 × 450 = 202 ms, and the
            // decelerate interpolator, set last, is the one used.
            if (progress < 95) {
                objectAnimator = ValueAnimator.ofFloat(progress, 95);
                float t = (1 - progress / 100) - 0.05f;
                objectAnimator.setInterpolator(new LinearInterpolator());
                objectAnimator.setDuration((long) (t * finishDuration));
                objectAnimator.setInterpolator(new DecelerateInterpolator());
                objectAnimator.addUpdateListener(updateListener);
            }
            // The 630 ms fade runs alongside the 500 ms climb from 95 to 100, so the bar reaches
            // full width before it is fully transparent.
            ObjectAnimator alphaAnimator = ObjectAnimator.ofFloat(this, "alpha", 1f, 0f);
            alphaAnimator.setDuration(450 + 100 + 80);
            ValueAnimator progressAnimator = ValueAnimator.ofFloat(95, 100);
            progressAnimator.setDuration(500);
            progressAnimator.addUpdateListener(updateListener);

            AnimatorSet set = new AnimatorSet();
            set.playTogether(alphaAnimator, progressAnimator);
            AnimatorSet tot = null;
            if (objectAnimator != null) {
                tot = new AnimatorSet();
                tot.play(set).after(objectAnimator);
            } else tot = set;
            tot.addListener(endListener);
            tot.start();
            animator = tot;
        }

        state = 1;
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // Draws only the filled rectangle over the full height; for example, progress 40 on a 1080
        // px wide view fills 432 px.
        canvas.drawRect(0, 0, (progress / 100) * getWidth(), getHeight(), paint);
    }

    @Override
    protected void onDraw(Canvas canvas) {
    }

    public void show() {
        setVisibility(VISIBLE);
    }

    public void hide() {
        complete();
    }

    public void complete() {
        setWebProgress(100);
    }

    public void start() {
        loading = true;
        setVisibility(VISIBLE);
        progress = 0;
        startAnimation(false);

    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (animator != null && animator.isStarted()) {
            animator.cancel();
            animator = null;
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        int wrap_width;
        int wrap_height = barHeight;
        // An AT_MOST width takes the available space but no more than the screen width; an AT_MOST
        // height yields the bar height, and other modes use the spec sizes.
        if (widthMode == MeasureSpec.AT_MOST) {
            wrap_width = Math.min(widthSize, getContext().getResources().getDisplayMetrics().widthPixels);
        } else {
            wrap_width = widthSize;
        }
        if (heightMode == MeasureSpec.AT_MOST) {
            wrap_height = barHeight;
        } else {
            wrap_height = heightSize;
        }
        setMeasuredDimension(wrap_width, wrap_height);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldW, int oldH) {

        super.onSizeChanged(w, h, oldW, oldH);
        viewWidth = getMeasuredWidth();
        int deviceWidth = getContext().getResources().getDisplayMetrics().widthPixels;

        // Durations scale with width so the bar moves at a similar pixel speed; a 540 px view on a
        // 1080 px screen gives factor 0.5, that is 4000 ms and 225 ms.
        if (viewWidth >= deviceWidth) {
            finishDuration = 450;
            loadDuration = 8000;
        } else {
            float factor = (float) viewWidth / deviceWidth;
            loadDuration = (int) (8000 * factor);
            finishDuration = (int) (450 * factor);
        }
    }

    public void setColor(String color) {
        setColor(Color.parseColor(color));
    }

    public void setColor(int color) {
        this.color = color;
        paint.setColor(color);
    }

    public void setProgress(int progress) {
        setProgress(Float.valueOf(progress));

    }

    /**
     * 网页开始加载的时候设置 或者 网页加载结束之后设置
     *
     * @param progress 0-100 当前加载进度
     */
    public void setWebProgress(int progress) {
        // setProgress() must run before markComplete(), because once state is 2 it will not start
        // the finish animation, and the end listener then needs state 2 to hide the bar. Negative
        // values only mark completion, since setProgress() ignores anything below 95.
        if (progress < 0 || progress >= 95) {
            this.setProgress(progress);
            markComplete();
        } else {
            // Below 95, the first report starts the climb; later ones do not move the bar, because
            // setProgress() ignores values under 95.
            if (!loading) {
                start();
            } else this.setProgress(progress);
        }
    }


    public void setProgress(float progress) {
        // A 100 arriving while idle, such as complete() before start(), hides the bar directly
        // without animating.
        if (state == 0) {//第一次启动
            if (progress == 100) {
                setVisibility(INVISIBLE);
                return;
            }
        }
        if (getVisibility() == GONE) setVisibility(VISIBLE);
        if (progress < 95) {
            return;
        }
        // State 2 means completion was already requested, so repeated high values do not restart
        // the finish sequence.
        if (state != 2) {
            startAnimation(true);
        }
    }
}
