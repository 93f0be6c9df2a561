/*
 * Extends BaseApiEntity with a data field of type ideaHomeData, which carries the join result
 * flag.
 */
package com.braretix.library.api.entity.ideahome;

import com.braretix.library.api.entity.BaseApiEntity;

public class JoinIdeaHomeEntity extends BaseApiEntity{

	private ideaHomeData data;

	public JoinIdeaHomeEntity(){

	}

	/**
	 * Hands the string to BaseApiEntity; data stays null.
	 */
	public JoinIdeaHomeEntity(String s){
		super(s);
	}


	public ideaHomeData getData() {
		return data;
	}

	public void setData(ideaHomeData data) {
		this.data = data;
	}


}
