/*
 * Holds the constants the rest of the program reads: endpoint addresses, base addresses and image
 * folder prefixes, short key strings, and integer or string codes for statuses, payment channels
 * and question kinds. Many endpoints are formed as a base address plus a path. A group of
 * learn-host and other endpoints is instead written out in full, so moving a host means editing
 * both the base and every matching literal. The class has no methods and no instance fields, and
 * every field is static and read through the class name. Some fields are compile-time constants
 * and others can be reassigned while the program runs.
 */
package com.brasaro.yunhulu.business.constant;

/**
 * Fields marked static final with a literal or constant concatenation are constant variables,
 * which Java copies into each class that reads them, so a changed value only takes effect once
 * those classes are recompiled. Fields marked only static, such as SystemMessage, Login or
 * IMAGE_URL, are set when this class initializes and can be reassigned by any code, and every
 * later reader then sees the new value.
 */
public class Constant {
	public static final String WeChatId = "YOUR_WECHAT_APP_ID";
	/*********APPID*********/
	public static final String TOKEN = "token";
	/*********WEB会话获取*********/
	public static String SystemMessage = "https://api.legacy-app.example/sysmsg/sysmsgList";
	/**
	 * Written in full on the same host that NEW_API_URL names, rather than built from it, so
	 * editing NEW_API_URL does not move this address.
	 */
	public static String SystemMessageCount = "https://api.app-service.example/sysMsg/groupCount";// 获取消息分组统一接口

    //公共精英问答卡片
    /**获取精英组题目数量**/
    public static final  String SEQ_ANSWER_NUM = "https://learn.legacy-app.example/gkl/question/answerNum";

    /**精英题库之所有题目**/
    public static final String SEQ_LIST = "https://learn.legacy-app.example/gkl/question/sequenceList";

    /**上一题**/
    public static final String SEQ_PRE = "https://learn.legacy-app.example/gkl/question/sequencePrevious";
    /**下一题**/
    public static final String SEQ_NEXT = "https://learn.legacy-app.example/gkl/question/sequence";
    /**重新开始**/
    public static final String SEQ_RESTART = "https://learn.legacy-app.example/gkl/question/endQuestion";
    /**获取答题卡**/
    public static final String SEQ_CARD = "https://learn.legacy-app.example/gkl/question/list";
    /**获取未答题**/
    public static final String SEQ_UN_ANSER = "https://learn.legacy-app.example/gkl/question/notAnswerList";
    /**错题－获取所有错题**/
    public static final String ERROR_CARD = "https://learn.legacy-app.example/gkl/error/question/list";
    /**上一题(未答题)**/
    public static final  String SEQ_UN_ANSER_PRE = "https://learn.legacy-app.example/gkl/question/notAnswerPrevious";
    /**下一题(未答题)**/
    public static final  String SEQ_UN_ANSER_NEXT = "https://learn.legacy-app.example/gkl/question/notAnswerNext";


    /**获取所有知产百科分组**/
    public static final  String KNOWN_TYPE ="https://learn.legacy-app.example/gkl/knowType/list";
    /**错题本－错题移除**/
    public static final String ERROR_DEL = "https://learn.legacy-app.example/gkl/error/question/del";

    /**错题本－下一题**/
    public static final String ERROR_NEXT = "https://learn.legacy-app.example/gkl/error/question/next";
    /**错题本－上一题**/
    public static final String ERROR_PRE = "https://learn.legacy-app.example/gkl/error/question/previous";
    /**单位考试题目列表**/
    public static final String UNIT_TEST = "https://learn.legacy-app.example/gkl/test/question/list";
    /**单位考试单位答题详情（题目）**/
    public static final  String UNIT_TEST_CURRENT_INFO = "https://learn.legacy-app.example/gkl/test/record/getInfo";
    /**单位考试下一题**/
    public static final  String UNIT_TEST_NEXT ="https://learn.legacy-app.example/gkl/test/record/next";
    /**单位考试 根据单位考试id获取单位考试对象**/
    public static final  String UNIT_RECODE_BY_ID ="https://learn.legacy-app.example/gkl/test/record/getById";
    /**单位考试上一题**/
    public static final String UNIT_TEST_PREVIOUS = "https://learn.legacy-app.example/gkl/test/record/previous";
    /**提交试卷**/
    public static  final  String UNIT_TEST_SUBMIT = "https://learn.legacy-app.example/gkl/test/record/submit";
    /**单位考试－更新考试状态**/
    public static final String UPDATE_UNIT_STATUS = "https://learn.legacy-app.example/gkl/test/record/update";
    /**获取考试单位记录**/
    public static final String UNIT_TEST_RECORD = "https://learn.legacy-app.example/gkl/test/record/info";

    /**根据题目id获取题目详情**/
    public  static final String QUES_INFO_BY_ID = "https://learn.legacy-app.example/gkl/question/getInfo";
    /**
     * Like the other learn-host question, exam and video entries, this is a full literal rather
     * than HLZX plus a path. Editing HLZX below moves none of them.
     */
    public static final String SUBMIT_ANSWER = "https://learn.legacy-app.example/gkl/question/submit";

    /**速职服务视频列表**/
    public static final String VIDEO_LIST ="https://learn.legacy-app.example/gkl/video/list";

    /**速职服务视频类型**/
    public static final String VIDEO_TYPE = "https://learn.legacy-app.example/gkl/video/type/list";
    /**速职服务视频点赞**/
    public static final String VIDEO_PRAISE = "https://learn.legacy-app.example/gkl/video/collection";
    /**速职服务视频取消点赞**/
    public static final String VIDEO_PRAISE_CANCEL = "https://learn.legacy-app.example/gkl/video/cancelCollection";
    /**速职服务视频相关组件信息（播放时选择）**/
    public static final String VIDEO_REC_SERVICES = "https://learn.legacy-app.example/gkl/video/project/info";
    /**视频信息（视频详情）**/
    public static final String VIDEO_INFO = "https://learn.legacy-app.example/gkl/video/getInfo";
    /**视频下载合并**/
    public static final String VIDEO_DOWNLOAD = "https://learn.legacy-app.example/gkl/video/download";
    /**视频分享页面**/
    public static final String VIDEO_SHARE_URL = "https://join.brand-site.example/video/index.html";

    /**
     * Its text is the prefix of the learn-host literals above and of ANSWER_COUNT further down.
     * Since none of them reference it, the two must be kept in step by hand.
     */
    public static final String HLZX = "https://learn.legacy-app.example/";

    public static final String HLZX_VIDEO = "https://video.app-service.example/";
	/**API接口地址**/
	public static final String API_URL = "https://api.legacy-app.example/";
	public static final String AUTH_URL = "https://auth.app-service.example/";
	/**
	 * API_URL, AUTH_URL, NEW_API_URL and PAY_API_URL are different hosts. Choosing which base a
	 * field concatenates therefore chooses the service it calls, even when two paths look alike.
	 */
	public static final String NEW_API_URL = "https://api.app-service.example/";

	/**支付接口地址**/
	public static final String PAY_API_URL = "https://pay.app-service.example/";

	/**线下支付**/
	public static String UnderLinePay = API_URL + "orderUnderLinePayment/add";

	/**图片地址**/
	public static String IMAGE_URL = "https://img03.legacy-app.example/uploads/";
	/**图图片地址**/
	public static String SERIVICE_URL = "http://img03.legacy-app.example/uploads/android/gkl/";
	/** 图片地址 **/
	public static String PICTURE_URL = "http://img03.legacy-app.example/uploads/android/mipmap-hdpi/";
	/** 图片地址 **/
	public static String PICTURE_XX_URL = "http://img03.legacy-app.example/uploads/android/mipmap-xxhdpi/";
	/** 图片地址 **/
	public static String PICTURE_XXX_URL = "http://img03.legacy-app.example/uploads/android/mipmap-xxxhdpi/";
	/** 图片地址 **/
	public static String PICTURE_COMMON_URL = "http://img03.legacy-app.example/uploads/";
	/** 图片地址 **/
	public static String SERVICE_IMG_API = "https://img03.legacy-app.example/uploads/app/";
	/** 下载地址 **/
	public static String DownLoadUrl = "https://img03.legacy-app.example/apk/app.apk";

	/***************神标**********************/
	public static String TRADE_MARK_URL = "http://img04.legacy-app.example/images/trademark/";

	/**
	 * Like the other image and download prefixes, this ends in a slash, so a file name can be
	 * appended directly.
	 */
	public static String NEW_TM_IMG_URL = "https://img04.legacy-app.example/images/agent/";
	
	public static String SHARE_URL = "";
	
	/**
	 * The PREF_ fields, together with PREF_CONVERSION_INF0 and the EASE_MOB_CONSUMER_NAME and
	 * EASE_MOB_CONSUMER_PWD keys further down, are key strings rather than addresses. All their
	 * values differ from one another.
	 */
	public final static String PREF_POLICY = "pref_policy";// 用户政策
	public static final String PREF_LAST_TEST = "pref_last_test";// 上次测试时间
	public static final String PREF_INFO_HISTORY = "pref_info_history";// 资讯历史
	public static final String PREF_ANSER_FONT_SIZE = "pref_anser_font_size";
	public static final String PREF_VIDEO_HISTORY = "pref_video_history";// 视频历史
	public static final String PREF_EVENT_DEV_INFO = "pref_event_dev_info";//事件追踪设备信息
	public static final String PREF_HOME_REFRESH_TIME = "pref_home_refresh_time";//shouye刷新时间
	public static final String PREF_ANSER_GUIDE  = "pref_anser_guide";//答题卡引导
	/**
	 * The value is pref_notification_time, which does not contain the word remind that appears in
	 * the field's name.
	 */
	public static final String PREF_NOTIFICATION_REMIND_TIME  = "pref_notification_time";//公告栏提醒时间
	/**
	 * Both parts are constants, so the joined address is itself a compile-time constant and is
	 * copied into its readers.
	 */
	public static final String LAUNCHER_AD = NEW_API_URL + "web/webBanner/show";

	/**
	 * The name ends in the digit zero while the value ends in info, so callers must spell the
	 * field name exactly as declared.
	 */
	public final static String PREF_CONVERSION_INF0 = "pref_conversion_info";
	public static final String VERIFY_IMG_CODE = AUTH_URL+"consumer/verifyImage";// 验证图片
	public static final String GET_VERIFY_IMG = AUTH_URL+"consumer/getNewVerifyImage";// 获取图片
	/**
	 * This SMS-code endpoint lives on AUTH_URL, while SendSmsVerifyCode and SendQybMessage below
	 * are API_URL paths. Choosing one of these constants therefore chooses both the host and the
	 * path.
	 */
	public static final String SEND_SMS_CODE = AUTH_URL+"consumer/sendNewSmsVerifyCode";// 新方法获取短信验证码

	/** 手机号码 */
	public final static String USER_PHONE = "user_phone";
	/**
	 * NAME, PASSWORD, EMAIL, ADDRESS, PORTRAIT and SEND_DATE are plain lower-case key strings.
	 * Java string equality is case-sensitive, so their case must be matched exactly.
	 */
	public final static String NAME = "name";
	public final static String PASSWORD = "password";

	/** EmailAddress */
	public final static String EMAIL = "email";
	public final static String ADDRESS = "address";
	public final static String PORTRAIT = "portrait";
	public final static String SEND_DATE = "send_date";
	/** 登录时间 */
	public static final String LOGIN_TIME = "login_time";

	/** 会话获取 */
	public final static String SOURCE = "hlzx";
	/**
	 * Apart from SOURCE and PLATFORM, these are lower-case key strings. PLATFORM is the literal
	 * Android, with a capital A.
	 */
	public final static String PHONE = "phone";
	public final static String CONSUMER_ID = "consumer_id";
	public final static String CONSUMER_NAME = "consumer_name";
	public final static String PLATFORM = "Android";

	/**
	 * These three pages use absolute https addresses on their own host and are not built from any
	 * base constant.
	 */
	public final static String USER_POLICY = "https://join.brand-site.example/gkl/appuseragreement.html";
	public final static String PRIVACY_POLICY = "https://join.brand-site.example/gkl/appprivacypolicy.html";
	public final static String ABOUT_US = "https://join.brand-site.example/about/index.html";

	/*******
	 * **************************其他接口************************************************
	 */
	public final static String INVITE_CODE = "invite_code";
	/**
	 * IMEI is a key string. The next field, LOGIN_PHONE, is instead a display string in
	 * phone-number form.
	 */
	public static final String IMEI = "imei";
	public static final String LOGIN_PHONE = "400-000-0000";

	/*******
	 * **************************注册登录************************************************
	 */

	public static String Login = API_URL + "consumer/login";

	/** App 邀请码 **/
	public static String AppInvite = API_URL + "appInvite/add";

	/** 发送短信验证码 **/
	public static String SendSmsVerifyCode = API_URL + "consumer/sendSmsVerifyCode";

	/** 获取图片验证码，后接流水号 **/
	public static String VerifyImageUrl = API_URL + "consumer/getVerifyImage?serialNum=";

	/** 手机登录 **/
	public static String PhoneLogin = API_URL + "consumer/smsLogin2";
	/**
	 * 判断是否设置过密码
	 */
	public static String HasPassWord = API_URL + "consumer/checkHasPwd";

	/**
	 * 忘记密码
	 */
	public static String ForgotPwd = API_URL + "consumer/forgotPwd";

	/**
	 * 设置密码
	 */
	public static String SetPassWord = API_URL + "consumer/setPwd";

	/** 注册 **/
	public static String Register = API_URL + "consumer/register";

	/** 修改密码 **/
	public static String ModifyPassword = API_URL + "consumer/changePwd";

	/**
	 * Like the other non-final API_URL fields, this is concatenated once when the class
	 * initializes. A later change to API_URL cannot affect it, because API_URL is final, and
	 * reassigning this field affects only this field.
	 */
	public static String UploadHeadImage = API_URL + "consumer/uploadHeadImg";

	/*******
	 * **************************虚拟人会话************************************************
	 */
	public final static String CHAT_PASSWORD = "chat_password";
	/**
	 * These values differ in case: userId is mixed case, while consumername, headimage and
	 * nickname are all lower case. Any comparison with equals must keep that exact spelling.
	 */
	public final static String CHAT_EXTRA_USER_NAME = "consumername";
	public final static String CHAT_EXTRA_USER_HEAD_IMG = "headimage";
	public final static String CHAT_EXTRA_USER_ID = "userId";
	public final static String CHAT_EXTRA_USER_NICK_NAME = "nickname";
	/** 与客服的账号 */
	public final static String KF_AC = "associatedaccount";
	/** 默认密码 */
	public final static String KF_PWD = "YOUR_KF_PASSWORD";

	/*******
	 * **************************变更数据************************************************
	 */

	/**
	 * 配置变量
	 * 
	 */
	public static String ConfigInfo = API_URL + "sys/configInfo";

	/*******
	 * **************************个人信息************************************************
	 */
	public static String ConsumerInfo = API_URL + "consumer/consumerInfo";

	/*******
	 * **************************修改资料************************************************
	 */
	public static String ModifyInfo = API_URL + "consumer/updateConsumerInfo";

	/*******
	 * **************************信息数字码************************************************
	 */
	/** 字典 */
	public static String DictValue = API_URL + "sys/dictValueList";
	/** 字典信息 */
	public static String DictInfo = NEW_API_URL + "sys/dict/getInfo";

	/*******
	 * **************************订单流程************************************************
	 */

	public static String MyOrderList = API_URL + "order/orderList";

	/*******
	 * **************************业务订单************************************************
	 */

	/**
	 * 创建业务订单
	 */
	public static String CreateOrder = API_URL + "order/createOrder";

	/**
	 * 取消业务订单
	 */
	public static String CancelOrder = API_URL + "order/cancelOrder";

	/*******
	 * **************************续费************************************************
	 */

	/**
	 * 获取业务订单详情
	 */
	public static String OrderDetail = API_URL + "order/orderDetail";

	/**
	 * 通过订单获取企业申请合同模板
	 */
	public static String CreateContract = API_URL + "order/createNewContract";
	/**
	 * 通过订单获取合同内容
	 */
	public static String GetNewContractContent = API_URL + "order/getNewContractContent";

	/**
	 * 通过订单获取企业印章
	 */
	public static String GetSealImage = API_URL + "order/checkSignInfo";

	/**
	 * 根据业务编码查询续费金额
	 */
	public static String GetAmount = API_URL + "calculation/amount";

	/*** 商标 ****/
	/************************************************************************/
	/** 商标详情 */
	public static String TradeMarkAgencyDetailUrl = API_URL + "search/trademark/getCount";

	/** 商标搜索列表 */
	public static String NEW_TradeMarkAgencyListUrl = NEW_API_URL + "search/new_agentarea/index";

	/** 热门商标类型 */
	public static String TradeMarkType = API_URL + "trademark/trademark_type_list";
	/**
	 * ALL is -1, below the 0 to 3 range of the individual trademark codes, so it never equals any
	 * single status code.
	 */
	public static final int TRADE_MARK_STATUS_ALL = -1;
	public static final int TRADE_MARK_STATUS_INIT = 0;
	public static final int TRADE_MARK_STATUS_VALID = 1;// 有效商标
	public static final int TRADE_MARK_STATUS_INVALID = 2;// 无效商标
	public static final int TRADE_MARK_STATUS_VERIFIING = 3;// 审核中商标

	/*** 专利 ***/
	/************************************************************************/
	/** 查询年费 **/
	public static String GetPrice = API_URL + "calculation/amount";

	/**  注销原因 **/
	public static String SetMealSelectUrl = API_URL + "sys/dictValueList";

	/*******
	 * **************************支付************************************************
	 */

	/**
	 * 全部普通支付
	 */
	public static String NormalPay = PAY_API_URL + "pay/create";

	/**
	 * 更新业务订单
	 */
	public static String UpDateExtend = NEW_API_URL + "orders/updateExtend";

	/**
	 * Several API_URL fields share an address. GetAmount and GetPrice both end in
	 * calculation/amount, DictValue and SetMealSelectUrl both end in sys/dictValueList, and
	 * ConfigInfo and UpDate both end in sys/configInfo. Because each is its own non-final field,
	 * reassigning one leaves its twin unchanged.
	 */
	public static String PatentStandYearFee = API_URL + "annualFee/getPatentStandFee";

	/**
	 * 个人缴纳服务选择——交易型和融资型
	 */
	public static String PatentSetMeal = API_URL + "sys/dictValuePatentInternal";

	/*** 专利业务订单********************************************************************/
	/** 专利-官减申请 */
	public static String PatentOfficerReduction = API_URL + "bussinessApplication/addBussinessApplication";
	/** 专利-检查是否已有申请记录 */
	public static final String CHECK_HAS_RECORD = API_URL + "bussinessApplication/checkHasRecord";

	/**
	 * APP升级
	 */
	public static String UpDate = API_URL + "sys/configInfo";

	/*******
	 * **************************系统消息************************************************
	 */

	/** 最新系统消息 **/
	public static String SystemLastMessage = NEW_API_URL + "sysMsg/lastMsg";
	/** 开启系统消息 **/
	public static String OpenSystemInfo = NEW_API_URL + "consumer/notification/add";
	/** 关闭系统消息 **/
	public static String CloseSystemInfo = NEW_API_URL + "consumer/notification/delete";
	/** 获取系统消息是否开启 **/
	public static String GetSystemInfo = NEW_API_URL + "consumer/notification/getInfo";
	/** 删除系统消息 **/
	public static String DeleteSystemMessage = API_URL + "sysmsg/delete";

	/*** ********************** 获取Token *****************************/
	public static String GetLoginInfo = API_URL + "consumer/getImLoginInfo";

	/** 浮层抽取红包次数 **/
	public static String RedPackage = API_URL + "redPacket/getConsumerPacketNum";

	/*******
	 * **************************认领企业************************************************
	 */
	public static String EnterpriseClaim = API_URL + "consumer_enterprise/add";
	
	/**合同状态**/
	public static  final  int CONTRACT_STATUS_UNSIGNED = 0;//待签署
	/**
	 * The contract codes are 0, 1, 2 and 101.
	 */
	public static final int CONTRACT_STATUS_SIGNED = 1;//已签署
	/**
	 * GENERATING is 101, above COMPLETE at 2, so code that compares contract statuses with
	 * less-than or greater-than would place GENERATING after COMPLETE. Tests by equality avoid
	 * that.
	 */
	public static  final int CONTRACT_STATUS_GENERATING = 101;//生成中
	public static final int CONTRACT_STATUS_COMPLETE = 2;//完成

	/** 发送邮寄信息 **/
	public static String SendDisclosure = API_URL + "order/sendDisclosure";

	/** 订单进度 **/
	public static String ConsumerOrderProcess = API_URL + "order/getMyConsumerOrderProcess";


	/**
	 * This is a separate order_process path on API_URL. ConsumerOrderProcess above and
	 * ORDER_PROCESS_NEW below are other addresses, on API_URL and NEW_API_URL respectively.
	 */
	public static String OrderSchedule = API_URL + "order_process/getListByConsumer";
	/**
	 * 查询订单最新进度
	 */
	public static String LastOrderProcess = API_URL + "order_process/getLastOrderProcess";

	/**
	 * There are two order-detail endpoints: OrderDetail uses order/orderDetail and this one uses
	 * order/getMyConsumerOrderDetail. Both are built on API_URL.
	 */
	public static String CustomerOrderDetail =  API_URL + "order/getMyConsumerOrderDetail";

	/**
	 * 获取消费者合同列表
	 */
	public static String GetCustomerContractList =  API_URL + "order/getMyConsumerOrderContract";

	/**
	 * 获取合同列表
	 */
	public static String GetContractList =  API_URL + "orderContracts/getContractList";


	/*******************个人中心*******************************/

	/**
	 * 设置电子签章密码
	 */

	public static String SetSignaturePwd = API_URL + "qyb/setPwd";

	/**
	 * 密码校验
	 */
	public static String CheckSignaturePwd = API_URL + "qyb/checkHasPwd";

	/**
	 * 修改电子签章密码
	 */
	public static String ChangeSignaturePwd = API_URL + "qyb/changePwd";

	/**
	 * 忘记签章密码
	 */
	public static String QybForgetPwd = API_URL + "qyb/forgetPwd";

	/**
	 * 获取签章
	 */
	public static String SignatureGetImg = API_URL + "qyb/getImg";

	/**
	 * 更换签章
	 */
	public static String SignatureSetImg = API_URL + "qyb/setImg";

	/**
	 * 获取验证码
	 */
	public static String SendQybMessage = API_URL + "consumer/sendSmsVerifyCode2";

	/**
	 * * 模板领取
	 */
	public static String CollectContractModel = API_URL + "contractTemplate/template2MyTemplate";
	
	/**
	 * * 模板详情
	 */
	public static String ContractModelDetail = API_URL + "contractTemplate/retrieveContractTemplateById";
	
	/**
	 * * 模板列表
	 */
	public static String ContractModel = API_URL + "contractTemplate/retrieveContractTemplate";
	
	/**
	 *  商标类别接口
	 */
	public static String TradeMarkService = API_URL + "search/trademark_service/index";

	/**
	 *  专利查询
	 */
	public static String New_SearchPatent = NEW_API_URL + "search/new_patent/index";
    /**专利详情**/
	public final static String PATENT_DETAIL = NEW_API_URL +"search/new_patent/detailByDocNo";
    /**专利下降**/
	public final static String PATENT_OFFICE_REDUCTION  =NEW_API_URL + "patent/bussinessApplication/add";
	/**专利国内申请流程**/
	public static String OrderProcess =  API_URL + "order/orderProcess";

	/**
	 * 商标查询
	 */
	public static String New_SearchTradeMark = NEW_API_URL + "search/new_trademark/index";

    /**检测账号是否注销**/
    public static final String CHECK_LOG_OFF_ALREADY = NEW_API_URL+"consumer/cancellation/check";
    /**注销申请**/
	public final static String LOG_OFF = NEW_API_URL+"consumer/cancellation/save";
	/**注销申请－时发送验证码**/
	public static final String LOG_OFF_SEND_SMS = AUTH_URL + "consumer/sendCancellationVerifyCode";
	/**获取最新注销申请记录**/
	public final static String LOG_OFF_LATEST_RECORD= NEW_API_URL + "consumer/cancellation/getLastInfo";

    /**
     * The log-off statuses run 0, 1, 2 with no gaps.
     */
    public final static int LOG_OFF_STATUS_APPLYING = 0;
	public final static int LOG_OFF_STATUS_DELETED = 1;
    public final static int LOG_OFF_STATUS_REFUSED = 2;
	/**
	 * Another full learn-host literal, outside the learn-host block near the top and not derived
	 * from HLZX.
	 */
	public static final String ANSWER_COUNT = "https://learn.legacy-app.example/gkl/question/getTotalNum";

	/**环境检测**/
	public static final String DEVICE_MONITOR = NEW_API_URL + "spread/deviceMonitoring/new";
	/**
	 * Built on AUTH_URL like the other SMS and verification addresses, not on NEW_API_URL.
	 */
	public static final String NO_SMG_HELP = AUTH_URL + "consumer/addSendNoSms";
	/**订单进度**/
	public static final String ORDER_PROCESS_NEW = NEW_API_URL + "orderProcess/newList";
	/**订单进度**/
	public static final String ORDER_PROCESS_CUSTOMER_NEW = NEW_API_URL + "orderProcess/getNewMyConsumerOrderProcess";
	/**环信用户信息**/
	public final static String EASE_MOB_CONSUMER = NEW_API_URL + "consumer/getEasemobConsumer";
	/**
	 * These two are key strings, not addresses. They sit next to EASE_MOB_CONSUMER, which is the
	 * endpoint address.
	 */
	public static final String EASE_MOB_CONSUMER_NAME = "pref_ease_mob_name";
	public static final String EASE_MOB_CONSUMER_PWD = "pref_ease_mob_pwd";
	/**
	 * Written in full on the NEW_API_URL host but not built from it, like SystemMessageCount and
	 * EVENT_LISTENER.
	 */
	public static final String QUICK_PAY_RECORD = "https://api.app-service.example/other/pay/order/list";
	public static final String MESSAGE_COUNT = "message_count";

	/**
	 * Payment channels are the strings "1", "2" and "3", not ints. Comparing them against an int,
	 * or with ==, instead of using equals will not match.
	 */
	public static final String PAY_CHANNEL_WX = "1";
	public static final String PAY_CHANNEL_ZFB = "2";
	public static final String PAY_CHANNEL_UNDERLINE = "3";

	/**
	 * The order codes are 0, 1, 3, 4, 5, 6, 7 and 9999. No code 2 or 8 is declared, so a value
	 * such as 2 matches none of these constants.
	 */
	public static final int ORDER_STATUS_GENERATE = 0 ;//订单初始化
	public static final int ORDER_STATUS_SIGN_CONTRACT = 1 ; //签署合同
	public static final int ORDER_STATUS_WAIT_PAY = 3 ; //待支付
	public static final int ORDER_STATUS_PAY_FAIL= 4 ; // 支付失败
	public static final int ORDER_STATUS_PAY_SUCCESS= 5 ; // 支付成功
	public static final int ORDER_STATUS_COMPLETE= 6 ; // 完成订单
	public static final int ORDER_STATUS_PAY_CANCEL = 7;//支付取消
	/**
	 * REMOVE is 9999, far above the other order codes, so range checks that assume the codes end
	 * at 7 would treat it as out of range.
	 */
	public static final int ORDER_STATUS_REMOVE = 9999;//已删除

	/**
	 * Like QUICK_PAY_RECORD, a full literal on the NEW_API_URL host rather than a concatenation of
	 * it.
	 */
	public static final String EVENT_LISTENER = "https://api.app-service.example/consumer/eventListener/add";

	public static final String MSG_PREFIX = "_来自";
	public static final String MSG_SUFFIX = "";

	/**-----------问答题库参数-----------------------**/
	public static final int QUES_TYPE_SINGLE = 1045;//单选
	/**
	 * The four question kinds are the consecutive ints 1045 to 1048, so any value outside that
	 * range matches none of them.
	 */
	public static final int QUES_TYPE_MULTI = 1046;//多选
	public static final int QUES_TYPE_JUDGE = 1047;//判断
	public static final int QUES_TYPE_QA = 1048;//问答

	/**邀请参数**/
	public static final String InviteConsumer = "inviteConsumer";
	/**
	 * InviteConsumer and InviteConsumerCode are key strings, and their values match their names
	 * exactly, case included.
	 */
	public static final String InviteConsumerCode = "inviteConsumerCode";
	public static final String Temporary_InviteCode = "";





}
