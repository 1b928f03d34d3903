/*
 * Turns an image path into a Uri, parsing addresses that carry a scheme and wrapping bare paths as
 * files.
 */
package com.bravario.oursky.util;

import android.net.Uri;

import java.io.File;

/**
 * 图片路径工具
 */
public class ImageUtils {

    /**
     * 网络地址或 content:// 等带协议的地址直接解析，本地路径转为 file:// 地址
     */
    public static Uri getUriFromPath(String path) {
        return path.contains("://") ? Uri.parse(path) : Uri.fromFile(new File(path));
    }
}
