/*
 * Data holder for one group chat list entry: int id, name, picture string, chatroom string and
 * date string, each with a plain getter and setter.
 */
package com.bravario.oursky.bean;

public class GetGroupChatListResponse {
	private int ChatId;
	private String ChatName;
	private String GroupPic;
	private String IMChatroom;
	/**
	 * Date is kept as an unparsed String, and setDate assigns it directly with no parsing or
	 * formatting.
	 */
	private String Date;

	public int getChatId() {
		return ChatId;
	}

	public void setChatId(int ChatId) {
		this.ChatId = ChatId;
	}

	public String getChatName() {
		return ChatName;
	}

	public void setChatName(String ChatName) {
		this.ChatName = ChatName;
	}

	public String getGroupPic() {
		return GroupPic;
	}

	public void setGroupPic(String GroupPic) {
		this.GroupPic = GroupPic;
	}

	public String getIMChatroom() {
		return IMChatroom;
	}

	public void setIMChatroom(String IMChatroom) {
		this.IMChatroom = IMChatroom;
	}

	public String getDate() {
		return Date;
	}

	public void setDate(String date) {
		Date = date;
	}
}
