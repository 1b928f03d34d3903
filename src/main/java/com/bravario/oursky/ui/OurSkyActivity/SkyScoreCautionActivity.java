/*
 * Reuses the rule screen's layout, bindings and back button. Only the title and the text change,
 * and they are set after the parent's onCreate has already filled them.
 */
package com.bravario.oursky.ui.OurSkyActivity;

import android.os.Bundle;

/**
 * 积分提醒: what to know about the points.
 */
public class SkyScoreCautionActivity extends SkyScoreRuleActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs after super.onCreate, so these lines replace the parent's title and rule text.
        tv_title.setText("积分提醒");
        tv_content.setText("1. 今日积分每日零点重新计算，总积分长期累计。\n"
                + "2. 各项积分达到每日上限后，当日不再增加。\n"
                + "3. 闯关每日最多4关，每关的积分在提交后计入。");
    }
}
