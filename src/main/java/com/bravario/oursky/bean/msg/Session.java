/*
 * One conversation row: from and to, type, time, last content, chat id, display name, avatar url,
 * isdispose and a not-read count, all as Strings. SessionDao keys rows by the from/to pair and
 * writes every field except notReadCount.
 */
package com.bravario.oursky.bean.msg;

/**
 * 会话列表的一行（table_session）；notReadCount 不存库。
 */
public class Session {
    /**
     * from and to together identify a session in SessionDao's updates and lookups, so changing
     * either one makes it a different session.
     */
    private String from;
    private String to;
    private String type;
    private String time;
    private String content;
    private String chatId;
    private String userName;
    /**
     * SessionDao stores userPic in the session_headurl column.
     */
    private String userPic;
    private String isdispose;
    /**
     * Kept as a String, so callers parse it before counting; null means no count was set.
     */
    private String notReadCount;

    public String getFrom() {
        return from;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    public String getTo() {
        return to;
    }

    public void setTo(String to) {
        this.to = to;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getChatId() {
        return chatId;
    }

    public void setChatId(String chatId) {
        this.chatId = chatId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getUserPic() {
        return userPic;
    }

    public void setUserPic(String userPic) {
        this.userPic = userPic;
    }

    public String getIsdispose() {
        return isdispose;
    }

    public void setIsdispose(String isdispose) {
        this.isdispose = isdispose;
    }

    public String getNotReadCount() {
        return notReadCount;
    }

    public void setNotReadCount(String notReadCount) {
        this.notReadCount = notReadCount;
    }
}
