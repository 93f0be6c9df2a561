/*
 * Groups the nearby places for one development into five category lists of NearByMapItem, plus the
 * development's name. Each getter returns the stored list itself, so any change a caller makes to
 * it is seen by every other holder of this bean.
 */
package com.braretix.library.api.entity.newhouse.detail;

import java.util.ArrayList;

public class NearbyBean {
	public String getsBuildName() {
		return sBuildName;
	}

	public void setsBuildName(String sBuildName) {
		this.sBuildName = sBuildName;
	}

	public ArrayList<NearByMapItem> getTraffic() {
		return traffic;
	}

	public void setTraffic(ArrayList<NearByMapItem> traffic) {
		this.traffic = traffic;
	}

	public ArrayList<NearByMapItem> getEducation() {
		return education;
	}

	public void setEducation(ArrayList<NearByMapItem> education) {
		this.education = education;
	}

	public ArrayList<NearByMapItem> getLife() {
		return life;
	}

	public void setLife(ArrayList<NearByMapItem> life) {
		this.life = life;
	}

	public ArrayList<NearByMapItem> getHealth() {
		return health;
	}

	public void setHealth(ArrayList<NearByMapItem> health) {
		this.health = health;
	}

	public ArrayList<NearByMapItem> getFood() {
		return food;
	}

	public void setFood(ArrayList<NearByMapItem> food) {
		this.food = food;
	}

	/**
	 * Each list stays null until its setter is called, so callers must check for null before
	 * iterating.
	 */
	private ArrayList<NearByMapItem> traffic;		// 交通
	private ArrayList<NearByMapItem> education;		// 教育
	private ArrayList<NearByMapItem> life;			// 旅游
	private ArrayList<NearByMapItem> health;		// 医院
	private ArrayList<NearByMapItem> food;			// 餐饮
	private String sBuildName;						// 楼盘名称
}
