/*
 * Banner image loader: Glide loads each url into its ImageView, using the view's own context.
 */
package com.bravario.oursky.util;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.hacknife.carouselbanner.interfaces.CarouselImageFactory;

/**
 * Loads the portal banner's images with Glide.
 */
public class ImageFactory implements CarouselImageFactory {

    @Override
    public void onLoadFactory(String url, ImageView view) {
        Glide.with(view.getContext()).load(url).into(view);
    }
}
