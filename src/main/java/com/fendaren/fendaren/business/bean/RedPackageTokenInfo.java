package com.fendaren.fendaren.business.bean;

/**
 * 红包token; no member of it is read by the app.
 */
public class RedPackageTokenInfo {
}
