/*
 * Copies the fields of a new-home or a second-hand listing bean into a common ShowBean, so both
 * kinds can be shown the same way. Each method fills only the fields its source bean provides.
 */
package com.braretix.housingprice.utils;

import com.braretix.housingprice.bean.NewLongBean;
import com.braretix.housingprice.bean.SecondDetailBean;
import com.braretix.housingprice.bean.ShowBean;

public class SaveBeanUtils {
	public static ShowBean saveNew(NewLongBean bean){
		ShowBean showbean=new ShowBean();
		showbean.setAddress(bean.getAddress());
		showbean.setCategory(bean.getCategory());
		// Only this path sets the level and the evaluation flag, taken from the manual level code
		// and the evaluation flag.
		showbean.setLevel(bean.getManualLevelCode());
		showbean.setPrice(bean.getSalePrice());
		showbean.setUnitId(bean.getUnitId());
		showbean.setUnitName(bean.getUnitName());
		showbean.setUnitPic(bean.getPicUrl());
		showbean.setEnvaluation(bean.getEvaluationFlag());
		showbean.setCityName(bean.getCityName());
		return showbean;
	}

	public static ShowBean saveSecond(SecondDetailBean bean){
		ShowBean showbean=new ShowBean();
		showbean.setAddress(bean.getAddress());
		showbean.setCategory(bean.getCategory());
		// This path adds the min and max price and the block total; it does not set level or
		// evaluation.
		showbean.setPrice(bean.getPRICE());
		showbean.setMaxPrice(bean.getMaxPrice());
		showbean.setMinPrice(bean.getMinPrice());
		showbean.setUnitId(bean.getUNIT_ID());
		showbean.setUnitName(bean.getUnitName());
		showbean.setUnitPic(bean.getPicUrl());
		showbean.setCityName(bean.getCITY_NAME());
		showbean.setBlockTotal(bean.getBLOCK_TOTAL());
		return showbean;
	}
}
