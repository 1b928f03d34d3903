// Stand-in for carouselbanner's CarouselImageFactory: loads one banner url into its ImageView.
package com.hacknife.carouselbanner.interfaces;

import android.widget.ImageView;

public interface CarouselImageFactory {
    void onLoadFactory(String url, ImageView view);
}
