/*
 * Holds one member's int AnUid plus user name, head picture and email strings. Each getter and
 * setter copies its value unchanged, and Email is not checked for format.
 */
package com.bravario.oursky.bean;

public class MemberDetailBean {

    private int AnUid;
    private String UserName;
    private String HeadPic;
    private String Email;

    public int getAnUid() {
        return AnUid;
    }

    public void setAnUid(int AnUid) {
        this.AnUid = AnUid;
    }

    public String getUserName() {
        return UserName;
    }

    public void setUserName(String UserName) {
        this.UserName = UserName;
    }

    public String getHeadPic() {
        return HeadPic;
    }

    public void setHeadPic(String HeadPic) {
        this.HeadPic = HeadPic;
    }

    public String getEmail() {
        return Email;
    }

    public void setEmail(String Email) {
        this.Email = Email;
    }
}
