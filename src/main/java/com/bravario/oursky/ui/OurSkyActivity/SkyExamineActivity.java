/*
 * Drives the quiz home screen: it shows a fixed four-entry menu, fetches today's question list
 * once per creation into the Global store, and refreshes the user's score and level counts on
 * every resume. The menu adapter reports the clicked entry by its icon resource id, and the
 * listener set in initView starts the matching screen. Starting a level needs both the stored
 * question list and the latest summary, so it works only after both requests have succeeded;
 * before that the user sees an error toast.
 */
package com.bravario.oursky.ui.OurSkyActivity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.lzy.okgo.model.Response;
import com.bravario.oursky.R;
import com.bravario.oursky.base.BaseActivity;
import com.bravario.oursky.bean.ExamineBundleBean;
import com.bravario.oursky.bean.ExamineMenuBean;
import com.bravario.oursky.bean.ExamineQuesIndexDataSimpleBean;
import com.bravario.oursky.bean.ExamineTodayQuestionListBean;
import com.bravario.oursky.callbck.JsonCallback;
import com.bravario.oursky.net.Api;
import com.bravario.oursky.net.OkUtil;
import com.bravario.oursky.util.Global;
import com.bravario.oursky.util.LogUtils;
import com.bravario.oursky.util.RouterUtils;
import com.bravario.oursky.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Package：com.bravario.oursky.ui.OurSkyActivity
 * Class：SkyExamineActivity
 * Description: 时空测验首页
 */

public class SkyExamineActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.iv_avatar)
    ImageView iv_avatar;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_score)
    TextView tv_score;
    @BindView(R.id.tv_count_total)
    TextView tv_count_total;
    @BindView(R.id.tv_count_today)
    TextView tv_count_today;
    @BindView(R.id.lv_menu)
    ListView lv_menu;
    private SkyExamineAdapter mSkyExamineAdapter;
    /**
     * Latest summary from GetQuesIndexDataSimple; null until the first successful response, and
     * never reset to null afterwards.
     */
    private ExamineQuesIndexDataSimpleBean mExamineQuesIndexDataSimpleBean;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sky_examine);
        tv_title.setText("");
        initView();
        // The question list is fetched only once per activity instance and kept in Global, not in
        // a field.
        requestGetTodayQuestionList();//获取题目数据
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, including the first after onCreate, so the counts are fetched
        // again after returning from any screen opened from this menu.
        requestGetQuesIndexData();
    }

    private void initView() {
        // Icon resource ids double as keys: the adapter passes the clicked row's icon id back and
        // the switch below dispatches on it, so each entry needs a distinct icon.
        List<ExamineMenuBean> list = new ArrayList<>();
        list.add(new ExamineMenuBean(R.drawable.ic_examine_menu_answer, "闯关", "挑战学习能力，创造跨越机会", "开始闯关"));
        list.add(new ExamineMenuBean(R.drawable.ic_examine_menu_question, "学习题库", "每一次的学习，都是自我成长", "开始学习"));
        list.add(new ExamineMenuBean(R.drawable.ic_examine_menu_history, "闯关纪录", "成长的道路，有你见证", "查看记录"));
        list.add(new ExamineMenuBean(R.drawable.ic_examine_menu_score, "整体排名", "比学赶帮，携手成长", "查看排名"));
        mSkyExamineAdapter = new SkyExamineAdapter(mContext, list);
        mSkyExamineAdapter.setOnButtonClickListener(new SkyExamineAdapter.OnButtonClickListener() {
            @Override
            public void onButtonClick(int iconResId) {
                switch (iconResId) {
                    case R.drawable.ic_examine_menu_answer://闯关
                        // The daily cap is four levels: todayNO 3 still opens a level, todayNO 4
                        // shows the come-back-tomorrow toast. A null summary passes this test but
                        // then fails the check below.
                        if(mExamineQuesIndexDataSimpleBean==null||mExamineQuesIndexDataSimpleBean.getTodayNO()<4){
                            ArrayList<ExamineTodayQuestionListBean> todayQuestionData = Global.getTodayQuestionList();//今日题目列表
                            // Both the list saved by requestGetTodayQuestionList and the summary
                            // must be present, so a tap before either response arrives shows the
                            // failure toast.
                            if(todayQuestionData!=null&&mExamineQuesIndexDataSimpleBean!=null){
                                ExamineBundleBean bean = new ExamineBundleBean();
                                bean.setQuestionData(todayQuestionData);
                                // The next level is one past the completed count: with totalNO 10
                                // and todayNO 2 the answer screen gets 11 and 3.
                                bean.setTotalLevelCount(mExamineQuesIndexDataSimpleBean.getTotalNO()+1);
                                bean.setTodayLevelCount(mExamineQuesIndexDataSimpleBean.getTodayNO()+1);
                                RouterUtils.startSkyExamineAnswerActivity(mActivity,bean);
                            }else{
                                ToastUtils.show("获取题目数据失败");
                            }
                        }else{
                            ToastUtils.show("今日已闯完4关，请明日再来挑战吧~");
                        }
                        break;
                    case R.drawable.ic_examine_menu_question://学习题库
                        RouterUtils.startSkyExamineQuestionActivity(mActivity);
                        break;
                    case R.drawable.ic_examine_menu_history://闯关纪录
                        RouterUtils.startSkyExamineHistoryActivity(mActivity);
                        break;
                    case R.drawable.ic_examine_menu_score://整体排行
                        RouterUtils.startSkyExamineScoreActivity(mActivity);
                        break;
                }
            }
        });
        lv_menu.setAdapter(mSkyExamineAdapter);
        // Inflated without a parent, so layout params on the footer layout's root are not applied.
        View viewFooter = getLayoutInflater().inflate(R.layout.activity_sky_examine_footer_15, null, false);
        lv_menu.addFooterView(viewFooter);
    }

    @OnClick({R.id.iv_back})
    public void onClick(View v) {
        // Only the back arrow is routed here, and it closes the screen.
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
        }
    }

    /**
     * 获取今日题目简要数据 GetQuesIndexDataSimple
     */
    private void requestGetQuesIndexData(){
        OkUtil.getRequets(Api.GetQuesIndexDataSimple, this,new JsonCallback<ExamineQuesIndexDataSimpleBean>(){
            @Override
            public void onSuccess(Response<ExamineQuesIndexDataSimpleBean> response) {
                // A missing response or body is ignored, leaving the previous summary and the
                // shown numbers in place.
                if(response==null|| response.body()==null){
                    return;
                }
                mExamineQuesIndexDataSimpleBean = response.body();
                LogUtils.treason("SkyExamineActivity | requestGetQuesIndexData | onSuccess | mExamineQuesIndexDataSimpleBean = "+new Gson().toJson(mExamineQuesIndexDataSimpleBean));
                if(mExamineQuesIndexDataSimpleBean!=null){
                    tv_score.setText(String.valueOf(mExamineQuesIndexDataSimpleBean.getScores()));
                    tv_count_total.setText(String.valueOf(mExamineQuesIndexDataSimpleBean.getTotalNO()));
                    tv_count_today.setText(String.valueOf(mExamineQuesIndexDataSimpleBean.getTodayNO()));
                }
            }
        });
    }

    /**
     * 获取今日题目列表 GetTodayQuestionList
     */
    private void requestGetTodayQuestionList(){
        OkUtil.getRequets(Api.GetTodayQuestionList, this,new JsonCallback<List<ExamineTodayQuestionListBean>>(){
            @Override
            public void onSuccess(Response<List<ExamineTodayQuestionListBean>> response) {
                if(response==null|| response.body()==null){
                    return;
                }
                List<ExamineTodayQuestionListBean> list = response.body();
                // This shared store is what the level button reads; a failed request leaves
                // whatever list was saved before.
                Global.saveTodayQuestionData(list);//保存到全局对象
            }
        });
    }

    //测试其他接口
    private void testApi(){
        //获取所有题目 GetAllQuestions
        OkUtil.getRequets(Api.GetAllQuestions, this,new JsonCallback<Object>(){
            // Each of these three requests only logs its body as JSON through Gson; nothing is
            // stored or displayed.
            @Override
            public void onSuccess(Response<Object> response) {
                if(response==null|| response.body()==null){
                    return;
                }
                Object obj = response.body();
                LogUtils.treason("SkyExamineActivity | GetAllQuestions | onSuccess | object = "+new Gson().toJson(obj));
            }
        });

        //获取闯关纪录 GetQuesPassLog
        OkUtil.getRequets(Api.GetQuesPassLog, this,new JsonCallback<Object>(){
            @Override
            public void onSuccess(Response<Object> response) {
                if(response==null|| response.body()==null){
                    return;
                }
                Object obj = response.body();
                LogUtils.treason("SkyExamineActivity | GetQuesPassLog | onSuccess | object = "+new Gson().toJson(obj));
            }
        });

        //获取当前用户排名 GetQuesScoreSort
        OkUtil.getRequets(Api.GetQuesScoreSort, this,new JsonCallback<Object>(){
            @Override
            public void onSuccess(Response<Object> response) {
                if(response==null|| response.body()==null){
                    return;
                }
                Object obj = response.body();
                LogUtils.treason("SkyExamineActivity | GetQuesScoreSort | onSuccess | object = "+new Gson().toJson(obj));
            }
        });
    }
}
