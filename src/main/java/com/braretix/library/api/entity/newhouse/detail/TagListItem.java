/*
 * Wraps a single tag name string and is Serializable, so Java serialization can write it.
 */
package com.braretix.library.api.entity.newhouse.detail;

import java.io.Serializable;

public class TagListItem implements Serializable {
    private String sTagName;

    public void setsTagName(String sTagName) {
        this.sTagName = sTagName;
    }

    public String getsTagName() {
        return sTagName;
    }
}
