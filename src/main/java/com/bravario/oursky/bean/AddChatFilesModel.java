/*
 * Request body that attaches resources to a chat: a chat id plus a list of resources, each given
 * by type and id. It has only setters, so callers fill it and pass it on.
 */
package com.bravario.oursky.bean;

import java.util.List;

public class AddChatFilesModel {

    private List<ResourceListBean> ResourceList;
    private int ChatId;

    public void setResourceList(List<ResourceListBean> ResourceList) {
        this.ResourceList = ResourceList;
    }

    public void setChatId(int ChatId) {
        this.ChatId = ChatId;
    }

    /**
     * One resource reference; ResType and ResId together name it.
     */
    public static class ResourceListBean {

        private int ResType;
        private int ResId;

        public void setResType(int ResType) {
            this.ResType = ResType;
        }

        public void setResId(int ResId) {
            this.ResId = ResId;
        }
    }
}
