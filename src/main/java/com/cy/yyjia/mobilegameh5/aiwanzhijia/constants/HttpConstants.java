package com.cy.yyjia.mobilegameh5.aiwanzhijia.constants;

/**
 * Des: 请求
 */
public class HttpConstants {

    /**
     * 签名key
     */
    public static String SIGN_KEY = "123";


    /**
     * URL : 版本更新
     */
    public static final String URL_VERSION = Globals.API_URL + "api.php?ac=version&apiVersion=1";

    /**
     * URL : 获得验证码
     */
    public static final String URL_GET_CODE = Globals.API_URL + "api.php?ac=captcha";

    /**
     * URL : 注册
     */
    public static final String URL_REGISTER = Globals.API_URL + "api.php?ac=register";

    /**
     * URL : 登录
     */
    public static final String URL_LOGIN = Globals.API_URL + "api.php?ac=login";

    /**
     * URL : 重置密码
     */
    public static final String URL_RESET_PASSWORD = Globals.API_URL + "api.php?ac=forget";

    /**
     * URL : 游戏分类
     */
    public static final String URL_GET_GAME_CATAGORY = Globals.API_URL + "api.php?ac=gamecatagory";

    /**
     * URL : 游戏列表
     */
    public static final String URL_GET_GAME_LIST = Globals.API_URL + "api.php?ac=gamelist";

    /**
     * URL : 游戏详情
     */
    public static final String URL_GET_GAME_DETAIL = Globals.API_URL + "api.php?ac=game";

    /**
     * URL : 新闻分类
     */
    public static final String URL_GET_NEWS_CATAGORY = Globals.API_URL + "api.php?ac=newscatagory";

    /**
     * URL : 新闻列表
     */
    public static final String URL_GET_NEWS = Globals.API_URL + "api.php?ac=news";

    /**
     * URL : 专题
     */
    public static final String URL_GET_SUBJECT = Globals.API_URL + "api.php?ac=subject";

    /**
     * URL : 客服中心
     */
    public static final String URL_GET_SERVICE = Globals.API_URL + "api.php?ac=service";

    /**
     * URL : 网站帮助
     */
    public static final String URL_GET_SITEHELP = Globals.API_URL + "api.php?ac=sitehelp";

    /**
     * URL : 小号交易
     */
    public static final String URL_GET_ACCOUNT_INFO = Globals.API_URL + "api.php?ac=account";

    /**
     * URL : 领取礼包
     */
    public static final String URL_GET_GIFT_LIST = Globals.API_URL + "api.php?ac=gift";

    /**
     * URL : GET 广告列表
     */
    public static final String URL_GET_BANNER = Globals.API_URL + "api.php?ac=ads";

    /**
     * URL : 我的
     */
    public static final String URL_GET_MY = Globals.API_URL + "api.php?ac=my";


    /**
     * URL : 用户信息
     */
    public static final String URL_GET_USERINFO = Globals.API_URL + "api.php?ac=user";


    /**
     * URL : 联系我们
     */
    public static final String URL_GET_CONTACT = Globals.API_URL + "api.php?ac=contact";

    /**
     * URL : 搜索：
     */
    public static final String URL_GET_SEARCH = Globals.API_URL + "api.php?ac=search";

    /**
     * URL : 获取钱包信息
     */

    public static final String URL_GET_WALLET = Globals.API_URL + "index.php?ac=wallet";

}
