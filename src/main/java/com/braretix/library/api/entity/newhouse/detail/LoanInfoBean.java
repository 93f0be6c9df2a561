/*
 * Holds the loan figures for one new-home listing as a bean that is filled through setters and
 * passed between Android components as a Parcelable. writeToParcel writes all fifteen fields in a
 * fixed sequence, and the private Parcel constructor reads them back in that same sequence, so the
 * two must always change together. CREATOR is the entry the platform uses to rebuild an instance
 * from a Parcel. NewHouseDetailBean carries one of these as a nested Parcelable.
 */
package com.braretix.library.api.entity.newhouse.detail;

import android.os.Parcel;
import android.os.Parcelable;

public class LoanInfoBean implements Parcelable {
	public String getsTotalPrice() {
		return sTotalPrice;
	}

	public void setsTotalPrice(String sTotalPrice) {
		this.sTotalPrice = sTotalPrice;
	}

	public int getiInterest() {
		return iInterest;
	}

	public void setiInterest(int iInterest) {
		this.iInterest = iInterest;
	}

	public String getTypeCode() {
		return typeCode;
	}

	public void setTypeCode(String typeCode) {
		this.typeCode = typeCode;
	}

	public int getiTotalLoan() {
		return iTotalLoan;
	}

	public void setiTotalLoan(int iTotalLoan) {
		this.iTotalLoan = iTotalLoan;
	}

	public String getsMonthPay() {
		return sMonthPay;
	}

	public void setsMonthPay(String sMonthPay) {
		this.sMonthPay = sMonthPay;
	}

	public String getsInterest() {
		return sInterest;
	}

	public void setsInterest(String sInterest) {
		this.sInterest = sInterest;
	}

	public String getsLoanInfo() {
		return sLoanInfo;
	}

	public void setsLoanInfo(String sLoanInfo) {
		this.sLoanInfo = sLoanInfo;
	}

	public String getTypeName() {
		return typeName;
	}

	public void setTypeName(String typeName) {
		this.typeName = typeName;
	}

	public String getRoomNumber() {
		return roomNumber;
	}

	public void setRoomNumber(String roomNumber) {
		this.roomNumber = roomNumber;
	}

	public String getArea() {
		return area;
	}

	public void setArea(String area) {
		this.area = area;
	}

	public int getiFirstPay() {
		return iFirstPay;
	}

	public void setiFirstPay(int iFirstPay) {
		this.iFirstPay = iFirstPay;
	}

	public String getsTotalLoan() {
		return sTotalLoan;
	}

	public void setsTotalLoan(String sTotalLoan) {
		this.sTotalLoan = sTotalLoan;
	}

	public String getsTotalPriceUnit() {
		return sTotalPriceUnit;
	}

	public void setsTotalPriceUnit(String sTotalPriceUnit) {
		this.sTotalPriceUnit = sTotalPriceUnit;
	}

	public String getsFirstPay() {
		return sFirstPay;
	}

	public void setsFirstPay(String sFirstPay) {
		this.sFirstPay = sFirstPay;
	}

	public String getBlockNumber() {
		return blockNumber;
	}

	public void setBlockNumber(String blockNumber) {
		this.blockNumber = blockNumber;
	}
	
	/**
	 * The fields come in int and String forms. The int ones (iInterest, iTotalLoan, iFirstPay)
	 * read as 0 until they are set, and every String field reads as null until set.
	 */
	private String sTotalPrice;//总价
	private int iInterest;//利息
	private String typeCode;//代码
	private int iTotalLoan;//贷款额
	private String sMonthPay;//月供
	private String sInterest;//利率
	private String sLoanInfo;//贷款方案
	
	private String typeName;//房型名称
	private String roomNumber;//房间号码
	private String area;//建筑面积
	private int iFirstPay;//首付百分比
	private String sTotalLoan;//贷款总额
	private String sTotalPriceUnit;//总价
	private String sFirstPay;//首付
	
	private String blockNumber;//楼栋号
	
	/**
	 * Leaves every field at its Java default of null or 0, so the bean can be filled afterwards
	 * through the setters.
	 */
	public LoanInfoBean(){
		
	}

	@Override
	public int describeContents() {
		// Returns 0 because no field holds a file descriptor.
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// The write order is the Parcel layout. Each write here must match the read at the same
		// position in the Parcel constructor, or values land in the wrong fields and the int and
		// String reads fall out of step. A null String is written as a null marker and comes back
		// as null.
		dest.writeString(this.sTotalPrice);
		dest.writeInt(this.iInterest);
		dest.writeString(this.typeCode);
		dest.writeInt(this.iTotalLoan);
		dest.writeString(this.sMonthPay);
		dest.writeString(this.sInterest);
		dest.writeString(this.sLoanInfo);
		dest.writeString(this.typeName);
		dest.writeString(this.roomNumber);
		dest.writeString(this.area);
		dest.writeInt(this.iFirstPay);
		dest.writeString(this.sTotalLoan);
		dest.writeString(this.sTotalPriceUnit);
		dest.writeString(this.sFirstPay);
		dest.writeString(this.blockNumber);
	}

	/**
	 * The platform calls this to recreate the bean from a Parcel, and createFromParcel delegates
	 * to the private constructor.
	 */
	public static final Parcelable.Creator<LoanInfoBean> CREATOR = new Parcelable.Creator<LoanInfoBean>() {
		@Override
		public LoanInfoBean createFromParcel(Parcel source) {
			return new LoanInfoBean(source);
		}

		@Override
		public LoanInfoBean[] newArray(int size) {
			return new LoanInfoBean[size];
		}
	};

	/**
	 * Reads the fields in exactly the order writeToParcel wrote them, so a new field must be added
	 * at the same position in both methods.
	 */
	private LoanInfoBean(Parcel in) {
		this.sTotalPrice = in.readString();
		this.iInterest = in.readInt();
		this.typeCode = in.readString();
		this.iTotalLoan = in.readInt();
		this.sMonthPay = in.readString();
		this.sInterest = in.readString();
		this.sLoanInfo = in.readString();
		this.typeName = in.readString();
		this.roomNumber = in.readString();
		this.area = in.readString();
		this.iFirstPay = in.readInt();
		this.sTotalLoan = in.readString();
		this.sTotalPriceUnit = in.readString();
		this.sFirstPay = in.readString();
		this.blockNumber = in.readString();
	}
}
