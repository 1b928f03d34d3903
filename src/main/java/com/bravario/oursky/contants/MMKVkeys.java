/*
 * Holds the MMKV storage key for the today question list.
 */
package com.bravario.oursky.contants;

public class MMKVkeys {
    //今日问答-问题列表
    public static final String KEY_TODAY_QUESTION_LIST = "key_today_question_list";
}
