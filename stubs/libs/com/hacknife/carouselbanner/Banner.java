// Stand-in for carouselbanner's Banner: holds the image factory every CarouselBanner loads through.
package com.hacknife.carouselbanner;

import com.hacknife.carouselbanner.interfaces.CarouselImageFactory;

public final class Banner {
    static CarouselImageFactory factory;

    private Banner() {
    }

    public static void init(CarouselImageFactory imageFactory) {
        factory = imageFactory;
    }
}
