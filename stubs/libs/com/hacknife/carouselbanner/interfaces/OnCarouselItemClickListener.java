// Stand-in for carouselbanner's OnCarouselItemClickListener: a tap on the banner image at position.
package com.hacknife.carouselbanner.interfaces;

public interface OnCarouselItemClickListener {
    void onItemClick(int position, String url);
}
