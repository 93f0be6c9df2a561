/*
 * API response entity whose data is a ListBaseBean of MsgNotificationItem records, built on
 * BaseApiEntity.
 */
package com.braretix.library.api.entity.fangjiaassistant.msgnotification;

import com.braretix.library.api.entity.BaseApiEntity;
import com.braretix.library.api.entity.fangjiaassistant.ListBaseBean;

public class MsgNotificationListEntity  extends BaseApiEntity  {
    private ListBaseBean<MsgNotificationItem> data;
    public MsgNotificationListEntity() {
    }

    /**
     * Forwards the message to BaseApiEntity and leaves data null, so getData returns null for this
     * object.
     */
    public MsgNotificationListEntity(String errorMessage) {
        super(errorMessage);
    }

    public ListBaseBean<MsgNotificationItem> getData() {
        return data;
    }

    public void setData(ListBaseBean<MsgNotificationItem> data) {
        this.data = data;
    }
}
