// Stand-in for ImageWatcher: a full-screen pager of images fetched through a Loader; a tap or Back closes it.
package com.github.ielse.imagewatcher;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.util.Collections;
import java.util.List;

public class ImageWatcher extends ViewPager {
    public interface Loader {
        void load(Context context, Uri uri, LoadCallback lc);
    }

    public interface LoadCallback {
        void onResourceReady(Drawable resource);

        void onLoadStarted(Drawable placeholder);

        void onLoadFailed(Drawable errorDrawable);
    }

    private Loader loader;
    private List<Uri> urls = Collections.emptyList();

    public ImageWatcher(Context context) {
        super(context);
        setBackgroundColor(Color.BLACK);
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
            public Object instantiateItem(ViewGroup container, int position) {
                // Each page is a plain ImageView. Unlike the library, a page cannot be pinched or
                // double-tapped to zoom or dragged to close, and show gives no opening transition
                // from a thumbnail.
                final ImageView image = new ImageView(getContext());
                image.setOnClickListener(v -> handleBackPressed());
                container.addView(image);
                loader.load(getContext(), urls.get(position), new LoadCallback() {
                    @Override
                    public void onResourceReady(Drawable resource) {
                        image.setImageDrawable(resource);
                    }

                    @Override
                    public void onLoadStarted(Drawable placeholder) {
                        image.setImageDrawable(placeholder);
                    }

                    @Override
                    public void onLoadFailed(Drawable errorDrawable) {
                        image.setImageDrawable(errorDrawable);
                    }
                });
                return image;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
    }

    public void setLoader(Loader loader) {
        this.loader = loader;
    }

    public void show(List<Uri> urls, int index) {
        this.urls = urls;
        getAdapter().notifyDataSetChanged();
        setCurrentItem(index, false);
        setVisibility(VISIBLE);
    }

    public boolean handleBackPressed() {
        if (getVisibility() != VISIBLE) return false;
        setVisibility(GONE);
        return true;
    }
}
