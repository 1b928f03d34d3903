package com.bravario.oursky.util;

import android.content.Context;
import android.widget.TextView;

import com.bravario.oursky.bean.ExamineTodayQuestionListBean;
import com.bravario.oursky.bean.GetScoreShowBean;
import com.bravario.oursky.bean.ResponseMessageData;
import com.bravario.oursky.bean.event.UpdateScoreEvent;
import com.bravario.oursky.callbck.JsonCallback;
import com.bravario.oursky.net.Api;
import com.bravario.oursky.net.OkUtil;
import com.lzy.okgo.model.Response;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 积分: the member's points, shared by the portal's screens.
 */
public class Global {

    private static int scoreSum;
    private static ArrayList<ExamineTodayQuestionListBean> todayQuestionList;

    public interface OnGetScoreShowSuccess {
        void onGetScoreShowSuccess(GetScoreShowBean bean);
    }

    /**
     * Fetches the points, keeps the total for updateScoreSum and tells the portal to show it.
     */
    public static void getScoreShow(Context context, final OnGetScoreShowSuccess listener) {
        OkUtil.getRequets(Api.GetScoreShow, context, new JsonCallback<GetScoreShowBean>() {
            @Override
            public void onSuccess(Response<GetScoreShowBean> response) {
                if (response.body() == null) return;
                scoreSum = response.body().getScoreSum();
                EventBus.getDefault().post(new UpdateScoreEvent());
                if (listener != null) {
                    listener.onGetScoreShowSuccess(response.body());
                }
            }
        });
    }

    /**
     * Reports an action for points: type 0 is the day's login, other types the time from
     * startTime to endTime spent on a resource of that type.
     */
    public static void addScore(long startTime, long endTime, int type, final Context context) {
        HashMap<String, String> params = new HashMap<>();
        params.put("type", String.valueOf(type));
        params.put("seconds", String.valueOf((endTime - startTime) / 1000));
        OkUtil.postRequest(Api.AddScore, context, params, new JsonCallback<ResponseMessageData>() {
            @Override
            public void onSuccess(Response<ResponseMessageData> response) {
                if (response.body() != null && response.body().getFlag() == 1) {
                    getScoreShow(context, null);
                }
            }
        });
    }

    public static void updateScoreSum(TextView textView) {
        textView.setText(String.valueOf(scoreSum));
    }

    /**
     * Today's quiz levels, as the quiz home fetched them; null before that.
     */
    public static ArrayList<ExamineTodayQuestionListBean> getTodayQuestionList() {
        return todayQuestionList;
    }

    public static void saveTodayQuestionData(List<ExamineTodayQuestionListBean> list) {
        todayQuestionList = new ArrayList<>(list);
    }
}
