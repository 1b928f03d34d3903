/*
 * Response with an int flag and a nested AppBean holding Version, Description and Url strings; App
 * stays null if nothing fills it, so callers check it before reading Version or Url.
 */
package com.bravario.oursky.bean;

public class GetAppLatestVersionBean {

    private int flag;
    private AppBean App;

    public int getFlag() {
        return flag;
    }

    public AppBean getApp() {
        return App;
    }

    public static class AppBean {

        private String Version;
        private String Description;
        private String Url;

        public String getVersion() {
            return Version;
        }

        public String getDescription() {
            return Description;
        }

        public String getUrl() {
            return Url;
        }
    }
}
