/*
 * Carries one comment payload plus integer summaries: count, average star and the number of
 * comments with images. Any int left unset reads as 0.
 */
package com.melladex.hsyg.bean;

/**
 * 商品评论
 */
public class GroupbuyCommentBeanRespBean extends BaseBean {

	private static final long serialVersionUID = 173641553L;

	/**
	 * Typed as a single GroupbuyCommentBeanResp object rather than a List.
	 */
	private GroupbuyCommentBeanResp comment;//商品评论列表
	
	private int comment_num;//评论数量
	
	/**
	 * Stored as an int, so an average such as 4.5 must be rounded or cut by the caller first;
	 * casting 4.5 gives 4.
	 */
	private int comment_star;//评论等级平均值
	
	private int images_num;//有图的数量

	public int getComment_num() {
		return comment_num;
	}

	public void setComment_num(int comment_num) {
		this.comment_num = comment_num;
	}

	public int getComment_star() {
		return comment_star;
	}

	public void setComment_star(int comment_star) {
		this.comment_star = comment_star;
	}

	public int getImages_num() {
		return images_num;
	}

	public void setImages_num(int images_num) {
		this.images_num = images_num;
	}

	public GroupbuyCommentBeanResp getComment() {
		return comment;
	}

	public void setComment(GroupbuyCommentBeanResp comment) {
		this.comment = comment;
	}

	@Override
	public String toString() {
		// The label for images_num reads "images_number" in this output.
		return "GroupbuyCommentBeanRespBean [comment=" + comment
				+ ", comment_num=" + comment_num + ", comment_star="
				+ comment_star + ", images_number=" + images_num + "]";
	}
	
	
	
	
}
