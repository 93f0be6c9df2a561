/*
 * Aggregates what a new-home detail view shows for one development: text fields, lists of
 * advantages and disadvantages, tags, and nested beans for the loan, price trend, analyst, floor
 * plans, details, sales guide, evaluation, user remarks and comments. It is Parcelable so it can
 * be passed between Android components. writeToParcel and the private Parcel constructor form a
 * matched pair that write and read the same 28 fields in the same order. The lists and
 * PriceTrendBean go through Java serialization, and the other nested beans go through their own
 * Parcelable implementations.
 */
package com.braretix.library.api.entity.newhouse.detail;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class NewHouseDetailBean implements Parcelable {
	/**
	 * Leaves every field null, so the bean can be filled afterwards through the setters.
	 */
	public NewHouseDetailBean(){
		
	}
	
	/**
	 * Sets only nine display fields; the coordinates, the lists and every nested bean stay null.
	 * In the parameter list suggestPriceUnit comes before suggestPrice, so callers must pass the
	 * unit first.
	 */
	public NewHouseDetailBean(String iBuildingID, String sBuildDescribe,
			String sBuildName, String sPrice, String sPriceUnit,
			String sAddress, String sHeadImgUrl, String suggestPriceUnit,
			String suggestPrice) {
		super();
		this.iBuildingID = iBuildingID;
		this.sBuildDescribe = sBuildDescribe;
		this.sBuildName = sBuildName;
		this.sPrice = sPrice;
		this.sPriceUnit = sPriceUnit;
		this.sAddress = sAddress;
		this.sHeadImgUrl = sHeadImgUrl;
		this.suggestPrice = suggestPrice;
		this.suggestPriceUnit = suggestPriceUnit;
	}



	public String getiBuildingID() {
		return iBuildingID;
	}
	public void setiBuildingID(String iBuildingID) {
		this.iBuildingID = iBuildingID;
	}
	public String getsBuildDescribe() {
		return sBuildDescribe;
	}
	public void setsBuildDescribe(String sBuildDescribe) {
		this.sBuildDescribe = sBuildDescribe;
	}
	public String getsBuildName() {
		return sBuildName;
	}
	public void setsBuildName(String sBuildName) {
		this.sBuildName = sBuildName;
	}
	public String getsLat() {
		return sLat;
	}
	public void setsLat(String sLat) {
		this.sLat = sLat;
	}
	public String getsLon() {
		return sLon;
	}
	public void setsLon(String sLon) {
		this.sLon = sLon;
	}
	public String getsDistance() {
		return sDistance;
	}
	public void setsDistance(String sDistance) {
		this.sDistance = sDistance;
	}
	public String getsPrice() {
		return sPrice;
	}
	public void setsPrice(String sPrice) {
		this.sPrice = sPrice;
	}
	/**
	 * Returns the stored list itself rather than a copy, so edits made by the caller change this
	 * bean.
	 */
	public ArrayList<String> getAdvantages() {
		return advantages;
	}
	public void setAdvantages(ArrayList<String> advantages) {
		this.advantages = advantages;
	}
	public CommentBean getComment() {
		return comment;
	}
	public void setComment(CommentBean comment) {
		this.comment = comment;
	}
	
	
	public String getsHouseRemark() {
		return sHouseRemark;
	}



	public void setsHouseRemark(String sHouseRemark) {
		this.sHouseRemark = sHouseRemark;
	}



	public String getsCircleLocation() {
		return sCircleLocation;
	}



	public void setsCircleLocation(String sCircleLocation) {
		this.sCircleLocation = sCircleLocation;
	}



	public String getSuggestPriceUnit() {
		return suggestPriceUnit;
	}



	public void setSuggestPriceUnit(String suggestPriceUnit) {
		this.suggestPriceUnit = suggestPriceUnit;
	}



	public String getSuggestPrice() {
		return suggestPrice;
	}



	public void setSuggestPrice(String suggestPrice) {
		this.suggestPrice = suggestPrice;
	}



	public String getsImgNum() {
		return sImgNum;
	}



	public void setsImgNum(String sImgNum) {
		this.sImgNum = sImgNum;
	}



	public ArrayList<String> getDisAdvantages() {
		return disAdvantages;
	}



	public void setDisAdvantages(ArrayList<String> disAdvantages) {
		this.disAdvantages = disAdvantages;
	}



	public String getsAddress() {
		return sAddress;
	}



	public void setsAddress(String sAddress) {
		this.sAddress = sAddress;
	}



	public String getsHeadImgUrl() {
		return sHeadImgUrl;
	}



	public void setsHeadImgUrl(String sHeadImgUrl) {
		this.sHeadImgUrl = sHeadImgUrl;
	}



	public String getsPriceUnit() {
		return sPriceUnit;
	}



	public void setsPriceUnit(String sPriceUnit) {
		this.sPriceUnit = sPriceUnit;
	}



	public ArrayList<TagListItem> getTagList() {
		return tagList;
	}



	public void setTagList(ArrayList<TagListItem> tagList) {
		this.tagList = tagList;
	}



	public String getsAvatarHeadUrl() {
		return sAvatarHeadUrl;
	}



	public void setsAvatarHeadUrl(String sAvatarHeadUrl) {
		this.sAvatarHeadUrl = sAvatarHeadUrl;
	}

	public LoanInfoBean getLoanInfo() {
		return loanInfo;
	}

	public void setLoanInfo(LoanInfoBean loanInfo) {
		this.loanInfo = loanInfo;
	}

	public PriceTrendBean getPriceTrend() {
		return priceTrend;
	}

	public void setPriceTrend(PriceTrendBean priceTrend) {
		this.priceTrend = priceTrend;
	}

	public AnalystBean getAnalyst() {
		return analyst;
	}

	public void setAnalyst(AnalystBean analyst) {
		this.analyst = analyst;
	}

	public HouseTypeBean getHouseType() {
		return houseType;
	}

	public void setHouseType(HouseTypeBean houseType) {
		this.houseType = houseType;
	}

	public DetailInfoBean getDetailInfo() {
		return detailInfo;
	}

	public void setDetailInfo(DetailInfoBean detailInfo) {
		this.detailInfo = detailInfo;
	}

	public ShoppingGuideBean getShoppingGuide() {
		return shoppingGuide;
	}

	public void setShoppingGuide(ShoppingGuideBean shoppingGuide) {
		this.shoppingGuide = shoppingGuide;
	}

	public EvaluationInfoBean getEvaluationInfo() {
		return evaluationInfo;
	}

	public void setEvaluationInfo(EvaluationInfoBean evaluationInfo) {
		this.evaluationInfo = evaluationInfo;
	}
	
	public UserRemarkBean getUserRemark() {
		return userRemark;
	}

	public void setUserRemark(UserRemarkBean userRemark) {
		this.userRemark = userRemark;
	}

	/**
	 * iBuildingID is kept as a String and is parcelled with writeString like the other text
	 * fields.
	 */
	private String iBuildingID;						// 楼盘id
	private String sBuildDescribe;					// 本期推广一句话介绍
	private String sBuildName;						// 楼盘名称
	private String sLat;							// 楼盘纬度
	private String sLon;							// 楼盘经度
	private String sDistance;						// 据我距离(单位km)
	private String sPrice;							// 均价
	private ArrayList<String> advantages;			// 优势描述
	private String sHouseRemark;					// 别墅均价 2600元/月 起
	private String sCircleLocation;					// 商圈/位置
	private String suggestPrice;					// 建议售价
	private String suggestPriceUnit;				// 建议售价单位
	private String sImgNum;							// 图片个数 10张
	private ArrayList<String> disAdvantages;		// 劣势描述
	private String sAddress;						// 楼盘地址
	private String sHeadImgUrl;						// 图片地址
	private String sPriceUnit;						// 单位
	private ArrayList<TagListItem> tagList;			// 标签列表
	private String sAvatarHeadUrl;					// 图片地址
	private LoanInfoBean loanInfo;					//公积金贷款
	private PriceTrendBean priceTrend;				//单价走势
	private AnalystBean analyst;					//分析师建议
	private HouseTypeBean houseType;				//室型数据
	private DetailInfoBean detailInfo;				//详细信息
	private ShoppingGuideBean shoppingGuide;		//导购员
	private EvaluationInfoBean evaluationInfo;		//评测
	private UserRemarkBean userRemark;				//购房点评
	private CommentBean comment;//评论
	
	
	@Override
	public int describeContents() {
		// Returns 0 because no field is a file descriptor.
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// The order here is the Parcel layout and must match the constructor read for read.
		// suggestPriceUnit, sImgNum and suggestPrice are written in that order, which differs from
		// the order of the field declarations, and the reader follows the same order. Reordering
		// only one side shifts every later String into the wrong field.
		dest.writeString(this.iBuildingID);
		dest.writeString(this.sBuildDescribe);
		dest.writeString(this.sBuildName);
		dest.writeString(this.sLat);
		dest.writeString(this.sLon);
		dest.writeString(this.sDistance);
		dest.writeString(this.sPrice);
		// ArrayList is Serializable, so the list goes through Java serialization, and a null list
		// is written and read back as null.
		dest.writeSerializable(this.advantages);
		dest.writeString(this.sHouseRemark);
		dest.writeString(this.sCircleLocation);
		dest.writeString(this.suggestPriceUnit);
		dest.writeString(this.sImgNum);
		dest.writeString(this.suggestPrice);
		dest.writeSerializable(this.disAdvantages);
		dest.writeString(this.sAddress);
		dest.writeString(this.sHeadImgUrl);
		dest.writeString(this.sPriceUnit);
		dest.writeSerializable(this.tagList);
		dest.writeString(this.sAvatarHeadUrl);
		// writeParcelable records the class name so that readParcelable can find the CREATOR
		// through the class loader passed to it. A null bean is written as a null marker.
		dest.writeParcelable(this.comment, flags);
		// loanInfo is written with flags 0 instead of the incoming flags.
		// LoanInfoBean.writeToParcel never reads its flags argument, so the bytes written are the
		// same.
		dest.writeParcelable(this.loanInfo, 0);
		// PriceTrendBean is Serializable rather than Parcelable, so it is written with
		// writeSerializable and cast back on read.
		dest.writeSerializable(this.priceTrend);
		dest.writeParcelable(this.analyst, flags);
		dest.writeParcelable(this.houseType, flags);
		dest.writeParcelable(this.detailInfo, flags);
		dest.writeParcelable(this.shoppingGuide, flags);
		dest.writeParcelable(this.evaluationInfo, flags);
		dest.writeParcelable(this.userRemark, flags);
	}

	/**
	 * The platform uses this to rebuild the bean, and it delegates to the private Parcel
	 * constructor.
	 */
	public static final Creator<NewHouseDetailBean> CREATOR = new Creator<NewHouseDetailBean>() {
		@Override
		public NewHouseDetailBean createFromParcel(Parcel source) {
			return new NewHouseDetailBean(source);
		}

		@Override
		public NewHouseDetailBean[] newArray(int size) {
			return new NewHouseDetailBean[size];
		}
	};

	/**
	 * Reads in the same order writeToParcel wrote. The unchecked casts expect the serialized
	 * objects to be the list and PriceTrendBean types written at those positions.
	 */
	private NewHouseDetailBean(Parcel in) {
		this.iBuildingID = in.readString();
		this.sBuildDescribe = in.readString();
		this.sBuildName = in.readString();
		this.sLat = in.readString();
		this.sLon = in.readString();
		this.sDistance = in.readString();
		this.sPrice = in.readString();
		this.advantages = (ArrayList<String>) in.readSerializable();
		this.sHouseRemark = in.readString();
		this.sCircleLocation = in.readString();
		this.suggestPriceUnit = in.readString();
		this.sImgNum = in.readString();
		this.suggestPrice = in.readString();
		this.disAdvantages = (ArrayList<String>) in.readSerializable();
		this.sAddress = in.readString();
		this.sHeadImgUrl = in.readString();
		this.sPriceUnit = in.readString();
		this.tagList = (ArrayList<TagListItem>) in.readSerializable();
		this.sAvatarHeadUrl = in.readString();
		// Each nested read passes that type's own class loader, so its CREATOR can be resolved
		// when the Parcel is unmarshalled.
		this.comment = in.readParcelable(CommentBean.class.getClassLoader());
		this.loanInfo = in.readParcelable(LoanInfoBean.class.getClassLoader());
		this.priceTrend = (PriceTrendBean) in.readSerializable();
		this.analyst = in.readParcelable(AnalystBean.class.getClassLoader());
		this.houseType = in.readParcelable(HouseTypeBean.class.getClassLoader());
		this.detailInfo = in.readParcelable(DetailInfoBean.class.getClassLoader());
		this.shoppingGuide = in.readParcelable(ShoppingGuideBean.class.getClassLoader());
		this.evaluationInfo = in.readParcelable(EvaluationInfoBean.class.getClassLoader());
		this.userRemark = in.readParcelable(UserRemarkBean.class.getClassLoader());
	}
}
