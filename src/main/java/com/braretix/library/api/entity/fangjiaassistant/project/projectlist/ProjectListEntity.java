/*
 * Response object extending BaseApiEntity whose payload is a ListBaseBean of ProjectListItem rows,
 * held in one mutable data field.
 */
package com.braretix.library.api.entity.fangjiaassistant.project.projectlist;

import com.braretix.library.api.entity.BaseApiEntity;
import com.braretix.library.api.entity.fangjiaassistant.ListBaseBean;

public class ProjectListEntity extends BaseApiEntity {

    public ProjectListEntity(){

    }

    /**
     * Passes the message to the base class constructor and leaves data null.
     */
    public ProjectListEntity(String errorMessage){
        super(errorMessage);
    }

    /**
     * Null until setData is called, so readers should check it before use.
     */
    private ListBaseBean<ProjectListItem> data;

    public ListBaseBean<ProjectListItem> getData() {
        return data;
    }

    public void setData(ListBaseBean<ProjectListItem> data) {
        this.data = data;
    }
}
