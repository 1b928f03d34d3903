/*
 * Request listing resources to delete, each given by id and type. It is filled only through
 * setters.
 */
package com.bravario.oursky.bean;

import java.util.List;

public class BatchDeleteResourceModel {

    private List<ResBasicListBean> ResBasicList;

    public void setResBasicList(List<ResBasicListBean> ResBasicList) {
        this.ResBasicList = ResBasicList;
    }

    /**
     * The same two fields appear in BatchMoveResourceModel's own separate nested class.
     */
    public static class ResBasicListBean {

        private int ResId;
        private int ResType;

        public void setResId(int ResId) {
            this.ResId = ResId;
        }

        public void setResType(int ResType) {
            this.ResType = ResType;
        }
    }
}
