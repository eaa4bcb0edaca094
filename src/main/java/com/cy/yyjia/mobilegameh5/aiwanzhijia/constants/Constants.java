/*
 * Shared constant tokens: short strings, page sizes, sort-order words and site-help keys, arrays
 * of string resource ids for tab and menu labels, and the nested KeyParams group of names. The
 * plain string values are compile-time constants copied into calling classes, while the arrays are
 * read at runtime. Several names in the two groups hold the same text.
 */
package com.cy.yyjia.mobilegameh5.aiwanzhijia.constants;

import com.cy.yyjia.mobilegameh5.aiwanzhijia.R;

/**
 * Des: 相关配置信息
 */
public class Constants {

    public static final String DETAIL = "detail";
    public static final String LIST = "list";
    public static final String SETINFO = "setInfo";
    public static final String PLAY = "play";
    public static final String ACCOUNT = "account";

    /**
     * Each array holds R.string ids, not text, so callers resolve them with getString. Position is
     * the index: SORTS[0] is mobile_game and SORTS[1] is h5_game, and OPEN_SERVER and OPEN_TEST
     * keep the same soon-then-already order.
     */
    public static final int [] SORTS = new int[] {R.string.mobile_game, R.string.h5_game};
    public static final int [] OPEN_SERVER = new int[] {R.string.open_server_soon, R.string.open_server_already};
    public static final int [] OPEN_TEST = new int[] {R.string.open_test_soon, R.string.open_test_already};
    public static final int [] ACCOUNT_TRANSACTION = new int[] {R.string.purchase_account,
            R.string.sales_account, R.string.deal_status};
    /**
     * Eight labels run from my_gifts at index 0 to customer_center at index 7, and inserting one
     * shifts every later index. ACCOUNT_TRANSACTION above runs from 0 to 2.
     */
    public static final int [] USER_CENTER_NAME = new int[] {R.string.my_gifts, R.string.my_collection, R.string.my_played, R.string.my_wallet, R.string.alt_account_management, R.string.setting,
            R.string.account_security, R.string.customer_center};

    /**
     * Values are case-sensitive text, so lostPasswd keeps its camel case while reg and login stay
     * lowercase.
     */
    public static final String CODE_REG = "reg";// 传输注册
    public static final String CODE_LOGIN = "login";// SDK登录
    public static final String CODE_LOSTPASSWD = "lostPasswd";// 丢失密码

    public static final String GIFT = "gift";//游戏礼包


    /**
     * Of the six site-help keys only privacyPolicy is camel case. linkus is also the page named in
     * FloatBallInfo's kefUrl comment.
     */
    public static final String SITE_HELP_ABOUT_US = "aboutus";// 关于我们
    public static final String SITE_HELP_AGREEMENT = "agreement";// 用户协议
    public static final String SITE_HELP_FEEDBACK = "feedback";// 意见反馈
    public static final String SITE_HELP_LINKUS = "linkus";// 联系我们
    public static final String SITE_HELP_COOPERATION = "cooperation";// 商务合作
    public static final String SITE_HELP_PRIVACYPOLICY = "privacyPolicy";// 隐私政策

    public static final String APP = "app";
    public static final String MY = "my";
    public static final String INFO = "info";
    public static final String BROADCAST = "broadcast";

    /**
     * The three tokens share the game prefix and differ only in the app, h5 or web suffix.
     */
    public static final String GAMEAPP = "gameapp";
    public static final String GAMEH5 = "gameh5";
    public static final String GAMEWEB = "gameweb";


    /**
     * Page sizes are stored as strings, "20" and "8", so any arithmetic on them needs
     * Integer.parseInt first. KeyParams has its own PER_PAGE, holding perPage.
     */
    public static final String PER_PAGE = "20";
    public static final String RECOM_PER_PAGE = "8";

    public static final String ORDER_HOT = "hot";//在线人数
    public static final String ORDER_VIEWNUM = "viewnum";//浏览量
    public static final String ORDER_NEW = "new";//新上
    public static final String ORDER_RECOMMEND = "recommend";//推荐

    /**
     * PASSWORD and EMAIL hold the same text as KeyParams.PASSWORD and KeyParams.EMAIL, and CODE
     * below equals KeyParams.CODE, so the outer and nested names give identical values.
     */
    public static final String PASSWORD = "password";
    public static final String PHONE = "phone";
    public static final String EMAIL = "email";
    public static final String IDCARD = "idcard";

    public static final String CODE = "code";
    public static final String APP_CHANNEL_PREFIX = "CHANNEL";
    public static final String QQ = "QQ";
    public static final String WEIXIN = "weixin";

    public static final String RESET = "reset";
    public static final String ADD = "add";// 添加
    public static final String EDIT = "edit";// 更新
    public static final String DELETE = "delete";//删除

    public static final String FAVORITE = "favorite";


    public static final String SEND = "send";
    public static final String READY = "ready";
    public static final String ALL = "all";//全部
    public static final String TODAY = "today";//今日
    public static final String ALREADY = "already";
    public static final String TIME = "time";


    public static final String ANDROID = "android";



    /**
     * Several entries share one string and cannot be told apart once used: REGISTER_IDCARD and
     * ID_CARD are both idCard, REGISTER_REALNAME and REAL_NAME are both realName, and
     * TELEPHONE_CODE and TEL_AREA are both telArea. Casing also varies, with osversion and
     * androidid all lowercase beside camel-case entries.
     */
    public static class KeyParams {
        public static final String UID = "uid";
        public static final String TYPE = "type";
        public static final String PARAMS = "params";
        public static final String CODE = "code";
        public static final String CODE_TYPE = "codeType";
        public static final String ACCOUNT_ID = "accountId";
        public static final String COOKIES = "cookies";
        public static final String MANUFACTURER = "manufacturer";//设备厂商
        public static final String MODEL = "model";//设备型号
        public static final String OS_VERSION = "osversion";//Android 系统版本号
        public static final String SCREEN = "screen";
        public static final String MOBILE_INFO = "mobileInfo";
        public static final String API_TYPE = "apiType";
        public static final String VERSION_CODE = "versionCode";
        public static final String MAC = "mac";
        public static final String ANDROIDID = "androidid";
        public static final String IMEI = "imei";
        public static final String IMSI = "imsi";

        public static final String GAME_NAME = "gameName";
        public static final String GAME_PIC = "gamePic";
        /**
         * The value is gameVersion, without Code, so the constant name and its text differ.
         */
        public static final String GAME_VERSION_CODE = "gameVersion";
        public static final String ROLE_ID = "roleId";
        public static final String ROLE_NAME = "roleName";
        public static final String ROLE_LEVEL = "roleLevel";
        public static final String DATELINE = "dateline";
        public static final String GAME_INFO = "gameInfo";//游戏之间跳转 游戏ID，游戏服务器ID
        public static final String REGISTER_IDCARD = "idCard"; // 传输注册-身份证号码
        public static final String REGISTER_REALNAME = "realName";// 传输注册-姓名

        public static final String PASSWORD = "password";// SDK登录密码
        public static final String NEW_PASSWORD = "newPassword";

        public static final String SELECT_STR = "selectStr";// 公告标题选择字符串

        public static final String GAME_ID = "gameId";
        public static final String SERVER = "server";
        /**
         * OPERATION and OP are distinct strings, operation and op, not aliases.
         */
        public static final String OPERATION = "operation";
        public static final String OP = "op";
        public static final String REGTYPE = "regType";
        public static final String ORDER_TYPE = "orderType";

        public static final String CHECK_OLD = "checkOld";
        public static final String VIEWNUM = "viewNum";
        public static final String DEVELOPER_ID = "developerId";
        public static final String ICON = "icon";
        public static final String NAME = "name";
        public static final String DESCRIPTION = "description";//描述
        public static final String CATAGORY_ID = "catagoryId";
        public static final String CHANNEL_ID = "channelId";
        public static final String CATE = "cate";
        public static final String PAGE = "page";
        public static final String PIC = "pic";//h5游戏首页大海报
        public static final String SHORT_DESC = "shortDesc";//简介
        public static final String NICKNAME = "nickName";//昵称

        public static final String OS_TYPE = "osType";
        public static final String ID_CARD = "idCard";
        public static final String OLD_PASSWORD = "oldPassword";
        public static final String REAL_NAME = "realName";
        public static final String OPENID = "openId";
        public static final String UNIONID = "unionId";
        public static final String AVATAR = "avatar";
        public static final String TELEPHONE_CODE = "telArea";
        /**
         * Inside KeyParams an unqualified PER_PAGE refers to this entry, perPage, because it hides
         * the outer Constants.PER_PAGE, whose value is "20". Qualify the name when the outer one
         * is wanted.
         */
        public static final String PER_PAGE = "perPage";

        public static final String USERNAME = "userName";//用户名
        public static final String USER_SEX = "userSex";
        public static final String USER_INFO = "userInfo";
        public static final String SUBTITLE = "subTitle";
        public static final String TITLE = "title";
        public static final String TO = "to";
        public static final String TEST = "test";
        public static final String PLAY_NUM = "playNum";
        public static final String CONTACT = "contact";
        public static final String TEL_AREA = "telArea";
        public static final String ID = "id";
        public static final String EMAIL = "email";
        public static final String IP = "ip";
        public static final String INFO = "info";
        public static final String TAG_ID = "tagId";

    }

    public static final String OPERATION_FENGCE = "fengce";
    public static final String OPERATION_YUNYING = "yunying";
    public static final String OPERATION_GONGCE = "gongce";
    public static final String OPERATION_YUGAO = "yugao";
    public static final String OPERATION_NEICE = "neice";


    /**
     * Unlike the camel-case tokens above, these use snake case with a float_ prefix. By their
     * comments the four match FloatBallInfo's URL fields, in the order myUrl, giftUrl, kefUrl and
     * paylogUrl.
     */
    public static final String FLOAT_PERSONAL_CENTER = "float_personal_center";//个人中心
    public static final String FLOAT_GAME_GIFT = "float_game_gift";//游戏礼包
    public static final String FLOAT_CUSTOMER_SERVICE = "float_customer_service";//客服中心
    public static final String FLOAT_PAY_LOG = "float_pay_log";//充值记录

}
