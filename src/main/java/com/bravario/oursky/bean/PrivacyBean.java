/*
 * Serializable permission record for one user: an int UserId, an IsSee flag and six action flags.
 * The nested PrivacyBean classes in GetResPrivacyBean, GetResourceListAndPrivacyBean and
 * SetResPrivacyByWholeModel are separate types with the same or fewer fields. They cannot be
 * assigned to this class, so converting between them means copying each field.
 */
package com.bravario.oursky.bean;

import java.io.Serializable;

public class PrivacyBean implements Serializable{
    /**
     * UserId : 10
     * IsSee : false
     * IsShare : true
     * IsCreate : true
     * IsUp : true
     * IsPost : false
     * IsEdit : true
     * IsReview : true
     */

    private int UserId;
    /**
     * All flags are primitive, so an unset flag reads false and UserId reads 0.
     */
    private boolean IsSee;
    private boolean IsShare;
    private boolean IsCreate;
    private boolean IsUp;
    private boolean IsPost;
    private boolean IsEdit;
    private boolean IsReview;

    public int getUserId() {
        return UserId;
    }

    public void setUserId(int UserId) {
        this.UserId = UserId;
    }

    public boolean isIsSee() {
        return IsSee;
    }

    public void setIsSee(boolean IsSee) {
        this.IsSee = IsSee;
    }

    public boolean isIsShare() {
        return IsShare;
    }

    public void setIsShare(boolean IsShare) {
        this.IsShare = IsShare;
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
}
