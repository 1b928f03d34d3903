/*
 * Shows a titled list filled from one network request. onCreate sets the layout and calls
 * requestList. requestList sets the title, fetches the pass log and hands the parsed list to
 * SkyExamineHistoryAdapter. requestList is protected, so a subclass can reuse this screen with
 * another title, endpoint and adapter.
 */
package com.bravario.oursky.ui.OurSkyActivity;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bravario.oursky.R;
import com.bravario.oursky.base.BaseActivity;
import com.bravario.oursky.bean.ExamineHistoryBean;
import com.bravario.oursky.callbck.JsonCallback;
import com.bravario.oursky.net.Api;
import com.bravario.oursky.net.OkUtil;
import com.lzy.okgo.model.Response;

import java.util.List;

/**
 * 闯关纪录: every level passed, with the points it earned.
 */
public class SkyExamineHistoryActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.lv_list)
    ListView lv_list;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sky_examine_list);
        // Called after setContentView because requestList writes to tv_title right away and to
        // lv_list later.
        requestList();
    }

    protected void requestList() {
        tv_title.setText("闯关纪录");
        OkUtil.getRequets(Api.GetQuesPassLog, this, new JsonCallback<List<ExamineHistoryBean>>() {
            @Override
            public void onSuccess(Response<List<ExamineHistoryBean>> response) {
                // onSuccess is the only callback overridden here, so the list gets an adapter only
                // from a successful response.
                lv_list.setAdapter(new SkyExamineHistoryAdapter(mContext, response.body()));
            }
        });
    }

    /**
     * Shared with subclasses: the back arrow simply closes the screen.
     */
    @OnClick(R.id.iv_back)
    public void onViewClicked(View view) {
        finish();
    }
}
