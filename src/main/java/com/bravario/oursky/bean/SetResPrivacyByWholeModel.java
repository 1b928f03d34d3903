/*
 * Holds a resource id and type, a String of user ids and one nested permission record. The nested
 * PrivacyBean carries its own UserId next to its flags, and nothing here ties that value to
 * UserIds or checks that it appears there. Privacy stays null until setPrivacy is called.
 */
package com.bravario.oursky.bean;

public class SetResPrivacyByWholeModel {

    private int ResId;
    private int ResType;
    /**
     * UserIds is a single String rather than a list, and the code here does not parse it or
     * enforce any separator format.
     */
    private String UserIds;
    private PrivacyBean Privacy;

    public int getResId() {
        return ResId;
    }

    public void setResId(int ResId) {
        this.ResId = ResId;
    }

    public int getResType() {
        return ResType;
    }

    public void setResType(int ResType) {
        this.ResType = ResType;
    }

    public String getUserIds() {
        return UserIds;
    }

    public void setUserIds(String UserIds) {
        this.UserIds = UserIds;
    }

    public PrivacyBean getPrivacy() {
        return Privacy;
    }

    public void setPrivacy(PrivacyBean Privacy) {
        this.Privacy = Privacy;
    }

    /**
     * Static nested class with the same eight fields as the top-level PrivacyBean. It is neither
     * Serializable nor assignable to that class, so converting between the two means copying each
     * field.
     */
    public static class PrivacyBean {
        /**
         * UserId : 61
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
         * The flags are primitive booleans, so they read false until set, and UserId reads 0 until
         * set.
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
}
