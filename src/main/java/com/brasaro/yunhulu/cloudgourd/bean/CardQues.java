package com.brasaro.yunhulu.cloudgourd.bean;

/**
 * Carries one question record: its id and timestamps, its classification by type, knowledge type
 * and course (each as an id plus a text value), and its stem and answerAnalysis text. It also
 * holds counters, integer flags and a boolean current marker. Every member is a plain field with a
 * getter and setter, and nothing is computed or checked, so the ranges and meanings of the integer
 * flags are set by whoever fills the object. Several fields are typed Object, so readers must
 * check and cast their contents.
 */
public class CardQues extends BaseBean {

    /**
     * The getter is isCurrent rather than getCurrent, following the JavaBean form for boolean
     * fields; the value defaults to false.
     */
    private boolean current;
    private int id;
    /**
     * createAt, updateAt and errDate are stored as raw long values, with no unit or conversion
     * applied here.
     */
    private long createAt;
    private long updateAt;
    private String keywords;
    private int sortNum;
    /**
     * typeId pairs with typeDescription, knowTypeId with knowTypeValue, and courseId with
     * courseValue; each half has its own setter, so keeping a pair consistent is up to the caller.
     */
    private int typeId;
    private String typeDescription;
    private int knowTypeId;
    private String knowTypeValue;
    private int courseId;
    private String courseValue;
    private int createUserId;
    private int updateUserId;
    private String stem;
    /**
     * questionNum and correctNum are independent ints; no check here keeps correctNum at or below
     * questionNum.
     */
    private int questionNum;
    private int correctNum;
    private String answerAnalysis;
    /**
     * status, delFlg, readFlg, rightFlg and answerFlg are ints, not booleans, so any value can be
     * stored, and each starts at 0.
     */
    private int status;
    private int delFlg;
    /**
     * extendContent, createUser, answersList and questionAnswerIds are declared as Object, and
     * their getters return them uncast.
     */
    private Object extendContent;
    private int score;
    private Object createUser;
    /**
     * updateUser is a String while createUser is an Object, so the two need conversion before they
     * can be compared or copied into each other.
     */
    private String updateUser;
    private int readFlg;
    private Object answersList;
    private int rightFlg;
    private int answerFlg;
    private Object questionAnswerIds;
    private long errDate;

    public boolean isCurrent() {
        return current;
    }

    public void setCurrent(boolean current) {
        this.current = current;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public long getCreateAt() {
        return createAt;
    }

    public void setCreateAt(long createAt) {
        this.createAt = createAt;
    }

    public long getUpdateAt() {
        return updateAt;
    }

    public void setUpdateAt(long updateAt) {
        this.updateAt = updateAt;
    }

    public String getKeywords() {
        return keywords;
    }

    public void setKeywords(String keywords) {
        this.keywords = keywords;
    }

    public int getSortNum() {
        return sortNum;
    }

    public void setSortNum(int sortNum) {
        this.sortNum = sortNum;
    }

    public int getTypeId() {
        return typeId;
    }

    public void setTypeId(int typeId) {
        this.typeId = typeId;
    }

    public String getTypeDescription() {
        return typeDescription;
    }

    public void setTypeDescription(String typeDescription) {
        this.typeDescription = typeDescription;
    }

    public int getKnowTypeId() {
        return knowTypeId;
    }

    public void setKnowTypeId(int knowTypeId) {
        this.knowTypeId = knowTypeId;
    }

    public String getKnowTypeValue() {
        return knowTypeValue;
    }

    public void setKnowTypeValue(String knowTypeValue) {
        this.knowTypeValue = knowTypeValue;
    }

    public int getCourseId() {
        return courseId;
    }

    public void setCourseId(int courseId) {
        this.courseId = courseId;
    }

    public String getCourseValue() {
        return courseValue;
    }

    public void setCourseValue(String courseValue) {
        this.courseValue = courseValue;
    }

    public int getCreateUserId() {
        return createUserId;
    }

    public void setCreateUserId(int createUserId) {
        this.createUserId = createUserId;
    }

    public int getUpdateUserId() {
        return updateUserId;
    }

    public void setUpdateUserId(int updateUserId) {
        this.updateUserId = updateUserId;
    }

    public String getStem() {
        return stem;
    }

    public void setStem(String stem) {
        this.stem = stem;
    }

    public int getQuestionNum() {
        return questionNum;
    }

    public void setQuestionNum(int questionNum) {
        this.questionNum = questionNum;
    }

    public int getCorrectNum() {
        return correctNum;
    }

    public void setCorrectNum(int correctNum) {
        this.correctNum = correctNum;
    }

    public String getAnswerAnalysis() {
        return answerAnalysis;
    }

    public void setAnswerAnalysis(String answerAnalysis) {
        this.answerAnalysis = answerAnalysis;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getDelFlg() {
        return delFlg;
    }

    public void setDelFlg(int delFlg) {
        this.delFlg = delFlg;
    }

    public Object getExtendContent() {
        return extendContent;
    }

    public void setExtendContent(Object extendContent) {
        this.extendContent = extendContent;
    }

    public int getScore() {
        return score;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public Object getCreateUser() {
        return createUser;
    }

    public void setCreateUser(Object createUser) {
        this.createUser = createUser;
    }

    public String getUpdateUser() {
        return updateUser;
    }

    public void setUpdateUser(String updateUser) {
        this.updateUser = updateUser;
    }

    public int getReadFlg() {
        return readFlg;
    }

    public void setReadFlg(int readFlg) {
        this.readFlg = readFlg;
    }

    public Object getAnswersList() {
        return answersList;
    }

    public void setAnswersList(Object answersList) {
        this.answersList = answersList;
    }

    public int getRightFlg() {
        return rightFlg;
    }

    public void setRightFlg(int rightFlg) {
        this.rightFlg = rightFlg;
    }

    public int getAnswerFlg() {
        return answerFlg;
    }

    public void setAnswerFlg(int answerFlg) {
        this.answerFlg = answerFlg;
    }

    public Object getQuestionAnswerIds() {
        return questionAnswerIds;
    }

    public void setQuestionAnswerIds(Object questionAnswerIds) {
        this.questionAnswerIds = questionAnswerIds;
    }

    /**
     * Returns the stored long as is, which is 0 when setErrDate was never called.
     */
    public long getErrDate() {
        return errDate;
    }

    public void setErrDate(long errDate) {
        this.errDate = errDate;
    }
}
