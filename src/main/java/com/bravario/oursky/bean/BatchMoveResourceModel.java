/*
 * Request that moves the listed resources, each given by id and type, into the catalog whose id is
 * CatalogId. It is filled only through setters.
 */
package com.bravario.oursky.bean;

import java.util.List;

public class BatchMoveResourceModel {

    private List<ResBasicListBean> ResBasicList;
    private int CatalogId;

    public void setResBasicList(List<ResBasicListBean> ResBasicList) {
        this.ResBasicList = ResBasicList;
    }

    public void setCatalogId(int CatalogId) {
        this.CatalogId = CatalogId;
    }

    /**
     * This is a separate class from BatchDeleteResourceModel's, so a list built for one cannot be
     * passed to the other.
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
