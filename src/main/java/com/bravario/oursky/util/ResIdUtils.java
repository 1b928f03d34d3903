/*
 * Maps a file extension to an icon resource id, either for file lists (getPictureResId) or for the
 * message view (getMsgPictureResId), and maps an index from 0 to 10 to a background thumbnail or a
 * skin image. Each method takes the first matching branch from top to bottom, so the order of
 * branches decides which icon wins. The extension lookups end in a generic fallback icon, while
 * the index lookups return 0 for any index outside 0 to 10.
 */
package com.bravario.oursky.util;

import com.bravario.oursky.R;

public class ResIdUtils {

    /**
     * The plain extensions are compared as the whole string, ignoring case, so ".DOCX" gets the
     * Word icon but "report.docx" does not. A null argument throws NullPointerException at the
     * first comparison.
     */
    public static int getPictureResId(String extension) {
        int resId = 0;
        if (extension.equalsIgnoreCase(".catalog")) {
            resId = R.mipmap.ic_catalog;
        } else if (extension.equalsIgnoreCase(".blog")) {
            resId = R.mipmap.ic_blog;
        } else if (extension.equalsIgnoreCase(".doc") || extension.equalsIgnoreCase(".docx")) {
            resId = R.mipmap.ic__word;
        } else if (extension.equalsIgnoreCase(".pdf")) {
            resId = R.mipmap.ic__paf;
        } else if (extension.equalsIgnoreCase(".ppt") || extension.equalsIgnoreCase(".pptx")) {
            resId = R.mipmap.ic__ppt;
        } else if (extension.equalsIgnoreCase(".txt")) {
            resId = R.mipmap.ic__txt;
        } else if (extension.equalsIgnoreCase(".xls") || extension.equalsIgnoreCase(".xlsx")) {
            resId = R.mipmap.ic__excel;
        } else if (extension.matches(".*(.mp3|.aac|.ogg|.wma|.amr|.wav|.MP3|.AAC|.OGG|.WMA|.AMR|.WAV)$")) {
            resId = R.mipmap.ic__music;
        } else if (extension.equalsIgnoreCase(".exe")) {
            resId = R.mipmap.ic__exe;
        } else if (extension.equalsIgnoreCase(".apk")) {  //安卓安装包
            resId = R.mipmap.ic__android;
        } else if (extension.equalsIgnoreCase(".dmg")) {
            resId = R.mipmap.ic__ios;
        } else if (extension.equalsIgnoreCase(".rar") || extension.equalsIgnoreCase(".zip")) {
            resId = R.mipmap.ic__zip;
        } else if (extension.equalsIgnoreCase(".psd")) {
            resId = R.mipmap.ic__ps;
        } else if (extension.equalsIgnoreCase(".ai")) { //AI
            resId = R.mipmap.ic__ai;
        } else if (extension.equalsIgnoreCase("url")) {
            resId = R.mipmap.ic__url;
        } else if (extension.matches(".*(.mp4|.3gp|.avi|.flv|.mov|wmv|mpg|mkv|vob|.MP4|.3GP|.AVI|.FLV|.MOV|WMV|MPG|MKV|VOB)$")) { //视频类型
            resId = R.mipmap.ic__video;
        } else if (extension.matches(".*(.jpg|.jpeg|.png|.gif|.bmp|.JPG|.JPEG|.PNG|.GIF|.BMP)$")) {
            resId = R.mipmap.ic__pic;
        } else {
            resId = R.mipmap.ic__other;
        }
        return resId;
    }

    /**
     * Uses the same branch order and matching rules as getPictureResId but returns message-style
     * icons. When adding a type, change both chains together.
     */
    public static int getMsgPictureResId(String extension) {
        int resId = 0;
        // A catalog gets 0, which Android never uses as a resource id, so callers must treat 0 as
        // "no icon" and not pass it on as an image.
        if (extension.equalsIgnoreCase(".catalog")) {
            resId = 0;
        } else if (extension.equalsIgnoreCase(".blog")) {
            resId = R.mipmap.ic_msg_blog;
        } else if (extension.equalsIgnoreCase(".doc") || extension.equalsIgnoreCase(".docx")) {
            resId = R.mipmap.ic_msg_word;
        } else if (extension.equalsIgnoreCase(".pdf")) {
            resId = R.mipmap.ic_msg_pdf;
        } else if (extension.equalsIgnoreCase(".ppt") || extension.equalsIgnoreCase(".pptx")) {
            resId = R.mipmap.ic_msg_ppt;
        } else if (extension.equalsIgnoreCase(".txt")) {
            resId = R.mipmap.ic_msg_txt;
        } else if (extension.equalsIgnoreCase(".xls") || extension.equalsIgnoreCase(".xlsx")) {
            resId = R.mipmap.ic_msg_excl;
        } else if (extension.matches(".*(.mp3|.aac|.ogg|.wma|.amr|.wav|.MP3|.AAC|.OGG|.WMA|.AMR|.WAV)$")) {
            resId = R.mipmap.ic_msg_music;
        } else if (extension.equalsIgnoreCase(".exe")) {
            resId = R.mipmap.ic_msg_exe;
        } else if (extension.equalsIgnoreCase(".apk")) {  //安卓安装包
            resId = R.mipmap.ic_msg_apk;
        } else if (extension.equalsIgnoreCase(".dmg")) {
            resId = R.mipmap.ic_msg_ios;
        } else if (extension.equalsIgnoreCase(".rar") || extension.equalsIgnoreCase(".zip")) {
            resId = R.mipmap.ic_msg_rar;
        } else if (extension.equalsIgnoreCase(".psd")) {
            resId = R.mipmap.ic_msg_ps;
        } else if (extension.equalsIgnoreCase(".ai")) { //AI
            resId = R.mipmap.ic_msg_ai;
        } else if (extension.equalsIgnoreCase("url")) {
            resId = R.mipmap.ic_msg_url;
        } else if (extension.matches(".*(.mp4|.3gp|.avi|.flv|.mov|wmv|mpg|mkv|vob|.MP4|.3GP|.AVI|.FLV|.MOV|WMV|MPG|MKV|VOB)$")) { //视频类型
            resId = R.mipmap.ic_msg_video;
        } else if (extension.matches(".*(.jpg|.jpeg|.png|.gif|.bmp|.JPG|.JPEG|.PNG|.GIF|.BMP)$")) {
            resId = R.mipmap.ic_msg_pic;
        } else {
            resId = R.mipmap.ic_msg_other;
        }
        return resId;
    }

    /**
     * Indexes 0 to 9 map to ic_bg_01 through ic_bg_10 and index 10 maps to ic_bg_00, so order 3
     * gives ic_bg_04. Any other value, negative ones included, skips every case and returns 0.
     */
    public static int getBgPicSmallResId(int order) {
        int resId = 0;
        switch (order) {
            case 0:
                resId = R.mipmap.ic_bg_01;
                break;
            case 1:
                resId = R.mipmap.ic_bg_02;
                break;
            case 2:
                resId = R.mipmap.ic_bg_03;
                break;
            case 3:
                resId = R.mipmap.ic_bg_04;
                break;
            case 4:
                resId = R.mipmap.ic_bg_05;
                break;
            case 5:
                resId = R.mipmap.ic_bg_06;
                break;
            case 6:
                resId = R.mipmap.ic_bg_07;
                break;
            case 7:
                resId = R.mipmap.ic_bg_08;
                break;
            case 8:
                resId = R.mipmap.ic_bg_09;
                break;
            case 9:
                resId = R.mipmap.ic_bg_10;
                break;
            case 10:
                resId = R.mipmap.ic_bg_00;
                break;
        }
        return resId;
    }

    /**
     * Uses the same index scheme as getBgPicSmallResId, but index 10 gives a colour resource
     * rather than a mipmap, so it must be loaded as a colour. Out-of-range values return 0.
     * SharedPreUtils.getSkin falls back to the text "10".
     */
    public static int getSkinResId(int order) {
        int resId = 0;
        switch (order) {
            case 0:
                resId = R.mipmap.ic_skin_01;
                break;
            case 1:
                resId = R.mipmap.ic_skin_02;
                break;
            case 2:
                resId = R.mipmap.ic_skin_03;
                break;
            case 3:
                resId = R.mipmap.ic_skin_04;
                break;
            case 4:
                resId = R.mipmap.ic_skin_05;
                break;
            case 5:
                resId = R.mipmap.ic_skin_06;
                break;
            case 6:
                resId = R.mipmap.ic_skin_07;
                break;
            case 7:
                resId = R.mipmap.ic_skin_08;
                break;
            case 8:
                resId = R.mipmap.ic_skin_09;
                break;
            case 9:
                resId = R.mipmap.ic_skin_10;
                break;
            case 10:
                resId = R.color.colorWhite;
                break;
        }
        return resId;
    }
}
