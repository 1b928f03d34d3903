// Stand-in for PhotoView's PhotoViewAttacher: only named as a field type; the zoom lives in PhotoView.
package com.github.chrisbanes.photoview;

public class PhotoViewAttacher {
}
