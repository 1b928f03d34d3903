/*
 * Parses article html into text pieces and img tags, kept in order. It reads a tag's src, and
 * getTextFromHtml reuses the split to collect either every image address or every text piece.
 */
package com.bravario.oursky.util;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 文章内容（文字加 <img src="..."/> 标签）的解析
 */
public class StringUtils {

    /**
     * Matches a whole tag up to its first '>', in any letter case.
     */
    private static final Pattern IMG_TAG = Pattern.compile("<img[^>]*>", Pattern.CASE_INSENSITIVE);
    /**
     * Quotes are optional, and the value ends at a quote, whitespace or '>'. For example,
     * src='x.png' gives x.png.
     */
    private static final Pattern IMG_SRC = Pattern.compile("src\\s*=\\s*[\"']?([^\"'\\s>]+)", Pattern.CASE_INSENSITIVE);

    /**
     * 按图片标签切分，文字段与图片标签按原顺序排列，如 "a<img src=\"x\"/>b" 得 [a, <img src="x"/>, b]
     */
    public static List<String> cutStringByImgTag(String html) {
        List<String> list = new ArrayList<>();
        Matcher m = IMG_TAG.matcher(html);
        int start = 0;
        while (m.find()) {
            // No empty text piece is added when a tag starts the string or follows another tag.
            if (m.start() > start) {
                list.add(html.substring(start, m.start()));
            }
            list.add(m.group());
            start = m.end();
        }
        // Adds the text after the last tag, or the whole string when there is no tag.
        if (start < html.length()) {
            list.add(html.substring(start));
        }
        return list;
    }

    /**
     * 图片标签中的 src 地址，没有时返回 ""
     */
    public static String getImgSrc(String imgTag) {
        Matcher m = IMG_SRC.matcher(imgTag);
        return m.find() ? m.group(1) : "";
    }

    /**
     * isGetImage 为 true 时按顺序取出全部图片地址，否则取出全部文字段
     */
    public static ArrayList<String> getTextFromHtml(String html, boolean isGetImage) {
        ArrayList<String> list = new ArrayList<>();
        for (String s : cutStringByImgTag(html)) {
            // matches() needs the whole piece to be a tag. Text pieces come from between tags, so
            // they never match.
            boolean isImg = IMG_TAG.matcher(s).matches();
            if (isImg && isGetImage) {
                list.add(getImgSrc(s));
            } else if (!isImg && !isGetImage) {
                list.add(s);
            }
        }
        return list;
    }
}
