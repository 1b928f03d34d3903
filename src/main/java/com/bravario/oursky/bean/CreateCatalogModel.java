/*
 * Request to create a catalog named CatalogName under the catalog whose id is ParentId.
 */
package com.bravario.oursky.bean;

public class CreateCatalogModel {

    private int ParentId;
    private String CatalogName;

    public void setParentId(int ParentId) {
        this.ParentId = ParentId;
    }

    public void setCatalogName(String CatalogName) {
        this.CatalogName = CatalogName;
    }
}
