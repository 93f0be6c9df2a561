package com.braretix.housingprice.utils;

import android.content.Context;

public class ListSelectUtils {

	private final static String[] bsf={"北京","上海","广州","beijing","shanghai","guangzhou"};
	
	/**
	 * Returns true only for an exact, case-sensitive match against the list; a null city returns
	 * false.
	 */
	public static boolean isBSG(String city) {
		boolean t=false;
		for(String bs:bsf){
			if(bs.equals(city)){
				t=true;
				break;
			}
		}
		return t;
	}
	public static boolean isRound(Context context){
		String locationCity = UserInfoUtil.getInstance(context).getLocationCity();
		// no located city yet means the user cannot be in the selected city
		return locationCity != null && locationCity.equals(UserInfoUtil.getInstance(context).getCity());
	}
}
