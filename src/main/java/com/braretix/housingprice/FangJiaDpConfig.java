/*
 * Holds app-wide state in one lazily created instance: the chosen city and last location (cached
 * in memory and saved as JSON in shared preferences under fixed keys), an analyst id, a follow
 * flag, the city list, and an ordered list of property ids picked for comparison. It also builds
 * embedded web page URLs by adding app flags and the window size, and picks pixel sizes for
 * several image kinds from that size. Window width and height are read once through initscreen and
 * then reused by both the URL builders and judgeRes.
 */
package com.braretix.housingprice;

import android.content.Context;

import com.braretix.library.api.entity.CityListApiEntity;
import com.braretix.library.api.entity.CityListApiEntity.CityBean;
import com.braretix.library.api.entity.CityListApiEntity.CityListBean;
import com.braretix.library.api.entity.map.CustomLatLng;
import com.melbetor.library.helper.SharedPreferencesHelper;
import com.melbetor.library.util.DevUtil;
import com.melbetor.library.util.JsonUtil;
import com.melbetor.library.util.UIUtil;

import java.util.ArrayList;

public class FangJiaDpConfig {

	private CityBean mCurrentCityBean;
	private CustomLatLng mLatLng;
	private boolean isFollowed;
	/**
	 * Window size in pixels, zero until initscreen fills it; once non-zero it is never read again,
	 * so later size changes are not picked up.
	 */
	private int width;
	private int height;
	/**
	 * Zero means not loaded yet, so a stored id of zero is read from preferences again on every
	 * getAnalystID call.
	 */
	private int analystID;

	/**
	 * Comparison ids, newest first; null until the first addCmpLp, and getCmpList can return that
	 * null.
	 */
	private ArrayList<String> cmpListData;

	private CityListApiEntity.CityListBean cityListBean;

	/**
	 * Created on the first getInstance call under a class lock; the outer null check skips the
	 * lock once the instance exists.
	 */
	private static FangJiaDpConfig sInstance = null;

	private int evaluateLpCoverHeight = 0; // 评估楼盘封面高
	private int evaluateLpCoverWidth = 0; // 评估楼盘封面宽

	private int avatarHeight = 0; // 头像
	private int avatarWidth = 0;

	private int analystCommentImgHeight = 0; // 分析师点评图片
	private int analystCommentImgWidth = 0;

	private int lpCoverWidth = 0; // 楼盘封面
	private int lpCoverHeight = 0; // 楼盘封面

	private int houseTypeWidth = 0; // 房型图
	private int houseTypeHeight = 0; // 房型图

	private int alumbWidth = 0; // 图集封面
	private int alumHeight = 0; // 图集封面

	public static FangJiaDpConfig getInstance(){
		if (sInstance == null) {
			synchronized(FangJiaDpConfig.class) {
				if (sInstance == null) {
					sInstance = new FangJiaDpConfig();
				}
			}
		}
		return sInstance;
	}

	public CityListBean getCityListBean() {
		return cityListBean;
	}

	public void setCityListBean(CityListBean cityListBean) {
		this.cityListBean = cityListBean;
	}

	/**
	 * On a cache miss reads the saved city JSON; with nothing saved it falls back to the built-in
	 * default, whose code ID 12 matches the fallback in getCurrentCityCode.
	 */
	public CityBean getmCurrentCityBean(Context context){
		if(mCurrentCityBean==null){
			SharedPreferencesHelper mSharedPreferencesHelper = SharedPreferencesHelper.getInstance(context);
			String cityJson  = mSharedPreferencesHelper.getString("city_data_key", "{\"sName\": \"上海\",\"sPinyin\": \"shanghai\",\"sPinyinShort\": \"sh\",\"sLat\": \"31.2382\",\"sLon\": \"121.469\",\"iCodeID\": \"12\"}");//默认为上海
			mCurrentCityBean = JsonUtil.parseObject(cityJson, CityBean.class);
		}
		return mCurrentCityBean;
	}

	/**
	 * Same lazy load as the city, but the stored default is an empty string, so there is no
	 * built-in default location.
	 */
	public CustomLatLng getLatLng(Context context){
		CustomLatLng latLng = null;
		if(mLatLng==null){
			SharedPreferencesHelper 	mSharedPreferencesHelper = SharedPreferencesHelper.getInstance(context);
			String latlngStr  = mSharedPreferencesHelper.getString("latlng_data_key", "");
			latLng = JsonUtil.parseObject(latlngStr, CustomLatLng.class);
			mLatLng = latLng;
		}else{
			latLng = mLatLng;
		}
		return latLng;
	}

	/**
	 * Joins ids with commas in list order, e.g. ["7","3"] gives "7,3" and a single id gives no
	 * comma; a null list gives an empty string.
	 */
	public String getCmpListData(){
		String cmpStr = "";
		if (cmpListData!=null) {
			StringBuilder sb = new StringBuilder();
			int len = cmpListData.size();
			for (int i=0;i<cmpListData.size();i++){
				sb.append(cmpListData.get(i));
				if(len==1||i==len-1)
					continue;
				sb.append(",");
			}
			cmpStr = sb.toString();
		}
		return cmpStr;

	}

	public void clearCmpListData() {
		if(cmpListData!=null)
		cmpListData.clear();
	}

	public void removeLpID (String lpId) {
		if (cmpListData!=null) {
			cmpListData.remove(lpId);
		}
	}

	/**
	 * Creates the list on first use and puts a new id at the front so the newest pick comes first;
	 * returns false and leaves the order unchanged if the id is already present.
	 */
	public boolean addCmpLp(String id){
		boolean isAdded = false;
		if (cmpListData==null) {
			cmpListData = new ArrayList<String>();
		}
		if(!cmpListData.contains(id)){
			cmpListData.remove(id);
			cmpListData.add(0,id);// 添加到首位
			isAdded =  true;
		}
		return isAdded;
	}

	public ArrayList<String> getCmpList(){
		return cmpListData;
	}

	/**
	 * Saves to preferences and updates the cache so later reads skip the preferences;
	 * setmCurrentCityBean follows the same pattern for the city.
	 */
	public void setLatLng(CustomLatLng mLatLng,Context context){
		SharedPreferencesHelper 	mSharedPreferencesHelper = SharedPreferencesHelper.getInstance(context);
		mSharedPreferencesHelper.putString("latlng_data_key",JsonUtil.toJSONString(mLatLng));
		this.mLatLng = mLatLng;
	}

	/**
	 * Returns "12" only when no city bean can be obtained; a bean whose code ID is null gives
	 * null.
	 */
	public String getCurrentCityCode(Context context){
		CityBean cityBean = FangJiaDpConfig.getInstance().getmCurrentCityBean(context);
		String code = "12";
		if (cityBean != null) {
			code = cityBean.getiCodeID();
		}
		return code;
	}

	public void setmCurrentCityBean(CityBean mCurrentCityBean,Context context) {
		SharedPreferencesHelper mSharedPreferencesHelper = SharedPreferencesHelper.getInstance(context);
		mSharedPreferencesHelper.putString("city_data_key",JsonUtil.toJSONString(mCurrentCityBean));
		this.mCurrentCityBean = mCurrentCityBean;
	}


	public int getAnalystID(Context context) {
		if (analystID==0) {
			analystID = SharedPreferencesHelper.getInstance(context).getInteger("analyst_id_key", 0);
		}
		return analystID;
	}

	public void setAnalystID(int analystID,Context context) {
		this.analystID = analystID;
		SharedPreferencesHelper.getInstance(context).putInteger("analyst_id_key", analystID);
	}

	public boolean isFollowed() {
		return isFollowed;
	}

	public void setIsFollowed(boolean isFollowed) {
		this.isFollowed = isFollowed;
	}


	/**
	 * Resets in-memory state only; location, window size and image sizes stay, and because
	 * preferences are untouched, the city and analyst id getters reload their saved values on the
	 * next call.
	 */
	public void clearAll(){
		isFollowed = false;
		cityListBean = null;
		analystID = 0;
		mCurrentCityBean = null;
		cmpListData = null;
	}

	/**
	 * 内嵌网页拼接公共参数city id
	 */
	public String getTouchWebUrlWithCityId(String url,Context context){
		// Appends with & because the base URL already carries a query; e.g. city code 12 adds
		// &cityID=12 after the height parameter, and nothing is added when the city or its code is
		// null.
		String newUrl = getTouchWebUrl(url,context);
		CityBean info = getmCurrentCityBean(context);
		if(info!=null && info.getiCodeID()!=null){
			newUrl = String.format("%s&cityID=%s", newUrl,info.getiCodeID());
		}
		return newUrl;
	}
	/**
	 * 内嵌网页拼接公共参数city id
	 */
	public String getTouchWebUrlWithCityIdWithNoHeader(String url,Context context){
		// Same as above but starts from the URL without the top navigation bar.
		String newUrl = getTouchWebUrlNoHeader(url,context);
		CityBean info = getmCurrentCityBean(context);
		if(info!=null && info.getiCodeID()!=null){
			newUrl = String.format("%s&cityID=%s", newUrl,info.getiCodeID());
		}
		return newUrl;
	}

	/**
	 * 内嵌网页拼接公共参数,顶部导航栏
	 * topNaviBar
	 * @return String
	 */
	public String getTouchWebUrl(String url,Context context){
		// Both branches use the same host, so debug and release builds load the same site.
		String baseUrl = "";
		if(DevUtil.isDebug())
			baseUrl = "http://m.touchweb.example";
		else baseUrl = "http://m.touchweb.example";
		initscreen(context);
		// Example: url "/a" on a 720x1280 window gives the host +
		// "/a?isApp=1&noFooter=1&noHeader=0&width=720&height=1280"; initscreen must run first or
		// width and height would be 0.
		return baseUrl+url+"?isApp=1&noFooter=1&noHeader=0&width="+width+"&height="+height;
	}
	/**
	 * 内嵌网页域名
	 * @return String
	 */
	public String getTouchWebHost(){
		String baseUrl = "";
		if(DevUtil.isDebug())
			baseUrl = "http://m.touchweb.example";
		else baseUrl = "http://m.touchweb.example";
		return baseUrl;
	}
	/**
	 * 内嵌网页拼接公共参数,没有顶部导航栏
	 * topNaviBar
	 * @return String
	 */
	public String getTouchWebUrlNoHeader(String url,Context context){
		String baseUrl = "";
		if(DevUtil.isDebug())
			baseUrl = "http://m.touchweb.example";
		else baseUrl = "http://m.touchweb.example";
		initscreen(context);
		// Differs from getTouchWebUrl only in noHeader=1.
		return baseUrl+url+"?isApp=1&noFooter=1&noHeader=1&width="+width+"&height="+height;
	}

	/**
	 * 评估网页拼接屏幕宽高
	 * @return String
	 */
	public String getTouchWebUrlForEvaluate(String url,Context context){
		initscreen(context);
		// Uses & with no ?, so the given url must already contain a query string.
		url += "&width="+width+"&height="+height;
		return url;
	}

	/**
	 * 获取房屋对比页面
	 * @return String
	 */
	public String getTouchWebUrlForHouseCompare(String url,int LpID,int floorLpID,int houseID){

		String baseUrl = "";
		if(DevUtil.isDebug())
			baseUrl = "http://m.touchweb.example";
		else baseUrl = "http://m.touchweb.example";
		// Unlike the other builders it adds no window size and does not call initscreen.
		return baseUrl+url+"?isApp=1&buildingID1="+LpID+"&buildingID2="+floorLpID+"&contentID="+houseID;
	}




	/**
	 * Fills each dimension only while it is zero, so the first call fixes the size for the life of
	 * the instance.
	 */
	private void initscreen(Context context){
		if(width==0)
			width = UIUtil.getWindowWidth(context);
		if(height==0)
			height = UIUtil.getWindowHeight(context);
	}

	/**
	 * Each image-size getter calls judgeRes only while its own field is zero; judgeRes sets all
	 * twelve sizes together, so one call serves every getter, and a null context leaves them at
	 * zero so the next call retries.
	 */
	public int getAlumHeight(Context context) {
		if (alumHeight==0) {
			judgeRes(context);
		}
		return alumHeight;
	}
	public int getAlumbWidth(Context context) {
		if (alumbWidth==0) {
			judgeRes(context);
		}
		return alumbWidth;
	}
	public int getLpCoverWidth(Context context) {
		if (lpCoverWidth==0) {
			judgeRes(context);
		}
		return lpCoverWidth;
	}
	public int getLpCoverHeight(Context context) {
		if (lpCoverHeight==0) {
			judgeRes(context);
		}
		return lpCoverHeight;
	}

	public int getHouseTypeWidth(Context context) {
		if (houseTypeWidth==0) {
			judgeRes(context);
		}
		return houseTypeWidth;
	}
	public int getHouseTypeHeight(Context context) {
		if (houseTypeHeight==0) {
			judgeRes(context);
		}
		return houseTypeHeight;
	}
	public int getAnalystCommentImgWidth(Context context) {
		if (analystCommentImgWidth==0) {
			judgeRes(context);
		}
		return analystCommentImgWidth;
	}
	public int getAnalystCommentImgHeight(Context context) {
		if (analystCommentImgHeight==0) {
			judgeRes(context);
		}
		return analystCommentImgHeight;
	}
	public int getEvaluateLpCoverHeight(Context context) {
		if (evaluateLpCoverHeight == 0) {
			judgeRes(context);
		}
		return evaluateLpCoverHeight;
	}
	public int getEvaluateLpCoverWidth(Context context) {
		if (evaluateLpCoverWidth == 0) {
			judgeRes(context);
		}
		return evaluateLpCoverWidth;
	}
	public int getAvatarHeight(Context context) {
		if (avatarHeight == 0) {
			judgeRes(context);
		}
		return avatarHeight;
	}
	public int getAvatarWidth(Context context) {
		if (avatarWidth == 0) {
			judgeRes(context);
		}
		return avatarWidth;
	}


	public void judgeRes(Context act) {
		if (act!=null) {
			initscreen(act);
			// Exact matches come first, so 540x960 gets a 320x210 cover while 540x961 falls
			// through to the width>=640||height>=960 tier and gets 400x263.
			if(width == 320&&height == 480){
				evaluateLpCoverHeight = 113;
				evaluateLpCoverWidth = 200;
				avatarHeight = 100;
				avatarWidth = 100;
				analystCommentImgHeight = 98;
				analystCommentImgWidth = 150;

				lpCoverHeight = 131;
				lpCoverWidth = 200;
				houseTypeHeight = 98;
				houseTypeWidth = 150;
				alumbWidth = 320;
				alumHeight = 240;
			}else if(width == 480&&height == 800){
				evaluateLpCoverHeight = 197;
				evaluateLpCoverWidth = 350;
				avatarHeight = 100;
				avatarWidth = 100;
				analystCommentImgHeight = 131;
				analystCommentImgWidth = 200;

				lpCoverHeight = 164;
				lpCoverWidth = 250;
				alumbWidth = 320;
				alumHeight = 240;
				houseTypeHeight = 131;
				houseTypeWidth = 200;
			}else if(width == 540&&height == 960){
				evaluateLpCoverHeight = 197;
				evaluateLpCoverWidth = 350;
				avatarHeight = 100;
				avatarWidth = 100;
				analystCommentImgHeight = 131;
				analystCommentImgWidth = 200;

				lpCoverHeight = 210;
				lpCoverWidth = 320;
				alumbWidth = 400;
				alumHeight =300;
				houseTypeHeight = 131;
				houseTypeWidth = 200;
			}else if(width>=640||height >= 960){
				evaluateLpCoverHeight = 254;
				evaluateLpCoverWidth = 450;
				avatarHeight = 120;
				avatarWidth = 120;
				analystCommentImgHeight = 210;
				analystCommentImgWidth = 320;

				lpCoverHeight = 263;
				lpCoverWidth = 400;
				alumbWidth = 600;
				alumHeight =450;
				houseTypeHeight = 210;
				houseTypeWidth = 320;
			}else{
				// Reached for sizes under 640 wide and 960 tall that matched no exact pair, e.g.
				// 600x900 gets this middle tier; anything under 320 wide or 480 tall gets the
				// smallest sizes.
				if(width>=320&&height>=480){
					evaluateLpCoverHeight = 254;
					evaluateLpCoverWidth = 450;
					avatarHeight = 120;
					avatarWidth = 120;
					analystCommentImgHeight = 210;
					analystCommentImgWidth = 320;

					lpCoverHeight = 210;
					lpCoverWidth = 320;
					houseTypeHeight = 210;
					houseTypeWidth = 320;
					alumbWidth = 320;
					alumHeight = 240;
				}else{
					evaluateLpCoverHeight = 90;
					evaluateLpCoverWidth = 160;
					avatarHeight = 80;
					avatarWidth = 80;
					analystCommentImgHeight = 98;
					analystCommentImgWidth = 150;

					lpCoverHeight = 98;
					lpCoverWidth = 150;
					houseTypeHeight = 98;
					houseTypeWidth = 150;
					alumbWidth = 320;
					alumHeight = 240;
				}

			}
			DevUtil.v("devtester", "screenW-->"+width+",_sceenH--->"+height);
		}

	}

}
