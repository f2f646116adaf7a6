/*
 * Carries one notification as an int code plus an optional payload, to be posted on an event bus
 * and told apart by the receiver through the code. The constants list the codes; a receiver reads
 * getEventCode, picks the matching constant and then interprets getData for that case.
 */
package com.brasaro.yunhulu.cloudgourd.event;

/**
 * @description: EventBus 事件实体类
 */
public class Event {

    /**
     * The codes are written in hex, so 0x10 is 16, not 10; no constant uses 0x0A to 0x0F.
     * Declaration order is not numeric order, as with 0x13 before 0x12 and 0x20 after 0x30, but
     * every constant has a distinct value, so switching on the code is unambiguous. A new code
     * must avoid the values already taken.
     */
    public static final int CODE_MAIN_0_ITEM = 0x01;
    public static final int CODE_MAIN_1_ITEM = 0x02;
    public static final int CODE_MAIN_2_ITEM = 0x03;
    public static final int CODE_MAIN_3_ITEM = 0x04;
    public static final int CODE_MAIN_GET_MSG_COUNT = 0x05;
    public static final int CODE_MAIN_HIDE_MSG_COUNT = 0x06;
    // 开通会员
    public static final int CODE_OPEN_VIP = 0x07;
    // 竞争对手添加分组
    public static final int CODE_COMPETITORS_ADD_GROUP = 0x08;
    // 编辑我的服务
    public static final int CODE_EDIT_MY_SERVICE = 0x09;
    // 专利上架出售
    public static final int CODE_PATENT_ADD_TO_SALE = 0x10;
    // 合同签订，刷新我的专利
    public static final int CODE_SIGN_CONTRACT = 0x11;
    // 关闭专利上架详情页面
    public static final int CODE_FINISH_PATENT_DETAIL = 0x13;
    // 关闭商标上架详情页面
    public static final int CODE_FINISH_TM_DETAIL = 0x12;
    // 管理商标出售/求购
    public static final int CODE_MANAGE_TM_SALE = 0x14;
    // 完善商城账号
    public static final int CODE_FINISH_MALL_ACCOUNT = 0x15;
    // 删除商标收藏
    public static final int CODE_DELETE_TM_COLLECTION = 0x16;
    // 取消商标收藏
    public static final int CODE_CANCEL_TM_COLLECTION = 0x17;
    // 添加商标收藏
    public static final int CODE_ADD_TM_COLLECTION = 0x18;
    // 检测地理位置
    public static final int CODE_CHECK_LOCATION = 0x19;
    // 信息点赞
    public static final int CODE_INFO_PRAISE = 0x25;
    // 信息分享
    public static final int CODE_INFO_SHARE = 0x26;
    // 登录成功
    public static final int CODE_LOGIN_SUCCESS = 0x27;
    // 获取环信信息
    public static final int CODE_GET_EASE_INF0 = 0x28;
    // 浅色模式
    public static final int CODE_LIGHT_MODE = 0x29;
    // 深色模式
    public static final int CODE_DARK_MODE = 0x30;
    // 新的私信
    public static final int CODE_NEW_MSG = 0x20;
    // 刷新首页
    public static final int CODE_REFRESH_HOME = 0x21;
    // 发布商标求购信息
    public static final int CODE_PUBLISH_TM_DEMAND = 0x22;
    // 发布专利求购信息
    public static final int CODE_PUBLISH_PATENT_DEMAND = 0x23;
    // 更新商标续展
    public static final int CODE_UPDATE_TM_EXTEND = 0x24;
    // 官费减免
    public static final int CODE_OFFICE_REDUCE = 0x31;
    // 刷新所有单位测试数据
    public static final int CODE_REFRESH_ALL_UNIT_TEST = 0x32;
    // 结束课程测试
    public static final int CODE_FINISH_TEST = 0x33;

    /**
     * The code and the payload are set only in the constructors and have no setters, so an event
     * does not change after it is posted.
     */
    private int eventCode;
    private Object data;

    /**
     * The payload stays null for events that only signal that something happened.
     */
    public Event(int eventCode) {
        this.eventCode = eventCode;
    }

    public Event(int eventCode, Object data) {
        this.eventCode = eventCode;
        this.data = data;
    }

    public int getEventCode() {
        return eventCode;
    }

    /**
     * The payload is untyped; the receiver must know from the event code which type to cast it to.
     */
    public Object getData() {
        return data;
    }

}
