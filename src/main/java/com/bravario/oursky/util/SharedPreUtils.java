/*
 * Reads and writes the app's user, session and setting values in the "SHARED_APPLICATION"
 * preferences file, and keeps a recent-search list in a separate "SearchDataList" file.
 * getInstance builds one object on the application context. Its constructor fills static fields
 * with the preferences handle and a single shared Editor. Every save method puts one value through
 * that Editor and commits straight away, so the value is written when the call returns. Getters
 * return a fixed default when a key is absent, and the default differs by key: empty string, null,
 * "0", 1 or "10".
 */
package com.bravario.oursky.util;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;

public class SharedPreUtils {

    private static final String APP_SHAREDPRE = "SHARED_APPLICATION";
    /**
     * These fields are static, so every instance, and any later call of the public constructor,
     * shares and overwrites the same handle and Editor.
     */
    private static SharedPreferences sharedPreferences;
    private static SharedPreferences.Editor editor;
    private static SharedPreUtils instance;

    /**
     * Creation is lazy and synchronized; only the first caller's context is used, and later
     * contexts are ignored.
     */
    public synchronized static SharedPreUtils getInstance(Context context) {
        if (instance == null) {
            instance = new SharedPreUtils(context);
        }
        return instance;
    }

    public SharedPreUtils(Context context) {
        // Going through the application context means the passed Activity or Service is not held
        // by the static fields.
        sharedPreferences = context.getApplicationContext().getSharedPreferences(APP_SHAREDPRE, Context.MODE_PRIVATE);
        editor = sharedPreferences.edit();
    }

    public void saveLoginState(boolean loginState) {
        editor.putBoolean("FirstLogin", loginState);
        editor.commit();
    }

    /**
     * Reads whatever key is passed, defaulting to false; to read the flag written by
     * saveLoginState, the caller must pass "FirstLogin".
     */
    public boolean getLoginState(String loginState) {
        return sharedPreferences.getBoolean(loginState, false);
    }

    //保存用户名. The password is not kept in plain text: the saved authorization stands for the
    // login, and a password kept by an earlier version is removed.
    public void saveUserAccount(String uname, String pwd) {
        editor.putString("username", uname);
        editor.remove("pwd");
        editor.commit();
    }

    public String getUserName() {
        return sharedPreferences.getString("username", "");
    }

    /**
     * Returns "" after any saveUserAccount call, because that call removes the "pwd" key.
     */
    public String getPwd() {
        return sharedPreferences.getString("pwd", "");
    }

    public void saveUserData(String userData) {
        editor.putString("userData", userData);
        editor.commit();
    }

    public void saveSnsUserToken(String SnsUserToken) {
        editor.putString("SnsUserToken", SnsUserToken);
        editor.commit();
    }

    public String getSnsUserToken() {
        return sharedPreferences.getString("SnsUserToken", "");
    }

    public void saveAuthorization(String AUTHORIZATION) {
        editor.putString("AUTHORIZATION", AUTHORIZATION);
        editor.commit();
    }

    public String getAuthorization() {
        return sharedPreferences.getString("AUTHORIZATION", "");
    }

    //保存头像
    public void saveHeadpic(String HEADPIC) {
        editor.putString("HEADPIC", HEADPIC);
        editor.commit();
    }

    public String getHeadpic() {
        return sharedPreferences.getString("HEADPIC", "");
    }

    public void saveNickname(String NICKNAME) {
        editor.putString("NICKNAME", NICKNAME);
        editor.commit();
    }

    public String getNickname() {
        return sharedPreferences.getString("NICKNAME", "");
    }

    public void saveUserid(String USERID) {
        editor.putString("USERID", USERID);
        editor.commit();
    }

    public String getUserid() {
        return sharedPreferences.getString("USERID", "");
    }

    public void saveIsenterprise(String isenterprise) {
        editor.putString("isenterprise", isenterprise);
        editor.commit();
    }

    public String getIsenterprise() {
        return sharedPreferences.getString("isenterprise", "");
    }

    public void saveIsSuper(String isSuper) {
        editor.putString("isSuper", isSuper);
        editor.commit();
    }

    public String getIsSuper() {
        return sharedPreferences.getString("isSuper", "");
    }

    public void saveAnUid(String anUid) {
        editor.putString("anUid", anUid);
        editor.commit();
    }

    public String getAnUid() {
        return sharedPreferences.getString("anUid", "");
    }

    public void saveToken(String value) {
        editor.putString("TOKEN", value);
        editor.commit();
    }

    public String getToken() {
        return sharedPreferences.getString("TOKEN", "");
    }

    public void saveClient(String value) {
        editor.putString("CLIENT", value);
        editor.commit();
    }

    public String getClient() {
        return sharedPreferences.getString("CLIENT", "");
    }

    public String getLastMsgTime() {
        return sharedPreferences.getString("lastMsgTime", "");
    }

    public void saveLastMsgTime(String value) {
        editor.putString("lastMsgTime", value);
        editor.commit();
    }

    //获取用户数据
    public String getUserData() {
        // Unlike most getters here, the default is null, so callers must check before using the
        // value; getPhone, getCity and getShow behave the same way.
        return sharedPreferences.getString("userData", null);
    }

    public void saveTime(String time) {
        editor.putString("time", time);
        editor.commit();
    }

    public String getTime() {
        // Defaults to the text "0", so a caller that parses it gets 0 when nothing was saved.
        return sharedPreferences.getString("time", String.valueOf(0));
    }

    public void saveCurrentTime(String currentTime) {
        editor.putString("currentTime", currentTime);
        editor.commit();
    }

    public String getCurrentTime() {
        return sharedPreferences.getString("currentTime", String.valueOf(0));
    }

    public void savePhone(String phone) {
        editor.putString("phone", phone);
        editor.commit();
    }

    public String getPhone() {
        return sharedPreferences.getString("phone", null);
    }

    //保存城市
    public void saveCity(String city) {
        editor.putString("city", city);
        editor.commit();
    }

    //获取城市
    public String getCity() {
        return sharedPreferences.getString("city", null);
    }

    public void saveShow(String show) {
        editor.putString("show", show);
        editor.commit();
    }

    public String getShow() {
        return sharedPreferences.getString("show", null);
    }

    //保存启动顺序
    public void saveStartOrder(int oder) {
        editor.putInt("start", oder);
        editor.commit();
    }

    //获取启动顺序
    public int getStartOrder() {
        // Defaults to 1, not 0, when no start order has been saved.
        return sharedPreferences.getInt("start", 1);
    }

    //保存主题
    public void saveSkin(String skin) {
        editor.putString("SKIN", skin);
        editor.commit();
    }

    //获取主题
    public String getSkin() {
        return sharedPreferences.getString("SKIN", "10");
    }

    /**
     * 存储list集合到SharedPreferences
     *
     * @param list
     */
    public void saveArrayList(Context context, ArrayList<String> list, String keyword) {
        // Moves keyword to the front of the caller's list, changing that list in place, then
        // writes the whole list out. For example, [a, b, c] with keyword b becomes [a, c] and then
        // [b, a, c], while a new keyword d gives [d, a, b, c]. A null keyword is stored as the
        // text "null" by the string concatenation.
        int size = list.size();
        if (size == 0) {   //如果搜索记录为空，直接向搜索记录集合中添加数据
            list.add("" + keyword);
        } else {   //如果搜索记录不为空，
            if (!list.contains(keyword)) {
                list.add(0, "" + keyword);
            } else {
                // Once the match is removed and reinserted at 0, it sits behind the loop index, so
                // the scan does not meet it again.
                for (int i = 0; i < list.size(); i++) {
                    if (list.get(i).equals(keyword)) {
                        list.remove(i);
                        list.add(0, "" + keyword);
                    }
                }
            }
        }
        // The history lives in its own file and is written through a local editor that shadows the
        // static field, so this commit leaves the main settings file untouched.
        SharedPreferences mySharedPreferences = context.getSharedPreferences("SearchDataList", Context.MODE_PRIVATE);
        // 实例化SharedPreferences.Editor对象
        SharedPreferences.Editor editor = mySharedPreferences.edit();
        // 用putString的方法保存数据
        editor.putInt("searchNums", list.size());
        // The list is saved as a count under "searchNums" plus one key per entry, from "item_0"
        // upward, in list order.
        for (int i = 0; i < list.size(); i++) {
            editor.putString("item_" + i, "" + list.get(i));
        }
        // 提交当前数据
        editor.commit();
    }

    /**
     * 从SharedPreferences中取出list的数据
     *
     * @return arrayList
     */
    public ArrayList<String> getSearchArrayList(Context context) {
        // 实例化SharedPreferences对象
        SharedPreferences mySharedPreferences = context.getSharedPreferences("SearchDataList",
                Context.MODE_PRIVATE);
        ArrayList<String> list = new ArrayList<>();
        // Only the first "searchNums" entries are read, so leftover item_ keys beyond that count
        // are ignored; a missing item key adds a null entry.
        int len = mySharedPreferences.getInt("searchNums", 0);
        for (int i = 0; i < len; i++) {
            list.add(mySharedPreferences.getString("item_" + i, null));
        }
        return list;
    }

    /**
     * 清空集合
     *
     * @param context
     */
    public void clearList(Context context) {
        SharedPreferences mySharedPreferences = context.getSharedPreferences("SearchDataList",
                Context.MODE_PRIVATE);
        // 实例化SharedPreferences.Editor对象
        SharedPreferences.Editor editor = mySharedPreferences.edit();
        // Removing only the count is enough: getSearchArrayList then reads 0 entries, and the old
        // item_ keys are overwritten by the next saveArrayList.
        editor.remove("searchNums");
        // 提交当前数据
        editor.commit();
    }


    /**
     * 清空数据
     */
    public void clear() {
        // Clears only the main settings file through the shared Editor; the search history in
        // "SearchDataList" is kept.
        editor.clear();
        editor.commit();
    }
}
