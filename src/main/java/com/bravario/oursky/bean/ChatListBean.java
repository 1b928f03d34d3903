package com.bravario.oursky.bean;

/**
 * Read-only row of a chat list: sender name, message text, date and picture, all strings. With no
 * setters, the values are filled from outside.
 */
public class ChatListBean {

    private String UserName;
    private String Message;
    private String Date;
    private String UserPic;

    public String getUserName() {
        return UserName;
    }

    public String getMessage() {
        return Message;
    }

    public String getDate() {
        return Date;
    }

    public String getUserPic() {
        return UserPic;
    }
}
