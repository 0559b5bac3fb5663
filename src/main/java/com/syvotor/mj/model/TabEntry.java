/*
 * Plain holder for a personal-center tab: its index, title, subtitle, badge count as text and the
 * class to open.
 */
package com.syvotor.mj.model;

/**
 * 个人中心
 */
public class TabEntry {

    private int index;
    private String title;
    private String subtitle;
    private String badgeCount;
    private Class<?> targetClass;

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    /**
     * Parses badgeCount as a decimal integer, so 3 gives true and 0 or -1 give false. If
     * badgeCount is null or not numeric, Integer.valueOf throws NumberFormatException, so
     * setBadgeCount must first be given a number string.
     */
    public boolean hasBadge() {
        return Integer.valueOf(badgeCount) > 0;
    }

    public void setBadgeCount(String badgeCount) {
        this.badgeCount = badgeCount;
    }

    public String getBadgeCount() {
        return badgeCount;
    }

    public Class<?> getTargetClass() {
        return targetClass;
    }

    public void setTargetClass(Class<?> targetClass) {
        this.targetClass = targetClass;
    }
}
