/*
 * Carries a file's path and display name from construction, while the thumbnail, mime type and
 * catalog id are filled in afterwards through setters; being Serializable, it can be passed in an
 * Intent or Bundle.
 */
package com.bravario.oursky.bean;

import java.io.Serializable;

/**
 * One local file waiting for upload: its path, shown name, thumbnail, mime type and target catalog.
 */
public class FileInfoEntry implements Serializable {

    private String path;
    private String name;
    private String thumb;
    private String mimeType;
    private int catalogId;

    /**
     * Until the setters run, thumb stays null and catalogId stays 0.
     */
    public FileInfoEntry(String path, String name) {
        this.path = path;
        this.name = name;
    }

    public String getPath() {
        return path;
    }

    public String getName() {
        return name;
    }

    public String getThumb() {
        return thumb;
    }

    public void setThumb(String thumb) {
        this.thumb = thumb;
    }

    public void setMimeType(String mimeType) {
        this.mimeType = mimeType;
    }

    public int getCatalogId() {
        return catalogId;
    }

    public void setCatalogId(int catalogId) {
        this.catalogId = catalogId;
    }
}
