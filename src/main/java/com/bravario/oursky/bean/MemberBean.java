/*
 * A member with Id, Name and HeadImg, plus seven boolean flags from IsSee to IsShare, each
 * readable through an isIs getter and changeable through a setter, and one Select flag. Because it
 * is Serializable, the whole set, flags included, can be passed in an Intent or Bundle.
 */
package com.bravario.oursky.bean;

import java.io.Serializable;

public class MemberBean implements Serializable {

    private int Id;
    private String Name;
    private String HeadImg;
    private boolean IsSee;
    private boolean IsCreate;
    private boolean IsUp;
    private boolean IsPost;
    private boolean IsEdit;
    private boolean IsReview;
    private boolean IsShare;
    /**
     * Select sits beside the Is flags but has plain isSelect and setSelect accessors; like them,
     * it starts false.
     */
    private boolean Select;

    public int getId() {
        return Id;
    }

    public void setId(int Id) {
        this.Id = Id;
    }

    public String getName() {
        return Name;
    }

    public String getHeadImg() {
        return HeadImg;
    }

    /**
     * Getter names repeat the Is prefix because they are built from the field name plus the
     * boolean is prefix.
     */
    public boolean isIsSee() {
        return IsSee;
    }

    public void setIsSee(boolean IsSee) {
        this.IsSee = IsSee;
    }

    public boolean isIsCreate() {
        return IsCreate;
    }

    public void setIsCreate(boolean IsCreate) {
        this.IsCreate = IsCreate;
    }

    public boolean isIsUp() {
        return IsUp;
    }

    public void setIsUp(boolean IsUp) {
        this.IsUp = IsUp;
    }

    public boolean isIsPost() {
        return IsPost;
    }

    public void setIsPost(boolean IsPost) {
        this.IsPost = IsPost;
    }

    public boolean isIsEdit() {
        return IsEdit;
    }

    public void setIsEdit(boolean IsEdit) {
        this.IsEdit = IsEdit;
    }

    public boolean isIsReview() {
        return IsReview;
    }

    public void setIsReview(boolean IsReview) {
        this.IsReview = IsReview;
    }

    public boolean isIsShare() {
        return IsShare;
    }

    public void setIsShare(boolean IsShare) {
        this.IsShare = IsShare;
    }

    public boolean isSelect() {
        return Select;
    }

    public void setSelect(boolean Select) {
        this.Select = Select;
    }
}
