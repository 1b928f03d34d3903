/*
 * Path helpers: create folders, test for a blank string, and take a path's file name.
 */
package com.bravario.oursky.util;

import java.io.File;

/**
 * 存储卡上的文件与路径操作
 */
public class SDFileOperate {

    public static void createFolder(String path) {
        // Missing parent folders are created too.
        new File(path).mkdirs();
    }

    /**
     * null 或只有空白时为 true
     */
    public static boolean isTrimEmpty(String s) {
        return s == null || s.trim().length() == 0;
    }

    /**
     * 路径中的文件名，如 "/a/b.amr" 得 "b.amr"
     */
    public static String getPathFileName(String path) {
        // With no slash, lastIndexOf gives -1, so the whole path comes back.
        return path.substring(path.lastIndexOf('/') + 1);
    }
}
