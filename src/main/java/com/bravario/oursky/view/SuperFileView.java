/*
 * Shows a file's contents in a scrolling vertical column. Plain text is decoded as UTF-8, each PDF
 * page is drawn to a screen-wide bitmap, and Word, Excel and PowerPoint Open XML packages are
 * reduced to their text. displayFile empties the column, then picks a path by the lowercased
 * extension. A failure on any path, including running out of memory, removes whatever was already
 * added and falls back to the name, size and "not supported" message that unknown types also get.
 */
package com.bravario.oursky.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.pdf.PdfRenderer;
import android.os.ParcelFileDescriptor;
import android.text.Html;
import android.text.format.Formatter;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.bravario.oursky.util.FileUtils;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.Charset;
import java.util.Enumeration;
import java.util.Scanner;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/**
 * 文档预览：txt 显示文字，pdf 逐页显示，docx/xlsx/pptx 显示其中的文字，其他格式显示文件名和大小
 */
public class SuperFileView extends ScrollView {
    private final LinearLayout content;

    public SuperFileView(Context context, AttributeSet attrs) {
        super(context, attrs);
        content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        addView(content);
    }

    public void displayFile(File file) {
        content.removeAllViews();
        // The case labels include the leading dot, and lowercasing makes the match
        // case-insensitive.
        String type = FileUtils.getFileType(file.getName()).toLowerCase();
        try {
            switch (type) {
                case ".txt":
                    addText(new String(FileUtils.getBytes(file.getPath()), Charset.forName("UTF-8")));
                    return;
                case ".pdf":
                    addPdfPages(file);
                    return;
                case ".docx":
                case ".xlsx":
                case ".pptx":
                    addText(getOfficeText(file));
                    return;
            }
        } catch (Exception | OutOfMemoryError e) {
            // Removes partial output, such as pages rendered before a later page failed, before
            // falling through to the message below.
            e.printStackTrace();
            content.removeAllViews();
        }
        addText(file.getName() + "\n" + Formatter.formatFileSize(getContext(), file.length()) + "\n此格式暂不支持预览");
    }

    public void onStopDisplay() {
        content.removeAllViews();
    }

    private void addText(String text) {
        TextView tv = new TextView(getContext());
        // Converts 12 dp to pixels: at density 3.0 that is 36 px on each side.
        int padding = (int) (12 * getResources().getDisplayMetrics().density);
        tv.setPadding(padding, padding, padding, padding);
        tv.setTextColor(Color.BLACK);
        tv.setTextIsSelectable(true);
        tv.setText(text);
        content.addView(tv);
    }

    private void addPdfPages(File file) throws IOException {
        int width = getResources().getDisplayMetrics().widthPixels;
        try (ParcelFileDescriptor fd = ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY);
             PdfRenderer renderer = new PdfRenderer(fd)) {
            for (int i = 0; i < renderer.getPageCount(); i++) {
                // PdfRenderer allows only one open page at a time, so try-with-resources closes
                // each page before the next is opened.
                try (PdfRenderer.Page page = renderer.openPage(i)) {
                    // Scales each page to the screen width and keeps its aspect ratio, using
                    // integer division: a 612 x 792 page on a 1080 px screen gives 1080 * 792 /
                    // 612 = 1397 px of height.
                    Bitmap bitmap = Bitmap.createBitmap(width, width * page.getHeight() / page.getWidth(), Bitmap.Config.ARGB_8888);
                    // Painting white first keeps any area the page leaves unpainted from staying
                    // transparent.
                    bitmap.eraseColor(Color.WHITE);
                    page.render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY);
                    ImageView iv = new ImageView(getContext());
                    iv.setAdjustViewBounds(true);
                    iv.setImageBitmap(bitmap);
                    content.addView(iv);
                }
            }
        }
    }

    /**
     * Office Open XML 文档是 zip 包，正文在 word/document.xml、xl/sharedStrings.xml、ppt/slides/slideN.xml 中
     */
    private static String getOfficeText(File file) throws IOException {
        StringBuilder sb = new StringBuilder();
        try (ZipFile zip = new ZipFile(file)) {
            Enumeration<? extends ZipEntry> entries = zip.entries();
            while (entries.hasMoreElements()) {
                ZipEntry entry = entries.nextElement();
                // Only these entries hold the visible text. They are appended in the order the zip
                // lists them, not sorted by name or number.
                if (entry.getName().matches("word/document\\.xml|xl/sharedStrings\\.xml|ppt/slides/slide\\d+\\.xml")) {
                    try (InputStream in = zip.getInputStream(entry); Scanner scanner = new Scanner(in, "UTF-8")) {
                        // The \A delimiter makes next() return the whole stream, and an empty
                        // entry gives "".
                        String xml = scanner.useDelimiter("\\A").hasNext() ? scanner.next() : "";
                        // Closing paragraph tags become line breaks, then all other tags are
                        // stripped. The breaks return as <br> so that Html.fromHtml decodes
                        // entities and keeps them: "<w:p><w:t>A&amp;B</w:t></w:p>" ends as "A&B"
                        // plus a newline.
                        String text = xml.replaceAll("</(w:p|a:p|si)>", "\n").replaceAll("<[^>]+>", "");
                        sb.append(Html.fromHtml(text.replace("\n", "<br>")).toString());
                    }
                }
            }
        }
        return sb.toString();
    }
}
