package com.fendaren.fendaren.share;

import com.umeng.socialize.media.WBShareCallBackActivity;

/**
 * 微博的回调
 */
public class WBShareActivity extends WBShareCallBackActivity{

}
