/*
 * Holds one group chat member with int Id and RelateId, a name and a head image string. The two
 * ids are unrelated fields, and both read 0 until set.
 */
package com.bravario.oursky.bean;

public class GroupChatMemberResponse {
	private int Id;
	private String Name;
	private String HeadImg;
	private int RelateId;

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

	public String getHeadImg() {
		return HeadImg;
	}

	public void setHeadImg(String HeadImg) {
		this.HeadImg = HeadImg;
	}

	public int getRelateId() {
		return RelateId;
	}

	public void setRelateId(int RelateId) {
		this.RelateId = RelateId;
	}
}
