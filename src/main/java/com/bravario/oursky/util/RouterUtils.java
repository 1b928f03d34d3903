/*
 * Starts the app's screens from an Activity. The search, score and examine screens open with a
 * bare Intent, the examine answer and result screens also carry an ExamineBundleBean, and
 * startDetailActivity picks a viewer screen from a resource's extension. Every method calls
 * startActivity on the Activity passed in, and the class keeps no state between calls.
 */
package com.bravario.oursky.util;

import android.app.Activity;
import android.content.Intent;
import android.widget.Toast;

import com.bravario.oursky.bean.ExamineBundleBean;
import com.bravario.oursky.bean.GetResourceListPrespone;
import com.bravario.oursky.bean.GetTopNavByTabIdBean;
import com.bravario.oursky.jzvdmediaplayer.MediaPlayActivity;
import com.bravario.oursky.net.Api;
import com.bravario.oursky.ui.OurSkyActivity.SkyExamineActivity;
import com.bravario.oursky.ui.OurSkyActivity.SkyExamineAnswerActivity;
import com.bravario.oursky.ui.OurSkyActivity.SkyExamineHistoryActivity;
import com.bravario.oursky.ui.OurSkyActivity.SkyExamineQuestionActivity;
import com.bravario.oursky.ui.OurSkyActivity.SkyExamineResultActivity;
import com.bravario.oursky.ui.OurSkyActivity.SkyExamineScoreActivity;
import com.bravario.oursky.ui.OurSkyActivity.SkyScoreActivity;
import com.bravario.oursky.ui.OurSkyActivity.SkySearchActivity;
import com.bravario.oursky.ui.RoomActivity.AudioResourceActivity;
import com.bravario.oursky.ui.RoomActivity.CatalogListActivity;
import com.bravario.oursky.ui.RoomActivity.FileResourceActivity;
import com.bravario.oursky.ui.RoomActivity.PictureResourceActivity;
import com.bravario.oursky.ui.RoomActivity.WebResourceActivity;

public class RouterUtils {

    /**
     * The extra key under which the examine answer and result screens receive their
     * ExamineBundleBean; those screens must read it back with this same key.
     */
    public static final String EXAMINE_BUNDLE_BEAN = "examine_bundle_bean";

    public static void startSkySearchActivity(Activity mActivity){
        mActivity.startActivity(new Intent(mActivity, SkySearchActivity.class));
    }

    public static void startSkyScoreActivity(Activity mActivity){
        mActivity.startActivity(new Intent(mActivity, SkyScoreActivity.class));
    }

    public static void startSkyExamineAnswerActivity(Activity mActivity, ExamineBundleBean examineBundleBean){
        Intent intent=new Intent(mActivity, SkyExamineAnswerActivity.class);
        intent.putExtra(EXAMINE_BUNDLE_BEAN,examineBundleBean);
        mActivity.startActivity(intent);
    }

    public static void startSkyExamineActivity(Activity mActivity){
        mActivity.startActivity(new Intent(mActivity, SkyExamineActivity.class));
    }

    public static void startSkyExamineResultActivity(Activity mActivity,ExamineBundleBean examineBundleBean) {
        Intent intent = new Intent(mActivity, SkyExamineResultActivity.class);
        intent.putExtra(EXAMINE_BUNDLE_BEAN, examineBundleBean);
        mActivity.startActivity(intent);
    }

    public static void startSkyExamineQuestionActivity(Activity mActivity){
        mActivity.startActivity(new Intent(mActivity, SkyExamineQuestionActivity.class));
    }

    public static void startSkyExamineHistoryActivity(Activity mActivity){
        mActivity.startActivity(new Intent(mActivity, SkyExamineHistoryActivity.class));
    }

    public static void startSkyExamineScoreActivity(Activity mActivity){
        mActivity.startActivity(new Intent(mActivity, SkyExamineScoreActivity.class));
    }

    /**
     * getResourceListPrespone and its extension must be non-null because both are dereferenced;
     * getTopNavByTabIdBean may be null.
     */
    public static void startDetailActivity(Activity mActivity, GetTopNavByTabIdBean getTopNavByTabIdBean, GetResourceListPrespone getResourceListPrespone) {
        String url;
        // A missing nav bean is replaced by one with id 0, so the getId calls below never throw
        // and "companyId" is sent as 0.
        if(getTopNavByTabIdBean == null){
            getTopNavByTabIdBean = new GetTopNavByTabIdBean();
            getTopNavByTabIdBean.setId(0);
        }
        Intent intent;
        // Resources flagged as going to chat get the unsupported-format toast before their
        // extension is looked at.
        if (getResourceListPrespone.isGoToChat()) {
            Toast.makeText(mActivity, "此文件格式暂不支持浏览", Toast.LENGTH_SHORT).show();
            return;
        }
        // The extension is lowercased once here, so ".PNG" or ".Mp4" match the patterns below and
        // ".BLOG" reaches the equals test for ".blog".
        String extension = getResourceListPrespone.getExtension().toLowerCase();
        if (extension.matches(".*(.jpg|.jpeg|.png|.gif|.bmp|.JPG|.JPEG|.PNG|.GIF|.BMP)$")) {
            intent = new Intent(mActivity, PictureResourceActivity.class);
            intent.putExtra("companyId", getTopNavByTabIdBean.getId());
            intent.putExtra("getResourceListPrespone", getResourceListPrespone);
            mActivity.startActivity(intent);
        } else if (extension.matches(".*(.mp4|.flv|.avi|.mov|.wmv|.mkv|.vob|.mpg)$")) { //视频类型
            intent = new Intent(mActivity, MediaPlayActivity.class);
            intent.putExtra("type", 2);
            intent.putExtra("getResourceListPrespone", getResourceListPrespone);
            mActivity.startActivity(intent);
        } else if (extension.matches(".*(.wav|.mp3|.aac|.amr)$")) {
            intent = new Intent(mActivity, AudioResourceActivity.class);
            intent.putExtra("type", 2);
            intent.putExtra("companyId", getTopNavByTabIdBean.getId());
            intent.putExtra("getResourceListPrespone", getResourceListPrespone);
            mActivity.startActivity(intent);
        } else if (extension.matches(".*(.txt|.pdf|.doc|.docx|.ppt|.pptx|.xls|.xlsx)$")) {
            intent = new Intent(mActivity, FileResourceActivity.class);
            intent.putExtra("companyId", getTopNavByTabIdBean.getId());
            intent.putExtra("getResourceListPrespone", getResourceListPrespone);
            mActivity.startActivity(intent);
        } else if (extension.matches(".*(url)$")) {
            intent = new Intent(mActivity, WebResourceActivity.class);
            url = getResourceListPrespone.getPath();
            intent.putExtra("type", 1);
            intent.putExtra("url", url);
            intent.putExtra("title", getResourceListPrespone.getCustomName());
            mActivity.startActivity(intent);
        } else if (extension.equals(".blog")) {
            intent = new Intent(mActivity, WebResourceActivity.class);
            url = Api.API_URL_ANYUN + getResourceListPrespone.getPath();
            intent.putExtra("type", 1);
            intent.putExtra("url", url);
            // For nav ids 6, 7 and 8 the page opens with an empty title instead of the resource's
            // custom name.
            if (getTopNavByTabIdBean.getId() == 6 || getTopNavByTabIdBean.getId() == 7 || getTopNavByTabIdBean.getId() == 8) {
                intent.putExtra("title", "");
            } else {
                intent.putExtra("title", getResourceListPrespone.getCustomName());
            }
            mActivity.startActivity(intent);
        } else if (extension.equals(".catalog")) {
            intent = new Intent(mActivity, CatalogListActivity.class);
            intent.putExtra("companyId", getTopNavByTabIdBean.getId());
            intent.putExtra("getResourceListPrespone", getResourceListPrespone);
            mActivity.startActivity(intent);
        } else {
            Toast.makeText(mActivity, "此文件格式暂不支持浏览", Toast.LENGTH_SHORT).show();
        }
    }
}
