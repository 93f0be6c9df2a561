/*
 * Describes one building block with its identifiers, address, floor and room totals and X/Y
 * coordinates; it is Serializable and only stores and returns values through plain accessors.
 */
package com.braretix.housingprice.bean;

import java.io.Serializable;

/**
 * Title:BlockBean.java
 * Description:
 *      单列楼栋bean
 */
public class BlockBean implements Serializable {

	/**
	 * Serialization version stamp; changing it breaks reading instances serialized earlier.
	 */
	private static final long serialVersionUID = -6826203423146361958L;
	private String BLOCK_ID;					//列楼栋ID
	/**
	 * blockNum is a String while blockNumber is an int; the two are independent fields, so setting
	 * one never updates the other.
	 */
	private String blockNum;            		//楼栋号
	private int blockNumber;            		//栋号编号
	private String BLOCK_ADDRESS;

	/**
	 * Both totals default to 0 until set, which cannot be told apart from a real zero.
	 */
	private int floorTotal;      				//总楼层数
	private int roomTotal;        				//总房间数
	/**
	 * Coordinates default to 0.0 until set.
	 */
	private double X;
	private double Y;
	
	public double getX() {
		return X;
	}

	public void setX(double x) {
		X = x;
	}

	public double getY() {
		return Y;
	}

	public void setY(double y) {
		Y = y;
	}

	public int getBlockNumber() {
		return blockNumber;
	}

	public void setBlockNumber(int blockNumber) {
		this.blockNumber = blockNumber;
	}

	public String getBLOCK_ADDRESS() {
		return BLOCK_ADDRESS;
	}

	public void setBLOCK_ADDRESS(String bLOCK_ADDRESS) {
		BLOCK_ADDRESS = bLOCK_ADDRESS;
	}

	public String getBLOCK_ID() {
		return BLOCK_ID;
	}

	public void setBLOCK_ID(String bLOCK_ID) {
		BLOCK_ID = bLOCK_ID;
	}

	public String getBlockNum() {
		return blockNum;
	}

	public void setBlockNum(String blockNum) {
		this.blockNum = blockNum;
	}

	public int getFloorTotal() {
		return floorTotal;
	}

	public void setFloorTotal(int floorTotal) {
		this.floorTotal = floorTotal;
	}

	public int getRoomTotal() {
		return roomTotal;
	}

	public void setRoomTotal(int roomTotal) {
		this.roomTotal = roomTotal;
	}
	
}
