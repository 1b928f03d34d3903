/*
 * Opens a cloud text document in FileResourceActivity, waits for the download to finish, and
 * checks the title and the rendered text. A second screen is then built with only create() and
 * must show the same text without waiting. The second test points the item at a path the server
 * lacks and waits for a toast that mentions 404. It then drives SuperFileView directly: a
 * hand-built .docx renders as its paragraph text, and an empty .doc gets a fallback card.
 */
package com.bravario.oursky.ui.RoomActivity;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bravario.oursky.Backend;
import com.bravario.oursky.bean.GetResourceListPrespone;
import com.bravario.oursky.contants.Constants;
import com.bravario.oursky.view.SuperFileView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * V2: a document from the cloud is downloaded, then its text is shown, at once on the next visit.
 */
@RunWith(RobolectricTestRunner.class)
public class FileResourceActivityTest {

    /**
     * Reads the first TextView inside the view's first child; any other layout there throws
     * ClassCastException.
     */
    static String shown(SuperFileView view) {
        return ((TextView) ((ViewGroup) view.getChildAt(0)).getChildAt(0)).getText().toString();
    }

    @Test
    public void viewDocumentAfterDownload() throws Exception {
        Intent intent = Cloud.open("说明.txt");
        // Removing the file first means the first visit cannot find it on disk and must fetch it.
        new File(Constants.PRIVATECLOUD_DIR, "说明_105.txt").delete();
        FileResourceActivity activity = Robolectric.buildActivity(FileResourceActivity.class, intent).setup().get();
        // The hidden progress bar is the only sign that loading has ended, so the text checks wait
        // for it.
        Backend.waitFor(() -> activity.pbProgress.getVisibility() == View.GONE);
        assertEquals("说明.txt", activity.tvTitle.getText().toString());
        assertEquals("这是一个示例文档。", shown(activity.superFileView));

        // No setup() and no waitFor: the text must already be in place once onCreate returns.
        FileResourceActivity again = Robolectric.buildActivity(FileResourceActivity.class, intent).create().get();
        assertEquals("这是一个示例文档。", shown(again.superFileView));
    }

    @Test
    public void missingDocumentIsReportedAndOfficeFilesShowTheirText() throws Exception {
        Intent intent = Cloud.open("说明.txt");
        GetResourceListPrespone gone = (GetResourceListPrespone) intent.getSerializableExtra("getResourceListPrespone");
        // The extra is edited and then put back on the intent, so the screen asks for a path the
        // stub server does not have.
        gone.setPath("Files/gone.txt");
        gone.setId(-1);
        Robolectric.buildActivity(FileResourceActivity.class, intent.putExtra("getResourceListPrespone", gone)).setup();
        // String.valueOf turns a null toast text into "null", so polling before any toast has been
        // shown does not throw.
        Backend.waitFor(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).contains("404"));

        File docx = new File(Constants.PRIVATECLOUD_DIR, "周报_9.docx");
        docx.getParentFile().mkdirs();
        // Closing the zip in try-with-resources completes the archive before displayFile reads it.
        try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(docx))) {
            zip.putNextEntry(new ZipEntry("word/document.xml"));
            zip.write("<w:body><w:p><w:t>第一段 &amp; A</w:t></w:p><w:p><w:t>第二段</w:t></w:p></w:body>".getBytes("UTF-8"));
        }
        SuperFileView view = new SuperFileView(RuntimeEnvironment.getApplication(), null);
        view.displayFile(docx);
        // The entity &amp; comes out as &, and the two w:p paragraphs become two lines; trim drops
        // surrounding whitespace.
        assertEquals("第一段 & A\n第二段", shown(view).trim());
        File other = new File(Constants.PRIVATECLOUD_DIR, "旧稿_9.doc");
        // An empty file, so the size line below reads 0 B.
        other.createNewFile();
        view.displayFile(other);
        assertEquals("旧稿_9.doc\n0 B\n此格式暂不支持预览", shown(view));
    }
}
