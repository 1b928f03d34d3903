/*
 * Reuses the history screen's layout, back button and onCreate, and replaces only requestList.
 * Here requestList fetches the score ranking and shows each entry as one line of text.
 */
package com.bravario.oursky.ui.OurSkyActivity;

import android.widget.ArrayAdapter;

import com.bravario.oursky.bean.ExamineScoreBean;
import com.bravario.oursky.callbck.JsonCallback;
import com.bravario.oursky.net.Api;
import com.bravario.oursky.net.OkUtil;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.List;

/**
 * 整体排名: the members by quiz points, highest first.
 */
public class SkyExamineScoreActivity extends SkyExamineHistoryActivity {

    @Override
    protected void requestList() {
        tv_title.setText("整体排名");
        OkUtil.getRequets(Api.GetQuesScoreSort, this, new JsonCallback<List<ExamineScoreBean>>() {
            @Override
            public void onSuccess(Response<List<ExamineScoreBean>> response) {
                // Rows are built in the order the server returns them.
                List<String> rows = new ArrayList<>();
                for (ExamineScoreBean bean : response.body()) {
                    // The rank is the row's position plus one, so the third bean reads 第3名; equal
                    // scores still get different ranks.
                    rows.add("第" + (rows.size() + 1) + "名    " + bean.getName() + "    " + bean.getScore() + "积分");
                }
                // Uses a plain ArrayAdapter over the prebuilt strings in place of the parent's
                // SkyExamineHistoryAdapter.
                lv_list.setAdapter(new ArrayAdapter<>(mContext, android.R.layout.simple_list_item_1, rows));
            }
        });
    }
}
