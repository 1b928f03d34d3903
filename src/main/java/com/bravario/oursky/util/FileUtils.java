/*
 * Small java.io helpers: make folders, rename, take a path's suffix, and read or write a whole
 * file as bytes.
 */
package com.bravario.oursky.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 文件操作
 */
public class FileUtils {

    /**
     * 创建目录（含上级目录），返回其绝对路径
     */
    public static String createDir(String dirPath) {
        File dir = new File(dirPath);
        // The mkdirs result is not checked, so the path comes back whether the folder was made or
        // already existed.
        dir.mkdirs();
        return dir.getAbsolutePath();
    }

    public static boolean renameFile(String oldPath, String newPath) {
        // renameTo reports failure by returning false, not by throwing.
        return new File(oldPath).renameTo(new File(newPath));
    }

    /**
     * 文件后缀（含点），如 "a/b.pdf" 得 ".pdf"，没有后缀得 ""
     */
    public static String getFileType(String path) {
        int i = path.lastIndexOf('.');
        // A dot before the last slash belongs to a folder name, so "a.b/c" gives "".
        return i < 0 || i < path.lastIndexOf('/') ? "" : path.substring(i);
    }

    /**
     * 读出整个文件，读不到时返回 null
     */
    public static byte[] getBytes(String path) {
        File file = new File(path);
        // The array is sized from the file's length up front. A missing file has length 0, and
        // opening the stream then fails, giving null.
        byte[] data = new byte[(int) file.length()];
        try (FileInputStream in = new FileInputStream(file)) {
            int off = 0;
            // read may return fewer bytes than asked, so the loop runs until the array is full or
            // the stream ends.
            for (int n; off < data.length && (n = in.read(data, off, data.length - off)) != -1; ) {
                off += n;
            }
            return data;
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 把数据写成文件
     */
    public static void buildFile(byte[] data, String path) throws IOException {
        try (FileOutputStream out = new FileOutputStream(path)) {
            out.write(data);
        }
    }
}
