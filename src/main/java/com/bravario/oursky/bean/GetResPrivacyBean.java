/*
 * Describes one user's access to a resource: user id, name, picture, a visibility flag and a
 * nested set of six permission flags. The outer object only keeps a reference to the nested
 * PrivacyBean, which stays null until setPrivacy is called. All flags are primitive booleans, so
 * any flag that is never set reads false.
 */
package com.bravario.oursky.bean;

public class GetResPrivacyBean {

    private int UserId;
    private String UserName;
    private String UserPic;
    private boolean IsSee;
    /**
     * This is the nested PrivacyBean declared below, which is a different type from the top-level
     * PrivacyBean in this package even though the simple name is the same.
     */
    private PrivacyBean Privacy;

    public int getUserId() {
        return UserId;
    }

    public void setUserId(int UserId) {
        this.UserId = UserId;
    }

    public String getUserName() {
        return UserName;
    }

    public void setUserName(String UserName) {
        this.UserName = UserName;
    }

    public String getUserPic() {
        return UserPic;
    }

    public void setUserPic(String UserPic) {
        this.UserPic = UserPic;
    }

    public boolean isIsSee() {
        return IsSee;
    }

    public void setIsSee(boolean IsSee) {
        this.IsSee = IsSee;
    }

    public PrivacyBean getPrivacy() {
        return Privacy;
    }

    public void setPrivacy(PrivacyBean Privacy) {
        this.Privacy = Privacy;
    }

    /**
     * Static nested class, so it can be created without an outer instance. Unlike the top-level
     * PrivacyBean it has no UserId or IsSee field and is not Serializable.
     */
    public static class PrivacyBean {
        /**
         * IsShare : true
         * IsCreate : true
         * IsUp : true
         * IsPost : false
         * IsEdit : true
         * IsReview : true
         */

        private boolean IsShare;
        private boolean IsCreate;
        private boolean IsUp;
        private boolean IsPost;
        private boolean IsEdit;
        private boolean IsReview;
        /**
         * Fields already start with Is, so the boolean getter prefix gives names such as
         * isIsShare.
         */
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
}
