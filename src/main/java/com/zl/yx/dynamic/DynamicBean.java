/*
 * Data holder for one post as returned by the server: string fields named after the JSON keys,
 * plus two list-side fields, a display type and the original post when this one is a forward.
 * fastjson derives property names from the getter and setter names, so getUser_say_id maps to
 * user_say_id. Renaming a field's accessors therefore changes its JSON key.
 */
package com.zl.yx.dynamic;

/**
 * 说说（动态）实体，字段名与接口返回的 JSON 一致，用 fastjson 转换
 */
public class DynamicBean {
    /**
     * Every value, ids, counts and time included, is kept as the String received, so callers parse
     * numbers and dates themselves.
     */
    private String user_say_id;
    private String user_id;
    private String user_name;
    private String head_img_url;
    private String school_name;
    /**
     * The raw server string; no formatting happens here.
     */
    private String create_time;
    private String content;
    private String content_file;
    private String create_type;
    private String object_id;
    private String object_type;
    private String s_object_id;
    private String train_discuss_id;
    private String say_reply_id;
    /**
     * Counts arrive as strings such as "12"; a missing key leaves null rather than 0.
     */
    private String up_count;
    private String comment_count;
    private String forward_count;
    private String upvote_id;
    /**
     * 列表显示类型：1 原创，2 转发，3 原帖已删除；-1 未设置
     */
    private int dynamicType = -1;
    /**
     * 转发时的原帖
     */
    private DynamicBean otherDynamicBean;

    public String getUser_say_id() {
        return user_say_id;
    }

    public void setUser_say_id(String user_say_id) {
        this.user_say_id = user_say_id;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getUser_name() {
        return user_name;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }

    public String getHead_img_url() {
        return head_img_url;
    }

    public void setHead_img_url(String head_img_url) {
        this.head_img_url = head_img_url;
    }

    public String getSchool_name() {
        return school_name;
    }

    public void setSchool_name(String school_name) {
        this.school_name = school_name;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getContent_file() {
        return content_file;
    }

    public void setContent_file(String content_file) {
        this.content_file = content_file;
    }

    public String getCreate_type() {
        return create_type;
    }

    public void setCreate_type(String create_type) {
        this.create_type = create_type;
    }

    public String getObject_id() {
        return object_id;
    }

    public void setObject_id(String object_id) {
        this.object_id = object_id;
    }

    public String getObject_type() {
        return object_type;
    }

    public void setObject_type(String object_type) {
        this.object_type = object_type;
    }

    public String getS_object_id() {
        return s_object_id;
    }

    public void setS_object_id(String s_object_id) {
        this.s_object_id = s_object_id;
    }

    public String getTrain_discuss_id() {
        return train_discuss_id;
    }

    public void setTrain_discuss_id(String train_discuss_id) {
        this.train_discuss_id = train_discuss_id;
    }

    public String getSay_reply_id() {
        return say_reply_id;
    }

    public void setSay_reply_id(String say_reply_id) {
        this.say_reply_id = say_reply_id;
    }

    public String getUp_count() {
        return up_count;
    }

    public void setUp_count(String up_count) {
        this.up_count = up_count;
    }

    public String getComment_count() {
        return comment_count;
    }

    public void setComment_count(String comment_count) {
        this.comment_count = comment_count;
    }

    public String getForward_count() {
        return forward_count;
    }

    public void setForward_count(String forward_count) {
        this.forward_count = forward_count;
    }

    public String getUpvote_id() {
        return upvote_id;
    }

    public void setUpvote_id(String upvote_id) {
        this.upvote_id = upvote_id;
    }

    /**
     * Has accessors like the JSON fields, so fastjson also treats it as a property when reading or
     * writing the bean.
     */
    public int getDynamicType() {
        return dynamicType;
    }

    public void setDynamicType(int dynamicType) {
        this.dynamicType = dynamicType;
    }

    /**
     * fastjson converts the nested bean recursively, just like the outer one.
     */
    public DynamicBean getOtherDynamicBean() {
        return otherDynamicBean;
    }

    public void setOtherDynamicBean(DynamicBean otherDynamicBean) {
        this.otherDynamicBean = otherDynamicBean;
    }
}
