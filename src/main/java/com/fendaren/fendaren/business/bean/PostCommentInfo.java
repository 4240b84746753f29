package com.fendaren.fendaren.business.bean;

/**
 * 我的评论
 */
public class PostCommentInfo {
}
