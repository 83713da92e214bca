/*
 * Carries a list of comments for a goods item plus three summary figures: comment count, star
 * rating and the number of comments with images. All three figures are Strings, unlike the int
 * fields of GroupbuyCommentBeanRespBean. Callers must parse them, for example with
 * Integer.parseInt(getComment_num()), before doing arithmetic.
 */
package com.melladex.hsyg.bean;

import java.util.List;

/**
 * 商品评论
 */
public class GroupShopGoodsCommentRespBean extends BaseBean {

	private static final long serialVersionUID = 1897364345L;
	
	private List<GroupShopGoodsCommentBean> comment;//商品评论列表	
	private String comment_num;//评论数量	
	private String comment_star;//评论等级
	private String images_number;//有图的数量
	
	public List<GroupShopGoodsCommentBean> getComment() {
		return comment;
	}
	public void setComment(List<GroupShopGoodsCommentBean> comment) {
		this.comment = comment;
	}
	public String getComment_num() {
		return comment_num;
	}
	public void setComment_num(String comment_num) {
		this.comment_num = comment_num;
	}
	public String getComment_star() {
		return comment_star;
	}
	public void setComment_star(String comment_star) {
		this.comment_star = comment_star;
	}
	public String getImages_number() {
		return images_number;
	}
	public void setImages_number(String images_number) {
		this.images_number = images_number;
	}
	
}
