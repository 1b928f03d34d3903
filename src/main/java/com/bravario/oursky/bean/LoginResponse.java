/*
 * Login reply made of an int flag, a msg string and a DataBean holding the user's details, all
 * read-only.
 */
package com.bravario.oursky.bean;

public class LoginResponse {

    private int flag;
    private String msg;
    private DataBean data;

    public int getFlag() {
        return flag;
    }

    public String getMsg() {
        return msg;
    }

    public DataBean getData() {
        return data;
    }

    /**
     * IsEnterprise and IsSuper are strings, not booleans, so callers compare their text; AnUid is
     * the only numeric field here.
     */
    public static class DataBean {

        /**
         * Authorization is kept as the plain string from the reply; nothing here formats or checks
         * it.
         */
        private String Authorization;
        private int AnUid;
        private String IsEnterprise;
        private String IsSuper;
        private String Name;
        private String HeadPic;
        private String Email;

        public String getAuthorization() {
            return Authorization;
        }

        public int getAnUid() {
            return AnUid;
        }

        public String getIsEnterprise() {
            return IsEnterprise;
        }

        public String getIsSuper() {
            return IsSuper;
        }

        public String getName() {
            return Name;
        }

        public String getHeadPic() {
            return HeadPic;
        }

        public String getEmail() {
            return Email;
        }
    }
}
