/*
 * Holds one trademark record as a mutable bean that extends the framework BaseBean, with every
 * field reachable through a plain getter and setter pair. Each accessor reads or writes its field
 * directly, with no validation, conversion or defaulting, so values come back exactly as whoever
 * filled the bean set them. Dates, periods and most identifiers are kept as text. The id, the
 * version and the update time are numeric primitives that read as 0 until they are set. The list
 * of small classes and the remark value are held by reference.
 */
package com.brasaro.yunhulu.cloudgourd.bean;

import java.util.List;

/**
 * @description: 商标实体类
 */
public class TradeMark extends com.brasaro.yunhulu.framework.modle.BaseBean {

    /**
     * id
     */
    private int id;
    /**
     * 版本号
     */
    private long _version_;
    /**
     * 用户id
     */
    private String uid;
    /**
     * 申请地区
     */
    private String area;
    /**
     * 申请日
     */
    private String sqdate;
    /**
     * 注册公告期
     */
    private String zcym;
    /**
     * 中文名
     */
    private String tmch;
    /**
     * 拼音
     */
    private String tmpy;
    /**
     * 英文名
     */
    private String tmen;
    /**
     * 商标缩略图
     */
    private String tmhead;
    /**
     * 商标属性
     */
    private String sysp;
    /**
     * 商品服务
     */
    private String spzb;
    /**
     * 服务类别
     */
    private String sblx;
    /**
     * 类似群
     */
    private String groupType;
    /**
     * 服务描述
     */
    private String ftmsz;
    /**
     * 名称
     */
    private String showName;
    /**
     * 商品
     */
    private List<String> smallClass;
    /**
     * 图片位置
     */
    private String picUrl;
    /**
     * 更新时间
     */
    private long updateTime;
    /**
     * 分组名
     */
    private String groupName;
    /**
     * 分组描述
     */
    private String groupDesc;
    /**
     * 注册号/申请号
     */
    private String sbh;
    /**
     * 申请相关信息
     */
    private String sblb;
    /**
     * 代理人，代理机构
     */
    private String dlzz;
    /**
     * 申请人
     */
    private String sqr;
    /**
     * 注册日
     */
    private String zcdate;
    /**
     * 初审日期
     */
    private String csdate;
    /**
     * 初审公告期
     */
    private String csym;
    /**
     * 商标变更信息
     */
    private String bgq;
    /**
     * 专用期限
     */
    private String ggq;
    /**
     * 后续期限
     */
    private String jzdate;
    /**
     * 备注信息
     */
    private Object bz;
    /**
     * 地址
     */
    private String address;

    /**
     * The id is a primitive int, so a bean that was never given one reports 0 rather than null,
     * and callers cannot tell "unset" from a real 0.
     */
    public int getId() {
        return id;
    }

    /**
     * Any int is accepted, including negatives; no range or uniqueness check is made here.
     */
    public void setId(int id) {
        this.id = id;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    /**
     * The date is returned as the raw string that was stored; nothing here parses it or checks its
     * format, so an empty or malformed value passes straight through.
     */
    public String getSqdate() {
        return sqdate;
    }

    public void setSqdate(String sqdate) {
        this.sqdate = sqdate;
    }

    public String getFtmsz() {
        return ftmsz;
    }

    public void setFtmsz(String ftmsz) {
        this.ftmsz = ftmsz;
    }

    public String getGroupType() {
        return groupType;
    }

    public void setGroupType(String groupType) {
        this.groupType = groupType;
    }

    public String getSblx() {
        return sblx;
    }

    public void setSblx(String sblx) {
        this.sblx = sblx;
    }

    public String getTmch() {
        return tmch;
    }

    public void setTmch(String tmch) {
        this.tmch = tmch;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getSbh() {
        return sbh;
    }

    public void setSbh(String sbh) {
        this.sbh = sbh;
    }

    public String getTmhead() {
        return tmhead;
    }

    public void setTmhead(String tmhead) {
        this.tmhead = tmhead;
    }

    /**
     * Like the id, this is a primitive long that defaults to 0; the class attaches no unit or time
     * zone to the number.
     */
    public long getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    public String getDlzz() {
        return dlzz;
    }

    public void setDlzz(String dlzz) {
        this.dlzz = dlzz;
    }

    public String getSqr() {
        return sqr;
    }

    public void setSqr(String sqr) {
        this.sqr = sqr;
    }

    /**
     * Stored and returned as text with no parsing, the same as the other date fields.
     */
    public String getZcdate() {
        return zcdate;
    }

    public void setZcdate(String zcdate) {
        this.zcdate = zcdate;
    }

    public String getGgq() {
        return ggq;
    }

    public void setGgq(String ggq) {
        this.ggq = ggq;
    }

    public String getBgq() {
        return bgq;
    }

    public void setBgq(String bgq) {
        this.bgq = bgq;
    }

    public String getTmpy() {
        return tmpy;
    }

    public void setTmpy(String tmpy) {
        this.tmpy = tmpy;
    }

    public String getTmen() {
        return tmen;
    }

    public void setTmen(String tmen) {
        this.tmen = tmen;
    }

    public String getSysp() {
        return sysp;
    }

    public void setSysp(String sysp) {
        this.sysp = sysp;
    }

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public String getSpzb() {
        return spzb;
    }

    public void setSpzb(String spzb) {
        this.spzb = spzb;
    }

    public String getSblb() {
        return sblb;
    }

    public void setSblb(String sblb) {
        this.sblb = sblb;
    }

    /**
     * The accessor name keeps the field's leading and trailing underscores exactly as they stand,
     * so the pair is get_version_ and set_version_.
     */
    public long get_version_() {
        return _version_;
    }

    public void set_version_(long _version_) {
        this._version_ = _version_;
    }

    public String getCsdate() {
        return csdate;
    }

    public void setCsdate(String csdate) {
        this.csdate = csdate;
    }

    public String getCsym() {
        return csym;
    }

    public void setCsym(String csym) {
        this.csym = csym;
    }

    public String getZcym() {
        return zcym;
    }

    public void setZcym(String zcym) {
        this.zcym = zcym;
    }

    public String getJzdate() {
        return jzdate;
    }

    public void setJzdate(String jzdate) {
        this.jzdate = jzdate;
    }

    /**
     * The remark is typed as Object, so the getter can return any type or null, and a caller must
     * check the type before casting it.
     */
    public Object getBz() {
        return bz;
    }

    public void setBz(Object bz) {
        this.bz = bz;
    }

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public String getGroupDesc() {
        return groupDesc;
    }

    public void setGroupDesc(String groupDesc) {
        this.groupDesc = groupDesc;
    }

    public String getShowName() {
        return showName;
    }

    public void setShowName(String showName) {
        this.showName = showName;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    /**
     * Returns the stored list itself, not a copy, so changes a caller makes to it are seen by
     * every other holder of this bean; it is null until a setter call supplies a list.
     */
    public List<String> getSmallClass() {
        return smallClass;
    }

    /**
     * Keeps the reference it is given, so later changes to the caller's list show up through
     * getSmallClass.
     */
    public void setSmallClass(List<String> smallClass) {
        this.smallClass = smallClass;
    }
}
