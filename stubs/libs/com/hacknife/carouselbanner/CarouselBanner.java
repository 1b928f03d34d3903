// Stand-in for carouselbanner's CarouselBanner: a pager of images that turns every 3 seconds, loaded
// through Banner's factory and reporting taps.
package com.hacknife.carouselbanner;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.hacknife.carouselbanner.interfaces.OnCarouselItemClickListener;

import java.util.ArrayList;
import java.util.List;

public class CarouselBanner extends ViewPager {
    private static final long INTERVAL = 3000;
    private List<String> urls = new ArrayList<>();
    private OnCarouselItemClickListener listener;
    private final Runnable turn = new Runnable() {
        @Override
        public void run() {
            if (urls.size() > 1) setCurrentItem((getCurrentItem() + 1) % urls.size());
            postDelayed(this, INTERVAL);
        }
    };

    public CarouselBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
        setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return urls.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public int getItemPosition(Object object) {
                return POSITION_NONE;
            }

            @Override
            public Object instantiateItem(ViewGroup container, final int position) {
                ImageView image = new ImageView(getContext());
                image.setScaleType(ImageView.ScaleType.CENTER_CROP);
                image.setOnClickListener(v -> {
                    if (listener != null) listener.onItemClick(position, urls.get(position));
                });
                container.addView(image);
                Banner.factory.onLoadFactory(urls.get(position), image);
                return image;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
    }

    public void setOnCarouselItemClickListener(OnCarouselItemClickListener listener) {
        this.listener = listener;
    }

    public void initBanner(List<String> urls) {
        this.urls = urls;
        getAdapter().notifyDataSetChanged();
        setCurrentItem(0, false);
        removeCallbacks(turn);
        postDelayed(turn, INTERVAL);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        removeCallbacks(turn);
        postDelayed(turn, INTERVAL);
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(turn);
        super.onDetachedFromWindow();
    }
}
