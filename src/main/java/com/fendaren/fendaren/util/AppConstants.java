/*
 * Holds constants shared across screens: string keys and flags that tell a receiving screen who
 * sent it (country selection from login, phone registration or password recovery, login success,
 * which screen opened registration, language choice, city list source), relative folder paths
 * ending in "/" so a file name can be appended, and integer request codes. Nothing here has
 * behaviour, so the sender and the receiver must use the same constant for an exchange to match.
 */
package com.fendaren.fendaren.util;

public class AppConstants {

    /**
     * 商业模块
     */

    public static final String BUSINESS_MODULE = "business_module";


    /**
     * 登录页面，请求跳转到 选择国家 页面的请求码
     */
    public static final String CHOOSE_COUNTRY_INFO_LOGIN = "choose_country_info_login";

    /**
     * 注册页面手机号注册，请求跳转到 选择国家 页面的请求码
     */
    public static final String CHOOSE_COUNTRY_INFO_REGISTER_PHONE = "choose_country_info_register_phone";

    /**
     * 找回密码页面，请求跳转到 选择国家 页面的请求码
     */
    public static final String CHOOSE_COUNTRY_INFO_FORGET_PSD = "choose_country_info_forget_psd";

    /**
     * 登录成功的广播发送
     */
    public static final String LOGIN_SUCCESS = "login_success";

    /**
     * 打开reg from login
     */
    public static final String CURRENT_OPEN_FROM_LOGIN = "current_open_from_login";

    /**
     * 打开reg from phone
     */
    public static final String CURRENT_OPEN_FROM_REGISTER_PHONE = "current_open_from_register_phone";

    /**
     * 打开reg from forget_password
     */
    public static final String CURRENT_OPEN_FROM_FORGET_PASSWORD = "current_open_from_forget_password";

    /**
     * 打开reg from email
     */
    public static final String CURRENT_OPEN_FROM_REGISTER_EMAIL = "current_open_from_register_email";

    /**
     * 发帖中拍照,上传图片的位置
     */
    public static final String ADD_POST_IMG_PATH = "VancouverKnown/AddPostImg/";

    /**
     * 分享图片保存路径
     */
    public static final String SHARE_PATH = "VancouverKnown/share/";

    /**
     * 选择语言页面到首页的指令
     */
    public static final String CHOOSE_LANGUAGE = "choose_language";


    /**
     * 齐搜索同城播报 y页面传值
     */

    public static final String FROM_CITY_NEWS = "from_city_news"; //同城播报
    public static final String FROM_CITY_EVENTS = "from_city_events"; //齐搜索
    public static final String FROM_CITY_DISCOUNT = "from_city_discount"; //打折信息

    public static final String FROM_TYPE = "from_type"; //跳转类型

    /**
     * request code
     */
    public static final int REQUEST_CODE_1 = 20001;
    /**
     * The five request codes are all distinct, but their numbers do not follow the name order:
     * REQUEST_CODE_3 is 30001 while REQUEST_CODE_4 is 20003. Compare by constant, never by
     * position.
     */
    public static final int REQUEST_CODE_2 = 20002;
    public static final int REQUEST_CODE_3 = 30001;
    public static final int REQUEST_CODE_4 = 20003;
    public static final int REQUEST_CODE_5 = 20004; //写帖


}
