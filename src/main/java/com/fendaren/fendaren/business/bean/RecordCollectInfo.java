package com.fendaren.fendaren.business.bean;

/**
 * 记录收藏
 */
public class RecordCollectInfo {
}
