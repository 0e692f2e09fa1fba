/*
 * Pages through a list of images in a ViewPager, advancing every three seconds and wrapping to the
 * first, and dims every dot of an optional indicator row but the current one. Callers set loader,
 * listener, indicator and images, then call start, which builds a fresh adapter and dot row and
 * rearms a self-reposting timer; update does both steps.
 */
package com.youth.banner;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.solteza.hellopay.R;
import com.solteza.util.DisplayUtil;
import com.solteza.util.GlideImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * A picture carousel that turns every few seconds, with one dot per picture in an indicator row
 * given by the screen.
 */
public class MyBanner extends FrameLayout {

    public interface OnBannerListener {
        void OnBannerClick(int position);
    }

    private static final long DELAY = 3000;
    private final ViewPager pager;
    private final List<Object> images = new ArrayList<>();
    private GlideImageLoader imageLoader;
    private OnBannerListener listener;
    private LinearLayout indicator;
    private final Runnable turn = new Runnable() {
        @Override
        public void run() {
            // The guard avoids a modulo by zero on an empty list; from the last of three pages, (2
            // + 1) % 3 wraps to 0.
            if (images.size() > 1) {
                pager.setCurrentItem((pager.getCurrentItem() + 1) % images.size());
            }
            // Reposting keeps the cycle alive until start or onDetachedFromWindow removes it.
            postDelayed(this, DELAY);
        }
    };

    public MyBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
        pager = new ViewPager(context);
        addView(pager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showDot(position);
            }
        });
    }

    /**
     * Only start fills this row with dots, so set it before start.
     */
    public void setcircleIndicator2(LinearLayout indicator) {
        this.indicator = indicator;
    }

    public void setImageLoader(GlideImageLoader imageLoader) {
        this.imageLoader = imageLoader;
    }

    public void setOnBannerListener(OnBannerListener listener) {
        this.listener = listener;
    }

    /**
     * The pager sees the new list only when start sets a new adapter.
     */
    public void setImages(List<?> list) {
        images.clear();
        images.addAll(list);
    }

    public void start() {
        pager.setAdapter(new ImagesAdapter());
        if (indicator != null) {
            indicator.removeAllViews();
            int size = DisplayUtil.dip2px(getContext(), 6);
            for (int i = 0; i < images.size(); i++) {
                View dot = new View(getContext());
                dot.setBackgroundResource(R.drawable.circle_dot_white);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size, size);
                // Dots are 6 dp square with 3 dp on each side, 12 dp of row apiece.
                params.setMargins(size / 2, 0, size / 2, 0);
                indicator.addView(dot, params);
            }
        }
        showDot(pager.getCurrentItem());
        // Removing first keeps a single pending turn however often start or update runs.
        removeCallbacks(turn);
        postDelayed(turn, DELAY);
    }

    public void update(List<?> list) {
        setImages(list);
        start();
    }

    private void showDot(int position) {
        if (indicator != null) {
            for (int i = 0; i < indicator.getChildCount(); i++) {
                // A position past the dot count leaves every dot at 40%.
                indicator.getChildAt(i).setAlpha(i == position ? 1f : 0.4f);
            }
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops the timer so it does not keep reposting after the view leaves the window.
        removeCallbacks(turn);
        super.onDetachedFromWindow();
    }

    /**
     * Makes one center-cropped ImageView per page on demand, returned as its own key for
     * isViewFromObject.
     */
    private class ImagesAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return images.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            ImageView view = new ImageView(getContext());
            view.setScaleType(ImageView.ScaleType.CENTER_CROP);
            if (imageLoader != null) {
                imageLoader.displayImage(getContext(), images.get(position), view);
            }
            view.setOnClickListener(v -> {
                if (listener != null) {
                    // The index is captured when the page is built, so it matches the images list.
                    listener.OnBannerClick(position);
                }
            });
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }
}
