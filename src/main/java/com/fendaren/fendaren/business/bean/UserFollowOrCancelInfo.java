package com.fendaren.fendaren.business.bean;

/**
 * 关注或者取消
 */
public class UserFollowOrCancelInfo {
}
