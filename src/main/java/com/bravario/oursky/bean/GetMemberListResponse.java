/*
 * Response whose data holds two lists of the same MembersBean type, Managers and Members, each
 * entry an Id, a Name and a HeadImg.
 */
package com.bravario.oursky.bean;

import java.util.List;

public class GetMemberListResponse {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private List<MembersBean> Managers;
        private List<MembersBean> Members;

        public List<MembersBean> getManagers() {
            return Managers;
        }

        public List<MembersBean> getMembers() {
            return Members;
        }

        /**
         * Shared by both lists, so a Managers entry and a Members entry are read the same way;
         * unlike MemberBean, it is not Serializable.
         */
        public static class MembersBean {

            private int Id;
            private String Name;
            private String HeadImg;

            public int getId() {
                return Id;
            }

            public String getName() {
                return Name;
            }

            public String getHeadImg() {
                return HeadImg;
            }
        }
    }
}
