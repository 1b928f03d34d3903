/*
 * Response carrying an int flag and a DataBean with two lists, one of departments and one of
 * teams. The two nested item types have identical fields but are distinct classes, so a department
 * list cannot hold teams; GetChildDepartmentListResponse reuses DepartBean for its own list.
 */
package com.bravario.oursky.bean;

import java.io.Serializable;
import java.util.List;

public class GetDepartmentAndTeamListResponse {

    private int flag;
    private DataBean data;

    public int getFlag() {
        return flag;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private List<DepartBean> Depart;
        private List<TeamBean> Team;

        public List<DepartBean> getDepart() {
            return Depart;
        }

        public List<TeamBean> getTeam() {
            return Team;
        }

        /**
         * Serializable, so it can travel in an Intent; Id and Delect have setters and can be
         * changed after parsing, while Name can only be read.
         */
        public static class DepartBean implements Serializable {

            private int Id;
            private String Name;
            private boolean Delect;

            public int getId() {
                return Id;
            }

            public void setId(int Id) {
                this.Id = Id;
            }

            public String getName() {
                return Name;
            }

            public boolean isDelect() {
                return Delect;
            }

            public void setDelect(boolean Delect) {
                this.Delect = Delect;
            }
        }

        /**
         * Same shape and setters as DepartBean, kept as a separate type.
         */
        public static class TeamBean implements Serializable {

            private int Id;
            private String Name;
            private boolean Delect;

            public int getId() {
                return Id;
            }

            public void setId(int Id) {
                this.Id = Id;
            }

            public String getName() {
                return Name;
            }

            public boolean isDelect() {
                return Delect;
            }

            public void setDelect(boolean Delect) {
                this.Delect = Delect;
            }
        }
    }
}
