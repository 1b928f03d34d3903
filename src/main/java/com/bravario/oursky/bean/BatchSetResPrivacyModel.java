/*
 * Request that sets per-user rights on one resource, named by ResId and ResType. Each
 * PrivacyListBean gives a user id and seven independent flags. Everything is write-only through
 * setters.
 */
package com.bravario.oursky.bean;

import java.util.List;

public class BatchSetResPrivacyModel {

    private int ResId;
    private int ResType;
    private List<PrivacyListBean> PrivacyList;

    public void setResId(int ResId) {
        this.ResId = ResId;
    }

    public void setResType(int ResType) {
        this.ResType = ResType;
    }

    public void setPrivacyList(List<PrivacyListBean> PrivacyList) {
        this.PrivacyList = PrivacyList;
    }

    /**
     * One user's rights on the resource. Any flag never set stays false, the boolean default, so a
     * bean built with only setUserId grants none of the seven.
     */
    public static class PrivacyListBean {

        private int UserId;
        private boolean IsSee;
        private boolean IsCreate;
        private boolean IsUp;
        private boolean IsPost;
        private boolean IsEdit;
        private boolean IsReview;
        private boolean IsShare;

        public void setUserId(int UserId) {
            this.UserId = UserId;
        }

        public void setIsSee(boolean IsSee) {
            this.IsSee = IsSee;
        }

        public void setIsCreate(boolean IsCreate) {
            this.IsCreate = IsCreate;
        }

        public void setIsUp(boolean IsUp) {
            this.IsUp = IsUp;
        }

        public void setIsPost(boolean IsPost) {
            this.IsPost = IsPost;
        }

        public void setIsEdit(boolean IsEdit) {
            this.IsEdit = IsEdit;
        }

        public void setIsReview(boolean IsReview) {
            this.IsReview = IsReview;
        }

        public void setIsShare(boolean IsShare) {
            this.IsShare = IsShare;
        }
    }
}
