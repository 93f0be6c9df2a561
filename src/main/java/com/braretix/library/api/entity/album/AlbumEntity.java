/*
 * Wraps an AlbumBean payload in a BaseApiEntity response; the message constructor forwards its
 * text to the superclass.
 */
package com.braretix.library.api.entity.album;

import com.braretix.library.api.entity.BaseApiEntity;

public class AlbumEntity extends BaseApiEntity {
    private AlbumBean data;

    public AlbumEntity() {

    }

    public AlbumEntity(String errorMsg) {
        super(errorMsg);
    }

    public AlbumBean getData() {
        return data;
    }

    public void setData(AlbumBean data) {
        this.data = data;
    }
}
