/*
 * Contact entry built on BaseIndexPinyinBean. It overrides getTarget to return Name and
 * isNeedToPinyin to return the opposite of isTop, and it also carries an id, class id and name,
 * and phone numbers.
 */
package com.bravario.oursky.bean;

import com.mcxtzhang.indexlib.IndexBar.bean.BaseIndexPinyinBean;

import java.io.Serializable;
import java.util.List;

public class PhoneBaookBean extends BaseIndexPinyinBean implements Serializable{

    private String ClassName;
public String getClassName() {
		return ClassName;
	}

	public void setClassName(String className) {
		ClassName = className;
	}

public PhoneBaookBean(){};
/**
 * Sets only Name. The other fields keep their defaults: ints are 0, Phones and ClassName are null,
 * and isTop is false.
 */
public PhoneBaookBean(String name){
	this.Name=name;
	
}
    private int Id;
    private String Name;
    private int ClassId;
    private List<String> Phones;
    private boolean isTop;
    public int getId() {
        return Id;
    }

    public void setId(int Id) {
        this.Id = Id;
    }

    public String getName() {
        return Name;
    }

    public void setName(String Name) {
        this.Name = Name;
    }

    public int getClassId() {
        return ClassId;
    }

    public void setClassId(int ClassId) {
        this.ClassId = ClassId;
    }

    public List<String> getPhones() {
        return Phones;
    }

    public void setPhones(List<String> Phones) {
        this.Phones = Phones;
    }

    /**
     * Returns this, so new PhoneBaookBean("A").setTop(true) builds a top entry in one expression.
     */
    public PhoneBaookBean setTop(boolean top) {
        isTop = top;
        return this;
    }

    public boolean isTop() {
        return isTop;
    }

    @Override
    public String getTarget() {
        return Name;
    }

    //             如果是需要隐藏的Tag
    @Override
    public boolean isNeedToPinyin() {
        // Example: after setTop(true) this returns false. On a default instance isTop is false, so
        // it returns true.
        return !isTop;
    }
}
