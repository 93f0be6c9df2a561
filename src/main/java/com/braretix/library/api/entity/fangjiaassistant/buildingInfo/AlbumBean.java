/*
 * Carries one album category: its ID and name plus the list of image strings under it.
 */
package com.braretix.library.api.entity.fangjiaassistant.buildingInfo;

import java.util.ArrayList;

public class AlbumBean
{
	private ArrayList<String>	aAlbumImgs;

	private int					iCateID;

	private String				sCateName;

	/**
	 * Returns the stored list itself, which is null when the field was never set.
	 */
	public ArrayList<String> getaAlbumImgs()
	{
		return aAlbumImgs;
	}

	public void setaAlbumImgs(ArrayList<String> aAlbumImgs)
	{
		this.aAlbumImgs = aAlbumImgs;
	}

	public int getiCateID()
	{
		return iCateID;
	}

	public void setiCateID(int iCateID)
	{
		this.iCateID = iCateID;
	}

	public String getsCateName()
	{
		return sCateName;
	}

	public void setsCateName(String sCateName)
	{
		this.sCateName = sCateName;
	}

}
