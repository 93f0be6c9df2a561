/*
 * Holds one property comment: the commenter's role, the comment text and its time, all as strings.
 */
package com.braretix.housingprice.bean;

/**
 * 楼盘评论（getunitcomment 接口）
 */
public class CommitBean {
	private String UserType;	//评论人身份
	private String Comment;		//评论内容
	private String CreateTime;	//评论时间

	public String getUserType() {
		return UserType;
	}

	public void setUserType(String userType) {
		UserType = userType;
	}

	public String getComment() {
		return Comment;
	}

	public void setComment(String comment) {
		Comment = comment;
	}

	public String getCreateTime() {
		return CreateTime;
	}

	public void setCreateTime(String createTime) {
		CreateTime = createTime;
	}
}
