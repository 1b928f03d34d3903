package com.bravario.oursky.util;

import java.io.File;

public class SDCardUtil {

    /**
     * Deletes a local file; false when the path is no file (a url, say) or it could not be deleted.
     */
    public static boolean deleteFile(String filePath) {
        File file = new File(filePath);
        return file.isFile() && file.delete();
    }
}
