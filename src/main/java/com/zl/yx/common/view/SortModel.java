/*
 * Plain holder for one contact row: id, display name, school, avatar URL and the sort letter used
 * as its group header. It holds no logic.
 */
package com.zl.yx.common.view;

/**
 * 按拼音首字母排序的联系人条目
 */
public class SortModel {

    private String userId;
    private String name;
    private String school;
    /**
     * Text that SortAdapter shows as the group header.
     */
    private String sortLetters;
    /**
     * May be relative; SortAdapter adds the image prefix when it lacks http.
     */
    private String iconUrl;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSchool() {
        return school;
    }

    public void setSchool(String school) {
        this.school = school;
    }

    public String getSortLetters() {
        return sortLetters;
    }

    public void setSortLetters(String sortLetters) {
        this.sortLetters = sortLetters;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }
}
