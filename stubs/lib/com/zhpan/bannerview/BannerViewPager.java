// Stand-in for zhpan BannerViewPager (not served): only the members this app calls.
package com.zhpan.bannerview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.zhpan.indicator.IndicatorView;

import java.util.ArrayList;
import java.util.List;

/**
 * Pages of images (one URL each) that turn every interval while shown; a tap on a page reports
 * its position. The indicator follows the current page.
 */
public class BannerViewPager extends FrameLayout {

    private final ViewPager mViewPager;
    private final List<String> mData = new ArrayList<>();
    private IndicatorView mIndicatorView;
    private OnPageClickListener mOnPageClickListener;
    private int mInterval = 3000;
    private int mNormalColor;
    private int mCheckedColor;
    private int mNormalWidth;
    private int mCheckedWidth;
    private int mIndicatorHeight;
    private int mIndicatorGap;
    private final Runnable mLoopTask = new Runnable() {
        @Override
        public void run() {
            if (mData.size() > 1) {
                // From the last page this scrolls back to the first, whereas the library loops on
                // seamlessly by default and pauses during a touch, which this loop never does.
                mViewPager.setCurrentItem((mViewPager.getCurrentItem() + 1) % mData.size());
            }
            postDelayed(this, mInterval);
        }
    };

    public interface OnPageClickListener {
        void onPageClick(int position);
    }

    public BannerViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        mViewPager = new ViewPager(context);
        mViewPager.setClipToPadding(false);
        addView(mViewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                if (mIndicatorView != null) {
                    mIndicatorView.onPageSelected(position);
                }
            }
        });
    }

    public BannerViewPager setIndicatorView(IndicatorView indicatorView) {
        mIndicatorView = indicatorView;
        return this;
    }

    /**
     * The style is ignored, whereas the library draws the indicator in it.
     */
    public BannerViewPager setIndicatorStyle(int style) {
        return this;
    }

    /**
     * The slide mode is ignored too, whereas the library uses it to animate the slider.
     */
    public BannerViewPager setIndicatorSlideMode(int slideMode) {
        return this;
    }

    public BannerViewPager setIndicatorSliderGap(int gap) {
        mIndicatorGap = gap;
        return this;
    }

    public BannerViewPager setIndicatorHeight(int height) {
        mIndicatorHeight = height;
        return this;
    }

    public BannerViewPager setIndicatorSliderColor(int normalColor, int checkedColor) {
        mNormalColor = normalColor;
        mCheckedColor = checkedColor;
        return this;
    }

    public BannerViewPager setIndicatorSliderWidth(int normalWidth, int checkedWidth) {
        mNormalWidth = normalWidth;
        mCheckedWidth = checkedWidth;
        return this;
    }

    public BannerViewPager setPageMargin(int margin) {
        mViewPager.setPageMargin(margin);
        return this;
    }

    public BannerViewPager setRevealWidth(int revealWidth) {
        mViewPager.setPadding(revealWidth, 0, revealWidth, 0);
        return this;
    }

    /**
     * The page style is ignored, so pages are never scaled or overlapped as the library's page
     * styles make them.
     */
    public BannerViewPager setPageStyle(int pageStyle) {
        return this;
    }

    public BannerViewPager setOnPageClickListener(OnPageClickListener listener) {
        mOnPageClickListener = listener;
        return this;
    }

    public BannerViewPager setPageTransformer(ViewPager.PageTransformer transformer) {
        mViewPager.setPageTransformer(false, transformer);
        return this;
    }

    public BannerViewPager setInterval(int interval) {
        mInterval = interval;
        return this;
    }

    public int getCurrentItem() {
        return mViewPager.getCurrentItem();
    }

    /**
     * Takes image URLs and draws each page itself with Glide, whereas the library draws pages
     * through the holder or adapter the app gives it.
     */
    public void create(List<String> data) {
        mData.clear();
        mData.addAll(data);
        mViewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return mData.size();
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                return view == object;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                ImageView imageView = new ImageView(container.getContext());
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                Glide.with(imageView).load(mData.get(position)).into(imageView);
                imageView.setOnClickListener(v -> {
                    if (mOnPageClickListener != null) {
                        mOnPageClickListener.onPageClick(position);
                    }
                });
                container.addView(imageView);
                return imageView;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                container.removeView((View) object);
            }
        });
        if (mIndicatorView != null) {
            mIndicatorView.setup(mNormalColor, mCheckedColor, mNormalWidth, mCheckedWidth, mIndicatorHeight, mIndicatorGap);
            mIndicatorView.setPageSize(mData.size());
            mIndicatorView.onPageSelected(0);
        }
        removeCallbacks(mLoopTask);
        if (isAttachedToWindow()) {
            postDelayed(mLoopTask, mInterval);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        removeCallbacks(mLoopTask);
        postDelayed(mLoopTask, mInterval);
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(mLoopTask);
        super.onDetachedFromWindow();
    }
}
