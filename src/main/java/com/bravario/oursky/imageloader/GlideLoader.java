/*
 * Singleton ImageLoader that hands each request straight to Glide, with overloads for urls or
 * paths, uris, files and a large/small pair. It is Serializable through ImageLoader and holds no
 * fields, so it can ride inside ImageConfig; a deserialized copy is a separate object that behaves
 * the same.
 */
package com.bravario.oursky.imageloader;

import android.content.Context;
import android.net.Uri;
import android.widget.ImageView;

import com.bravario.oursky.R;
import com.bravario.oursky.imageselector.ImageLoader;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.io.File;

/**
 * The app's image loading through Glide: urls, local paths, files and uris.
 */
public class GlideLoader implements ImageLoader {

    private static final GlideLoader INSTANCE = new GlideLoader();

    public static GlideLoader getInstance() {
        return INSTANCE;
    }

    @Override
    public void displayImage(Context context, String path, ImageView imageView) {
        displayImage(context, path, imageView, R.mipmap.ic_image_holder);
    }

    public void displayImage(Context context, String path, ImageView imageView, int placeholder) {
        // The same drawable shows while the image loads and when loading fails.
        Glide.with(context).load(path).apply(new RequestOptions().placeholder(placeholder).error(placeholder)).into(imageView);
    }

    /**
     * No placeholder is set, so the view keeps whatever it showed until the uri loads.
     */
    public void displayImageNoholder(Context context, Uri uri, ImageView imageView) {
        Glide.with(context).load(uri).into(imageView);
    }

    /**
     * Shows the small image until the large one is loaded.
     */
    public void displayImageNoplaceholder(Context context, String large, String small, ImageView imageView) {
        Glide.with(context).load(large).thumbnail(Glide.with(context).load(small)).into(imageView);
    }

    public void displayPreviewImage(Context context, File file, ImageView imageView) {
        Glide.with(context).load(file).into(imageView);
    }
}
