/*
 * Response wrapper whose data is a CollectListBean holding CollectBean items; data stays null
 * after the error-message constructor. CollectType gives each collectable kind a fixed integer
 * code from 1 to 3.
 */
package com.braretix.library.api.entity.usercenter;

import com.braretix.library.api.entity.BaseApiEntity;

public class CollectedEntity extends BaseApiEntity {

	public CollectedEntity() {
		
	}
	
	public CollectedEntity(String errorMsg) {
		super(errorMsg);
	}

	private CollectListBean data;

	public CollectListBean getData() {
		return data;
	}

	public void setData(CollectListBean data) {
		this.data = data;
	}

    /**
     * 收藏类型：枚举
     */
    public static enum CollectType{
        NEWHOUSE(1),           //新房
        SECONDHOUSE(2),        //二手房
        EVALUATE(3);           //点评

        private int value=0;

        CollectType(int value) {
            this.value = value;
        }

        /**
         * Returns the code given to the constant, for example 2 for SECONDHOUSE.
         */
        public int value() {
            return value;
        }
    }
}
