/*
 * Plain data holder for a group chat's name, an owner flag read through isIsOwner, and its member
 * list, with one getter and setter per field.
 */
package com.bravario.oursky.bean;

import java.util.List;

public class GetGroupChatAllMembers {

    private String GroupName;
    private boolean IsOwner;
    /**
     * The list is stored by reference, so later changes made through the caller's list show
     * through getMembers.
     */
    private List<MemberBean> Members;

    public String getGroupName() {
        return GroupName;
    }

    public void setGroupName(String GroupName) {
        this.GroupName = GroupName;
    }

    public List<MemberBean> getMembers() {
        return Members;
    }

    public void setMembers(List<MemberBean> Members) {
        this.Members = Members;
    }

    public boolean isIsOwner() {
        return IsOwner;
    }

    public void setIsOwner(boolean IsOwner) {
        this.IsOwner = IsOwner;
    }

 
}
