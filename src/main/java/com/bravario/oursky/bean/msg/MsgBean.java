/*
 * JSON payload of a chat message: a userid, a name and an avatar, plus the chat id, type, date,
 * data, content and an int readperm. Its fields overlap those of Msg, but it has no message id,
 * direction or read state, and it carries a single userid where Msg has fromUser and toUser.
 */
package com.bravario.oursky.bean.msg;

/**
 * 聊天消息的正文，以 JSON 放在 XMPP 消息的 body 里。
 */
public class MsgBean {
    private String headurl;
    private String username;
    private String userid;
    private String chatid;
    private String type;
    private String date;
    private String data;
    private String content;
    /**
     * readperm is the only non-string field, so it stays 0 unless set, while the others stay null.
     */
    private int readperm;

    public String getHeadurl() {
        return headurl;
    }

    public void setHeadurl(String headurl) {
        this.headurl = headurl;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public String getChatid() {
        return chatid;
    }

    public void setChatid(String chatid) {
        this.chatid = chatid;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getReadperm() {
        return readperm;
    }

    public void setReadperm(int readperm) {
        this.readperm = readperm;
    }
}
