package com.braretix.library.api.entity.newhouse.detail;

/**
 * Holds a single tag name, which stays null until set.
 */
public class TagListItem {
    private String sTagName;

    public void setsTagName(String sTagName) {
        this.sTagName = sTagName;
    }

    public String getsTagName() {
        return sTagName;
    }
}
