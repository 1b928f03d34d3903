/*
 * Response wrapper with an int flag and, in data, the created catalog's id, parent id, name and
 * date.
 */
package com.bravario.oursky.bean;

public class CreateCatalogResponse {

    private int flag;
    private DataBean data;

    public int getFlag() {
        return flag;
    }

    public DataBean getData() {
        return data;
    }

    /**
     * Catalog record read through getters. Date is kept as a string, never parsed here.
     */
    public static class DataBean {

        private int Id;
        private int ParentId;
        private String Name;
        private String Date;

        public int getId() {
            return Id;
        }

        public int getParentId() {
            return ParentId;
        }

        public String getName() {
            return Name;
        }

        public String getDate() {
            return Date;
        }
    }
}
