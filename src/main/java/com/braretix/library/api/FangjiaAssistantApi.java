/*
 * Wraps a set of HTTP endpoints on one host as methods that each return a typed entity built from
 * the response. Callers get the shared instance through getInstance, which creates it once, picks
 * the test or production host from the debug flag, and re-runs initialize with the given Context
 * on every call. Each request method follows the same path: prefix a fixed endpoint path with the
 * static hostUrl, fill a fresh HashMap through ApiUtil.getUserKeyValueFJZS and its own parameters,
 * then pass the map and the entity class to the inherited get or post. The request methods share
 * only the instance and hostUrl, so they need no set order among themselves.
 */
package com.braretix.library.api;

import android.content.Context;
import android.text.TextUtils;

import com.braretix.library.api.entity.BaseApiEntity;
import com.braretix.library.api.entity.evaluate.EvaluateStatictisEntity;
import com.braretix.library.api.entity.fangjiaassistant.buildingInfo.AlbumListEntity;
import com.braretix.library.api.entity.fangjiaassistant.buildingInfo.BuildingDtEntity;
import com.braretix.library.api.entity.fangjiaassistant.buildingInfo.EvaluateArticlesEntity;
import com.braretix.library.api.entity.fangjiaassistant.cityinfo.CityListEntity;
import com.braretix.library.api.entity.fangjiaassistant.datatable.InfoBuildDataEntity;
import com.braretix.library.api.entity.fangjiaassistant.datatable.SaleTableEntity;
import com.braretix.library.api.entity.fangjiaassistant.evaluation.EvaluationTabEntity;
import com.braretix.library.api.entity.fangjiaassistant.filterdata.FilterProjectEntity;
import com.braretix.library.api.entity.fangjiaassistant.idealvip.IdealVipEntity;
import com.braretix.library.api.entity.fangjiaassistant.infobuild.ListInfoBuildEntity;
import com.braretix.library.api.entity.fangjiaassistant.map.CustomLatLng;
import com.braretix.library.api.entity.fangjiaassistant.msgnotification.MsgNotificationListEntity;
import com.braretix.library.api.entity.fangjiaassistant.openInfo.OpenInfoListEntity;
import com.braretix.library.api.entity.fangjiaassistant.project.projectlist.ProjectListEntity;
import com.braretix.library.api.entity.fangjiaassistant.saleprogress.ComConfirmEntity;
import com.braretix.library.api.entity.fangjiaassistant.saleprogress.ComConfirmListEntity;
import com.braretix.library.api.entity.fangjiaassistant.saleprogress.ContractEntity;
import com.braretix.library.api.entity.fangjiaassistant.saleprogress.ContractExchangeEntity;
import com.braretix.library.api.entity.fangjiaassistant.saleprogress.ContractListEntity;
import com.braretix.library.api.entity.fangjiaassistant.saleprogress.ProjectPaymentEntity;
import com.braretix.library.api.entity.fangjiaassistant.saleprogress.SaleProgressEntity;
import com.braretix.library.api.entity.fangjiaassistant.saleprogress.SaleProgressType;
import com.braretix.library.api.entity.fangjiaassistant.saleprogress.UpdateSaleParam;
import com.braretix.library.api.entity.fangjiaassistant.saleprogress.VisitCustomerEntity;
import com.braretix.library.api.entity.fangjiaassistant.saleprogress.VisitPlanDetailEntity;
import com.braretix.library.api.entity.fangjiaassistant.saleprogress.VisitPlanListEntity;
import com.braretix.library.api.entity.fangjiaassistant.telrecords.TelRecordEntity;
import com.braretix.library.api.entity.fangjiaassistant.upload.ImageTypeEntity;
import com.braretix.library.api.entity.fangjiaassistant.usercenter.UserInfo;
import com.braretix.library.api.entity.fangjiaassistant.workdynamic.list.SaleProgressWorkDynamicEntity;
import com.braretix.library.api.entity.fangjiaassistant.workdynamic.map.WorkDynamicMapEntity;
import com.braretix.library.api.entity.newhouse.search.SearchKeysEntity;
import com.braretix.library.api.entity.newhouse.search.SearchPeopleEntity;
import com.braretix.library.api.util.ApiUtil;
import com.braretix.library.api.util.HashMapUtils;
import com.melbetor.library.DeviceInfo;
import com.melbetor.library.util.DevUtil;

import java.util.HashMap;

/**
 * Holds no per-request state; every request method builds its own parameter map, so concurrent
 * calls do not share maps.
 */
public class FangjiaAssistantApi extends BaseApi {

    /**
     * Lazily created by getInstance and then reused by every later call.
     */
    private static FangjiaAssistantApi	sInstance				= null;
    /**
     * Public and mutable, and read again by each request method when it builds its URL, so a later
     * change of host affects every request made after it; getInstance overwrites it when it
     * creates the instance.
     */
    public static String						hostUrl				= "https://cms.prod.example";

    /**
     * Uses double-checked locking: the outer null test skips the lock once the instance exists,
     * and the inner test stops two threads that both saw null from creating two instances. The
     * Context is not kept in a field here but passed on to initialize on every call.
     */
    public static FangjiaAssistantApi getInstance(Context ctx) {
        if (sInstance == null) {
            synchronized (FangjiaAssistantApi.class) {
                if (sInstance == null) {
                    // Creation requires DeviceInfo to have been set up first, since an unset
                    // DeviceInfo.mOutContext aborts with a RuntimeException. The check runs only
                    // while the instance is still missing, so it has no effect on later calls.
                    if (DeviceInfo.mOutContext == null) throw new RuntimeException(DeviceInfo.NOT_INITIALIZE_ERROR_STRING);
                    sInstance = new FangjiaAssistantApi();
                }

                // The host choice sits outside the inner null test, so any thread that reaches the
                // locked block picks the host again from the debug flag. Once the instance exists,
                // later calls skip the block and leave hostUrl as it is.
                if (DevUtil.isDebug()) {
                    hostUrl = "https://cms.test.example";
                } else {
                    hostUrl = "https://cms.prod.example";
                }
            }
        }
        // Runs on every call, not only on creation, so each caller's Context is passed to
        // initialize with the two empty strings.
        sInstance.initialize(ctx, "", "");
        return sInstance;
    }

    /**
     * Delegates with an empty city ID, which the isEmpty check in the three-argument overload
     * drops, so only the coordinates are sent.
     */
    public CityListEntity getCityList(String lat,String lon) {
        return getCityList(lat,lon,"");
    }

    /**
     * Each of the three values is added only when it is non-empty, so a call with all three empty
     * sends an empty query.
     */
    public CityListEntity getCityList(String lat,String lon,String sCityID) {
        String strUrl = String.format("%s%s", hostUrl, "/hapi/common/city");
        HashMap<String, String> paramMap = new HashMap<String, String>();
        // Latitude and longitude are checked on their own, so a caller can send one without the
        // other.
        if(!TextUtils.isEmpty(lat)){
            paramMap.put("lat", String.valueOf(lat));
        }
        if(!TextUtils.isEmpty(lon)){
            paramMap.put("lon", String.valueOf(lon));
        }
        if(!TextUtils.isEmpty(sCityID)){
            paramMap.put("sCityID", sCityID);
        }
        return get(CityListEntity.class, strUrl, paramMap, null);
    }
    
    
    /**
     * 楼盘筛选条件接口
     * @param cityID
     * @return
     */
    public FilterProjectEntity getProjectFilter(String cityID,UserInfo userInfo) {
        String strUrl = String.format("%s%s", hostUrl, "/hapi/project/filter");
        HashMap<String, String> paramMap = new HashMap<String, String>();
        // The user fields go in first and cityID is put after them, so if the helper adds a cityID
        // key, the caller's value replaces it.
        ApiUtil.getUserKeyValueFJZS(userInfo, paramMap);
        paramMap.put("cityID", cityID);
        return get(FilterProjectEntity.class, strUrl, paramMap, null);
    }
    
    /**
     * 获取楼盘列表
     * @param userInfo
     * @param cityID
     * @param iPage
     * @param iRow
     * @return
     */
    public ProjectListEntity postProjectList(UserInfo userInfo, String cityID, int iPage, int iRow,String regionID,String openTypeID,
            String infoBuildID,String saleProgressID,String keyword,String advancedFilter) {
        // Sends page and row counts as iPage and iRow, while most other list methods in this class
        // use iRows.
        String strUrl = String.format("%s%s", hostUrl, "/hapi/project/list");
        HashMap<String, String> paramMap = new HashMap<String, String>();
        // Here cityID is put before the user helper runs, the reverse of getProjectFilter, so a
        // cityID key added by the helper would replace the caller's value.
        paramMap.put("cityID", cityID);
        ApiUtil.getUserKeyValueFJZS(userInfo, paramMap);
        paramMap.put("iPage", String.valueOf(iPage));
        paramMap.put("iRow", String.valueOf(iRow));
        // The six optional filters go through HashMapUtils.addnotNullValueToMap rather than a
        // direct put, so how null or empty filters are handled depends on that helper.
        HashMapUtils.addnotNullValueToMap(paramMap, "regionID", regionID);
        HashMapUtils.addnotNullValueToMap(paramMap, "openTypeID", openTypeID);
        HashMapUtils.addnotNullValueToMap(paramMap, "infoBuildID", infoBuildID);
        HashMapUtils.addnotNullValueToMap(paramMap, "saleProgressID", saleProgressID);
        HashMapUtils.addnotNullValueToMap(paramMap, "keyword", keyword);
        HashMapUtils.addnotNullValueToMap(paramMap, "advancedFilter", advancedFilter);
        return get(ProjectListEntity.class, strUrl, paramMap, null);
    }

    /**
     * 项目简介
     * @param buildingID
     * @return
     */
    public BuildingDtEntity getProjBriefData(int buildingID,UserInfo userInfo) {
        // The numeric building ID is sent as its decimal string, for example 1024 becomes "1024".
        String strUrl = String.format("%s%s", hostUrl, "/hapi/project/detail");
        HashMap<String, String> paramMap = new HashMap<String, String>();
        ApiUtil.getUserKeyValueFJZS(userInfo, paramMap);
        paramMap.put("buildingID", String.valueOf(buildingID));
        return get(BuildingDtEntity.class, strUrl, paramMap, null);
    }
    
    /**
     * 获取楼盘评测文章列表
     * @param info
     * @param buildingID
     * @param iPage
     * @param iRows
     * @return
     */
    public EvaluateArticlesEntity getEvaluateArticlesData(UserInfo info, int buildingID, int iPage, int iRows) {
        // Shares the newslist endpoint with getEvaluateArticlesAllData but sends it as GET and
        // filters by building instead of by city.
        String strUrl = String.format("%s%s", hostUrl, "/hapi/project/newslist");
        HashMap<String, String> paramMap = new HashMap<String, String>();
        ApiUtil.getUserKeyValueFJZS(info, paramMap);
        paramMap.put("buildingID", String.valueOf(buildingID));
        paramMap.put("iPage", String.valueOf(iPage));
        paramMap.put("iRows", String.valueOf(iRows));
        return get(EvaluateArticlesEntity.class, strUrl, paramMap, null);
    }
    
    /**
     * 获取楼盘评测文章列表(全城)
     * @param info
     * @param cityID
     * @param iPage
     * @param iRows
     * @param scoreStatus
     * @param authorID
     * @return
     */
    public EvaluateArticlesEntity getEvaluateArticlesAllData(UserInfo info, String cityID, int iPage, int iRows, String scoreStatus, int authorID,String publicStatus) {
        // Posts to the same endpoint as the per-building article list, filtering by city, score
        // status and optionally by author and publish status instead of by building.
        String strUrl = String.format("%s%s", hostUrl, "/hapi/project/newslist");
        HashMap<String, String> paramMap = new HashMap<String, String>();
        ApiUtil.getUserKeyValueFJZS(info, paramMap);
        
        // The value -10000 marks a city ID that did not parse, so the city filter is sent only for
        // numeric input. For example "320" becomes 320 and is sent, "all" throws
        // NumberFormatException and is left out, and a null cityID also throws and is left out. An
        // input of exactly "-10000" parses but matches the marker, so it is left out too.
        int dataID = -10000;
        try {
            dataID = Integer.parseInt(cityID);
        }catch (Exception e) {
            e.printStackTrace();
        }
        if(dataID != -10000){
            paramMap.put("cityID", cityID);
        }

        paramMap.put("iPage", String.valueOf(iPage));
        paramMap.put("iRows", String.valueOf(iRows));
        // Unlike the other optional values, scoreStatus is always put, even when it is null or
        // empty.
        paramMap.put("scoreStatus", scoreStatus);
        // Zero or a negative author ID means no author filter; for example authorID 0 sends no
        // authorID key.
        if (authorID > 0) {
            paramMap.put("authorID", String.valueOf(authorID));
        }
        if(!TextUtils.isEmpty(publicStatus)){
            // The value is sent under the key publishStatus, although the parameter is named
            // publicStatus.
            paramMap.put("publishStatus", String.valueOf(publicStatus));
        }
        // This is the only article-list call sent as POST; the per-building variant uses GET on
        // the same path.
        return post(EvaluateArticlesEntity.class, strUrl, paramMap, null);
    }
    
    /**
     * 获取开盘信息列表
     * @param userInfo
     * @param buildingID
     * @param iPage
     * @param iRows
     * @return
     */
    public OpenInfoListEntity getOpenInfoListData(UserInfo userInfo, int buildingID, int iPage, int iRows) {
        String strUrl = String.format("%s%s", hostUrl, "/hapi/project/openlist");
        HashMap<String, String> paramMap = new HashMap<String, String>();
        ApiUtil.getUserKeyValueFJZS(userInfo, paramMap);
        // The building ID and page values are sent together with the user fields on every call.
        paramMap.put("buildingID", String.valueOf(buildingID));
        paramMap.put("iPage", String.valueOf(iPage));
        paramMap.put("iRows", String.valueOf(iRows));
        return get(OpenInfoListEntity.class, strUrl, paramMap, null);
    }
    
    /**
     * 获取楼盘评测tab列表
     * @return
     */
    public  EvaluationTabEntity postTabData(String buildingID,UserInfo userInfo) {
        String strUrl = String.format("%s%s", hostUrl, "/hapi/project/chapterlist");
        HashMap<String, String> paramMap = new HashMap<String, String>();
        // Takes the building ID as a String and puts it as given, unlike the int-based building
        // methods, which convert with String.valueOf.
        paramMap.put("buildingID", buildingID);
        ApiUtil.getUserKeyValueFJZS(userInfo, paramMap);
        return post(EvaluationTabEntity.class, strUrl, paramMap, null);
    }
    
    /**
     * 获取图片上传类型
     * @return
     */
    public ImageTypeEntity getImageType(UserInfo userInfo) {
        // Sends only the user fields; the response decides the available image types.
        String strUrl = String.format("%s%s", hostUrl, "/hapi/manage/getImageType");
        HashMap<String, String> paramMap = new HashMap<String, String>();
        ApiUtil.getUserKeyValueFJZS(userInfo, paramMap);
        return get(ImageTypeEntity.class, strUrl, paramMap, null);
    }
    
    /**
     * 获取楼盘相册列表
     * @param buildingID
     * @param userInfo
     * @return
     */
    public AlbumListEntity getAlbumData(int buildingID,UserInfo userInfo) {
        // Returns the album list for one building, keyed by its numeric ID.
        String strUrl = String.format("%s%s", hostUrl, "/hapi/project/buildimages");
        HashMap<String, String> paramMap = new HashMap<String, String>();
        ApiUtil.getUserKeyValueFJZS(userInfo, paramMap);
        paramMap.put("buildingID", String.valueOf(buildingID));
        return get(AlbumListEntity.class, strUrl, paramMap, null);
    }
    
    
    /**
     * 获取消息通知列表
     * @param userInfo
     * @param iPage
     * @param iRows
     * @return
     */
    public MsgNotificationListEntity getMsgNotificationData(UserInfo userInfo, int iPage, int iRows) {
        // The path names a charge-unit endpoint although the method and entity concern message
        // notifications; what it returns is decided by the server.
        String strUrl = String.format("%s%s", hostUrl, "/hapi/user/getChargeUnit");
        HashMap<String, String> paramMap = new HashMap<String, String>();
        ApiUtil.getUserKeyValueFJZS(userInfo, paramMap);
        paramMap.put("iPage", String.valueOf(iPage));
        paramMap.put("iRows", String.valueOf(iRows));
        return get(MsgNotificationListEntity.class, strUrl, paramMap, null);
    }
    
    
    /**
     * 上传定位数据
     * @param userInfo
     * @param buildingID
     * @param address
     * @param remarkInfo
     * @param lat
     * @param lng
     * @return
     */

    public BaseApiEntity postBuildingLocation(UserInfo userInfo,int buildingID,String address,String remarkInfo,String lat,String lng){
        String strUrl = String.format("%s%s", hostUrl, "/hapi/manage/uploadLocation");
        HashMap<String, String> paramMap = new HashMap<String, String>();
        ApiUtil.getUserKeyValueFJZS(userInfo, paramMap);
        paramMap.put("buildingID",String.valueOf(buildingID));
        // The address and remark text go under sAddress and sRemarkInfo, and the coordinates under
        // sLat and sLon, so the lng argument is sent as sLon.
        paramMap.put("sAddress", address);
        paramMap.put("sRemarkInfo", remarkInfo);
        paramMap.put("sLat", lat);
        paramMap.put("sLon", lng);
        return post(BaseApiEntity.class, strUrl, paramMap, null);
    }
    
    /**
     * 获取楼盘动态列表
     * @param buildingID
     * @param userInfo
     * @return
     */
    public ListInfoBuildEntity getListInfoBuildData(int buildingID,UserInfo userInfo,int iPage, int iRows) {
        // Pages through the dynamic entries for one building, using the same entity type as the
        // analyst and dimension queries.
        String strUrl = String.format("%s%s", hostUrl, "/hapi/manage/dynamic");
        HashMap<String, String> paramMap = new HashMap<String, String>();
        ApiUtil.getUserKeyValueFJZS(userInfo, paramMap);
        paramMap.put("iPage", String.valueOf(iPage));
        paramMap.put("iRows", String.valueOf(iRows));
        paramMap.put("buildingID", String.valueOf(buildingID));
        return get(ListInfoBuildEntity.class, strUrl, paramMap, null);
    }
    
    /**
     * 按分析师 获取楼盘（即 获取该分析师的所有楼盘）
     * @param analystID
     * @param userInfo
     * @return
     */
    public ListInfoBuildEntity getListInfoBuildDataByAnalyst(String analystID,UserInfo userInfo,int iPage, int iRows) {
        // Same entity and paging as getListInfoBuildData, but the filter is the analyst ID, sent
        // under the key sJobNum instead of a building ID.
        String strUrl = String.format("%s%s", hostUrl, "/hapi/manage/dynamicAnalyst");
        HashMap<String, String> paramMap = new HashMap<String, String>();
        ApiUtil.getUserKeyValueFJZS(userInfo, paramMap);
        paramMap.put("iPage", String.valueOf(iPage));
        paramMap.put("iRows", String.valueOf(iRows));
        paramMap.put("sJobNum", analystID);
        return get(ListInfoBuildEntity.class, strUrl, paramMap, null);
    }
    
    
    /**
     * 查询销售进度列表
     * @param buildingID
     * @param userInfo
     * @return
     */
    public SaleProgressEntity getSaleProgressData(int buildingID,UserInfo userInfo,int iPage, int iRows) {
        // Pages through sale-progress records for a single building;
        // getWorkDynamicSaleProgressList uses another endpoint for a whole city.
        String strUrl = String.format("%s%s", hostUrl, "/hapi/salesprocess/getSalesProcessList");
        HashMap<String, String> paramMap = new HashMap<String, String>();
        ApiUtil.getUserKeyValueFJZS(userInfo, paramMap);
        paramMap.put("iPage", String.valueOf(iPage));
        paramMap.put("iRows", String.valueOf(iRows));
        paramMap.put("buildingID", String.valueOf(buildingID));
        return get(SaleProgressEntity.class, strUrl, paramMap, null);
    }

    /**获取楼盘评测关键字
     * @param info
     * @param keyword
     * @param sCityID
     * @return
     */
    public  SearchKeysEntity getSearchKeyData(UserInfo info, String keyword,String sCityID) {
        // Both city and keyword are put directly, so the query is sent with whatever values the
        // caller supplies.
        String strUrl = String.format("%s%s", hostUrl, "/hapi/common/searchAuto");
        HashMap<String, String> paramMap = new HashMap<String, String>();
        ApiUtil.getUserKeyValueFJZS(info, paramMap);
        paramMap.put("cityID", sCityID);
        paramMap.put("keyword", keyword);
        return get(SearchKeysEntity.class, strUrl, paramMap, null);
    }
    
    
    /**
     * 获取信息楼盘图表数据
     * @param info
     * @param startTime
     * @param endTime
     * @return
     */
    public InfoBuildDataEntity getInfoBuildData(UserInfo info, int cityID,long startTime,long endTime) {
        // Passes the time range as the two long values given, each turned into its decimal string.
        String strUrl = String.format("%s%s", hostUrl, "/hapi/manage/getDynamicformData");
        HashMap<String, String> paramMap = new HashMap<String, String>();
        ApiUtil.getUserKeyValueFJZS(info, paramMap);
        paramMap.put("cityID", String.valueOf(cityID));
        // Year and month are always sent as empty strings, leaving the time range to startTime and
        // endTime.
        paramMap.put("year", "");
        paramMap.put("month", "");
        paramMap.put("startTime", String.valueOf(startTime));
        paramMap.put("endTime", String.valueOf(endTime));
        return get(InfoBuildDataEntity.class, strUrl, paramMap, null);
    }
    
    
    
    /**
     * 工作动态图 地图数据
     * @param timeInterval
     * @param role
     * @param cityID
     * @param useCode
     * @param minLatLng
     * @param maxLatLng
     * @param userInfo
     * @return
     */
    public WorkDynamicMapEntity getWorkDynamicMapData(String timeInterval,String role,String cityID,String useCode,CustomLatLng minLatLng,CustomLatLng maxLatLng,UserInfo userInfo) {
        // Sends the visible map area as a bounding box from two corners plus the time interval,
        // role and city.
        String strUrl = String.format("%s%s", hostUrl, "/hapi/manage/dynamicMap");
        HashMap<String, String> paramMap = new HashMap<String, String>();
        ApiUtil.getUserKeyValueFJZS(userInfo, paramMap);
        paramMap.put("iTimeInterval", timeInterval);
        paramMap.put("iRole", role);
        paramMap.put("cityID", cityID);
        // The user code filter is optional and is left out when empty.
        if(!TextUtils.isEmpty(useCode)){
            paramMap.put("sUserCode", useCode);
        }
        
        // Both corner objects must be non-null, because their getters are called without a check.
        // Their getmLat and getmLng results are put as they come back, so minLat and minLon come
        // from the first corner and maxLat and maxLon from the second.
        paramMap.put("minLat", minLatLng.getmLat());
        paramMap.put("minLon", minLatLng.getmLng());
        paramMap.put("maxLat", maxLatLng.getmLat());
        paramMap.put("maxLon", maxLatLng.getmLng());
        return get(WorkDynamicMapEntity.class, strUrl, paramMap, null);
    }
    
    /**
     * 根据条件维度获取楼盘列表
     * @param timeInterval
     * @param cityID
     * @param keyword
     * @param infoBuildID
     * @param dataDimension
     * @param userInfo
     * @param iPage
     * @param iRows
     * @return
     */
    public ListInfoBuildEntity getWorkDynamicInfoBuildListData(String timeInterval,String cityID,String keyword,String infoBuildID,String dataDimension,UserInfo userInfo,int iPage, int iRows) {
        // Time interval and city are always sent; building type, data dimension and keyword are
        // added only when non-empty.
        String strUrl = String.format("%s%s", hostUrl, "/hapi/manage/dynamicDimension");
        HashMap<String, String> paramMap = new HashMap<String, String>();
        ApiUtil.getUserKeyValueFJZS(userInfo, paramMap);
        paramMap.put("iTimeInterval", timeInterval);
        paramMap.put("cityID", cityID);
        if(!TextUtils.isEmpty(infoBuildID)){
            paramMap.put("infoBuildID", infoBuildID);
        }
        if(!TextUtils.isEmpty(dataDimension)){
            paramMap.put("dataDimension", dataDimension);
        }
        paramMap.put("iPage", String.valueOf(iPage));
        paramMap.put("iRows", String.valueOf(iRows));
        if(!TextUtils.isEmpty(keyword)){
            // The keyword goes under sKeyword here, while the search methods in this class use the
            // key keyword.
            paramMap.put("sKeyword", keyword);
        }
        return get(ListInfoBuildEntity.class, strUrl, paramMap, null);
    }
    
    
    
    /**
     * 根据条件获取销售进度列表
     * @param timeInterval
     * @param cityID
     * @param userCode
     * @param saleProgressID
     * @param userInfo
     * @param iPage
     * @param iRows
     * @return
     */
    public SaleProgressWorkDynamicEntity getWorkDynamicSaleProgressList(String timeInterval,String cityID,String userCode,
                    String saleProgressID, UserInfo userInfo,int iPage, int iRows) {
        // City-wide counterpart of getSaleProgressData: it filters by time interval and city, with
        // optional stage and user code, instead of by building.
        String strUrl = String.format("%s%s", hostUrl, "/hapi/salesprocess/getCitySalesProcessList");
        HashMap<String, String> paramMap = new HashMap<String, String>();
        ApiUtil.getUserKeyValueFJZS(userInfo, paramMap);
        paramMap.put("iTimeInterval", timeInterval);
        paramMap.put("cityID", cityID);
        if(!TextUtils.isEmpty(saleProgressID)){
            paramMap.put("saleProgressID", saleProgressID);
        }
        paramMap.put("iPage", String.valueOf(iPage));
        paramMap.put("iRows", String.valueOf(iRows));
        if(!TextUtils.isEmpty(userCode)){
            paramMap.put("sUserCode", userCode);
        }
        return get(SaleProgressWorkDynamicEntity.class, strUrl, paramMap, null);
    }
    
    
    
    /**
     * 上传楼盘动态资料
     * @param info
     * @param iBuildingID
     * @param sImage
     * @param iPurposeID
     * @param iTypeID
     * @return
     */
    public BaseApiEntity uploadBuildData(UserInfo info,int iBuildingID,String sImage,int iPurposeID,int iTypeID){
        // Posts one image reference for a building with its purpose and type IDs, each int turned
        // into its decimal string.
        String strUrl = String.format("%s%s", hostUrl, "/hapi/manage/uploadSource");
        HashMap<String, String> paramMap = new HashMap<String, String>();
        ApiUtil.getUserKeyValueFJZS(info, paramMap);
        paramMap.put("buildingID", String.valueOf(iBuildingID));
        // sImage is put as given, so the caller must have the image value ready before this call.
        paramMap.put("sImage", sImage);
        paramMap.put("iPurposeID", String.valueOf(iPurposeID));
        paramMap.put("iTypeID", String.valueOf(iTypeID));
        return post(BaseApiEntity.class, strUrl, paramMap, null);
    }
    
    
    /**
     * 
     * @param info
     * @param param
     * @return
     */
    public BaseApiEntity updateSaleProgress(UserInfo info,UpdateSaleParam param) {
        // Building ID and iDataType are always sent; the six remaining fields of the param object
        // are added only for one data type.
        String strUrl = String.format("%s%s", hostUrl, "/hapi/salesprocess/updateSalesProcess");
        HashMap<String, String> paramMap = new HashMap<String, String>();
        ApiUtil.getUserKeyValueFJZS(info, paramMap);
        paramMap.put("buildingID", String.valueOf(param.getBuildingID()));
        int iDataType = param.getiDataType();
        paramMap.put("iDataType", String.valueOf(iDataType));
        // Only data type 2 carries remarks, sign-in address, coordinates and feedback codes. Any
        // other type sends just the building and the type, and ignores those fields even when they
        // are set.
        if(iDataType == 2){
            paramMap.put("sRemarks", param.getsRemarks());
            paramMap.put("sSignAddr", param.getsSignAddr());
            // The longitude goes under sLon and the latitude under sLat, the same keys
            // postBuildingLocation uses.
            paramMap.put("sLon", param.getsLon());
            paramMap.put("sLat", param.getsLat());
            paramMap.put("sFeedBackCode", param.getsFeedBackCode());
            paramMap.put("sFeedBackOther", param.getsFeedBackOther());
        }
        return post(BaseApiEntity.class, strUrl, paramMap, null);
    }
    
    
    /**
     * 
     * @param info
     * @param cityID
     * @param year
     * @param month
     * @return
     */
    public SaleTableEntity getSaleTableData(UserInfo info,int cityID,String year,String month) {
        // Year and month go in as the given strings, while the city ID is an int turned into its
        // decimal string.
        String strUrl = String.format("%s%s", hostUrl, "/hapi/salesprocess/getSalesProcessReport");
        HashMap<String, String> paramMap = new HashMap<String, String>();
        ApiUtil.getUserKeyValueFJZS(info, paramMap);
        paramMap.put("cityID", String.valueOf(cityID));
        paramMap.put("year", year);
        paramMap.put("month", month);
        return get(SaleTableEntity.class, strUrl, paramMap, null);
    }
    
    
    /**
     * 楼盘评测文章认同
     * @param info
     * @param newsID
     * @param mark
     * @return
     */
    public BaseApiEntity markArticle(UserInfo info,String newsID,int mark,String sEvalute){
        // Sent as GET even though it records a score. The int mark goes under score and the news
        // ID under articleID.
        String strUrl = String.format("%s%s", hostUrl, "/hapi/manage/setScore");
        HashMap<String, String> paramMap = new HashMap<String, String>();
        ApiUtil.getUserKeyValueFJZS(info, paramMap);
        paramMap.put("score", String.valueOf(mark));
        paramMap.put("articleID", newsID);
        // The evaluation text goes under the key sEvalute as given, even when it is null or empty.
        paramMap.put("sEvalute", sEvalute);
        return get(BaseApiEntity.class, strUrl, paramMap, null);
    }
    
    /**
     * Returns the hotline records for one building by its numeric ID.
     */
    public TelRecordEntity getTelRecordsData(UserInfo info,int iBuildingID){
        String strUrl = String.format("%s%s", hostUrl, "/hapi/project/hotline");
        HashMap<String, String> paramMap = new HashMap<String, String>();
        ApiUtil.getUserKeyValueFJZS(info, paramMap);
        paramMap.put("buildingID", String.valueOf(iBuildingID));
        return get(TelRecordEntity.class, strUrl, paramMap, null);
    }
    
    /**
     * Same request shape as getTelRecordsData on the members endpoint, returning the member list
     * for the building.
     */
    public IdealVipEntity getIdealVipData(UserInfo info,int iBuildingID){
        String strUrl = String.format("%s%s", hostUrl, "/hapi/project/members");
        HashMap<String, String> paramMap = new HashMap<String, String>();
        ApiUtil.getUserKeyValueFJZS(info, paramMap);
        paramMap.put("buildingID", String.valueOf(iBuildingID));
        return get(IdealVipEntity.class, strUrl, paramMap, null);
    }
    
    /**
     * 查询拜访计划列表
     * @param userInfo
     * @param iBuildingID
     * @return
     */
    public  VisitPlanListEntity getVisitPlanList(UserInfo userInfo,int iBuildingID) {
        // Returns every visit plan of the building; unlike the other list methods it sends no page
        // or row values.
        String strUrl = String.format("%s%s", hostUrl, "/hapi/salesprocess/getVisitPlans");
        HashMap<String, String> paramMap = new HashMap<String, String>();
        ApiUtil.getUserKeyValueFJZS(userInfo, paramMap);
        paramMap.put("buildingID", String.valueOf(iBuildingID));
        return get(VisitPlanListEntity.class, strUrl, paramMap, null);
    }
    
    
    public ContractListEntity getProjMapContractData(UserInfo info,int iBuildingID){
        // Loads the process map for a building; delContract removes entries from the same map
        // through a delete endpoint.
        String strUrl = String.format("%s%s", hostUrl, "/hapi/salesprocess/getsaleprocessmap");
        HashMap<String, String> paramMap = new HashMap<String, String>();
        ApiUtil.getUserKeyValueFJZS(info, paramMap);
        paramMap.put("buildingID", String.valueOf(iBuildingID));
        return get(ContractListEntity.class, strUrl, paramMap, null);
    }
    
    
    /**
     * Posts to the same endpoint as the UpdateSaleParam overload but sends one sDataKey value
     * instead of the type-2 detail fields, whatever iDataType is.
     */
    public BaseApiEntity updateSaleProgress(UserInfo info,int iDataType,int buildingID,String sDataKey) {
        String strUrl = String.format("%s%s", hostUrl, "/hapi/salesprocess/updateSalesProcess");
        HashMap<String, String> paramMap = new HashMap<String, String>();
        ApiUtil.getUserKeyValueFJZS(info, paramMap);
        paramMap.put("buildingID", String.valueOf(buildingID));
        paramMap.put("iDataType", String.valueOf(iDataType));
        paramMap.put("sDataKey", sDataKey);
        return post(BaseApiEntity.class, strUrl, paramMap, null);
    }
    
    public BaseApiEntity updateVisitPlan(UserInfo info,int buildingID,String sDataKey) {
        // Same building and sDataKey pair as the sDataKey overload of updateSaleProgress, sent to
        // the visit-plan update endpoint.
        String strUrl = String.format("%s%s", hostUrl, "/hapi/salesprocess/updateVisitPlan");
        HashMap<String, String> paramMap = new HashMap<String, String>();
        ApiUtil.getUserKeyValueFJZS(info, paramMap);
        paramMap.put("buildingID", String.valueOf(buildingID));
        paramMap.put("sDataKey", sDataKey);
        return post(BaseApiEntity.class, strUrl, paramMap, null);
    }
    
    public BaseApiEntity delContract(UserInfo info,int buildingID,int iContactID) {
        // Identifies the entry by building ID and contact ID, both sent as decimal strings.
        String strUrl = String.format("%s%s", hostUrl, "/hapi/salesprocess/delsaleprocessmap");
        HashMap<String, String> paramMap = new HashMap<String, String>();
        ApiUtil.getUserKeyValueFJZS(info, paramMap);
        paramMap.put("buildingID", String.valueOf(buildingID));
        paramMap.put("iContactID", String.valueOf(iContactID));
        return post(BaseApiEntity.class, strUrl, paramMap, null);
    }
    
    /**
     * 获取待确认合作列表
     * @param info
     * @param iBuildingID
     * @param iAuditCode 审核状态码
     * @param iRows
     * @param iPage
     * @return
     */
    public ComConfirmListEntity getComConfirmData(UserInfo info,int iBuildingID,int iAuditCode,int iRows,int iPage){
        String strUrl = String.format("%s%s", hostUrl, "/hapi/salesprocess/getSalesProcessOpportunity");
        HashMap<String, String> paramMap = new HashMap<String, String>();
        ApiUtil.getUserKeyValueFJZS(info, paramMap);
        // A building ID of zero or less leaves the building filter out, so the request covers all
        // buildings.
        if(iBuildingID > 0){
            paramMap.put("buildingID", String.valueOf(iBuildingID));
        }
        // Paging is sent only when both values are zero or more, and then both keys are sent
        // together. For example iRows 20 and iPage 1 send both, while iRows -1 and iPage 1 send
        // neither.
        if(iRows >= 0 && iPage >= 0){
            paramMap.put("iPage", String.valueOf(iPage));
            paramMap.put("iRows", String.valueOf(iRows));
        }
        // Only a positive audit code filters the list; zero or a negative code sends no
        // iAuditCode.
        if(iAuditCode >0){
            
            paramMap.put("iAuditCode", String.valueOf(iAuditCode));
        }
        return get(ComConfirmListEntity.class, strUrl, paramMap, null);
    }
    
    /**
     * 拜访计划详情(visit) 拜访客户详情
     * @param userInfo
     * @param saleProgressID
     * @return
     */
    public VisitCustomerEntity getVisitCustomerDetail(UserInfo userInfo,int saleProgressID){
        // Shares the getDetail endpoint with the other detail methods; the fixed iDataType from
        // SaleProgressType.VISTIT_CTR selects which detail comes back.
        String strUrl = String.format("%s%s", hostUrl, "/hapi/salesprocess/getDetail");
        HashMap<String, String> paramMap = new HashMap<String, String>();
        ApiUtil.getUserKeyValueFJZS(userInfo, paramMap);
        paramMap.put("iSaleProgressID", String.valueOf(saleProgressID));
        paramMap.put("iDataType", String.valueOf(SaleProgressType.VISTIT_CTR.getCode()));
        return get(VisitCustomerEntity.class, strUrl, paramMap, null);
    }
    
    /**
     * 拜访计划详情(contract) 合同签约详情
     * @param userInfo
     * @param saleProgressID
     * @return
     */
    public ContractExchangeEntity getContractExchangeDetail(UserInfo userInfo,int saleProgressID){
        String strUrl = String.format("%s%s", hostUrl, "/hapi/salesprocess/getDetail");
        HashMap<String, String> paramMap = new HashMap<String, String>();
        ApiUtil.getUserKeyValueFJZS(userInfo, paramMap);
        paramMap.put("iSaleProgressID", String.valueOf(saleProgressID));
        // Same endpoint and ID as the visit detail, with the data type taken from CONTRACT_FLOW.
        paramMap.put("iDataType", String.valueOf(SaleProgressType.CONTRACT_FLOW.getCode()));
        return get(ContractExchangeEntity.class, strUrl, paramMap, null);
    }
    /**
     * 拜访计划详情(payment)  项目回款详情
     * @param userInfo
     * @param saleProgressID
     * @return
     */
    public ProjectPaymentEntity getProjectPaymentDetail(UserInfo userInfo,int saleProgressID){
        String strUrl = String.format("%s%s", hostUrl, "/hapi/salesprocess/getDetail");
        HashMap<String, String> paramMap = new HashMap<String, String>();
        ApiUtil.getUserKeyValueFJZS(userInfo, paramMap);
        paramMap.put("iSaleProgressID", String.valueOf(saleProgressID));
        // Same endpoint and ID again; the PROJ_MONEY code picks the payment detail.
        paramMap.put("iDataType", String.valueOf(SaleProgressType.PROJ_MONEY.getCode()));
        return get(ProjectPaymentEntity.class, strUrl, paramMap, null);
    }
    
    /**
     * 拜访计划详情
     * @param userInfo
     * @param saleProgressID
     * @return
     */
    public VisitPlanDetailEntity getVisitPlanDetail(UserInfo userInfo,int saleProgressID){
        // Uses a separate getPlanDetail endpoint and sends no data type, unlike the getDetail
        // methods above.
        String strUrl = String.format("%s%s", hostUrl, "/hapi/salesprocess/getPlanDetail");
        HashMap<String, String> paramMap = new HashMap<String, String>();
        ApiUtil.getUserKeyValueFJZS(userInfo, paramMap);
        paramMap.put("iSaleProgressID", String.valueOf(saleProgressID));
        return get(VisitPlanDetailEntity.class, strUrl, paramMap, null);
    }
    
    /**
     * 设置拜访计划审核结果
     * @param info
     * @param iCODataID
     * @param iAuditCode
     * @param sReason
     * @return
     */
    public BaseApiEntity postAuditResult(UserInfo info,int iCODataID,int iAuditCode,String sReason) {
        String strUrl = String.format("%s%s", hostUrl, "/hapi/salesprocess/checkOpportunity");
        HashMap<String, String> paramMap = new HashMap<String, String>();
        ApiUtil.getUserKeyValueFJZS(info, paramMap);
        // The ID is sent under iCODataID and the result under iAuditCode, both as decimal strings.
        paramMap.put("iCODataID", String.valueOf(iCODataID));
        paramMap.put("iAuditCode", String.valueOf(iAuditCode));
        // The reason is optional and is left out when empty.
        if(!TextUtils.isEmpty(sReason)){
            paramMap.put("sReason", sReason);
        }
        return post(BaseApiEntity.class, strUrl, paramMap, null);
    }
    
    /**
     * 根据ID获取待确认合作数据
     * @param info
     * @param iDataType
     * @param iSaleProgressID
     * @return
     */
    public ComConfirmEntity getComConfirmDataByID(UserInfo info,int iDataType,int iSaleProgressID){
        // Unlike the fixed-type detail methods, the caller supplies iDataType, so the caller must
        // choose the code that matches ComConfirmEntity.
        String strUrl = String.format("%s%s", hostUrl, "/hapi/salesprocess/getDetail");
        HashMap<String, String> paramMap = new HashMap<String, String>();
        ApiUtil.getUserKeyValueFJZS(info, paramMap);
        paramMap.put("iDataType", String.valueOf(iDataType));
        paramMap.put("iSaleProgressID", String.valueOf(iSaleProgressID));
        return get(ComConfirmEntity.class, strUrl, paramMap, null);
    }
    
    /**
     * 根据ID查询业务流程图(合同签约)数据
     * @param info
     * @param iDataType
     * @param iSaleProgressID
     * @return
     */
    public ContractEntity getProjMapDataByID(UserInfo info,int iDataType,int iSaleProgressID){
        // Same request as getComConfirmDataByID; the data type is again up to the caller, and the
        // result is read as ContractEntity.
        String strUrl = String.format("%s%s", hostUrl, "/hapi/salesprocess/getDetail");
        HashMap<String, String> paramMap = new HashMap<String, String>();
        ApiUtil.getUserKeyValueFJZS(info, paramMap);
        paramMap.put("iDataType", String.valueOf(iDataType));
        paramMap.put("iSaleProgressID", String.valueOf(iSaleProgressID));
        return get(ContractEntity.class, strUrl, paramMap, null);
    }
    
    /**
     * 楼盘评测文章统计
     * @param info
     * @param cityID
     * @param iRows
     * @param iPage
     * @param timeType
     * @param startTime
     * @param endTime
     * @return
     */
    public EvaluateStatictisEntity getEvaluateStatictisData(UserInfo info,String cityID,int iRows,int iPage,String timeType,int sortType,long startTime,long endTime){
        String strUrl = String.format("%s%s", hostUrl, "/hapi/article/statistics");
        HashMap<String, String> paramMap = new HashMap<String, String>();
        ApiUtil.getUserKeyValueFJZS(info, paramMap);
        // cityID must be non-null, because equals is called on it directly. The string "-1000"
        // means no city, so the key is left out; for example "-1000" sends no cityID, while "21"
        // sends cityID=21.
        if(!cityID.equals("-1000")){
            paramMap.put("cityID", cityID);            
        }
        // The time type, paging, sort type and the two long bounds are always sent, each turned
        // into its decimal string.
        paramMap.put("timeType", timeType);
        paramMap.put("iPage", String.valueOf(iPage));
        paramMap.put("iRows", String.valueOf(iRows));
        paramMap.put("sortType", String.valueOf(sortType));
        paramMap.put("startTime", String.valueOf(startTime));
        paramMap.put("endTime", String.valueOf(endTime));
        return get(EvaluateStatictisEntity.class, strUrl, paramMap, null);
    }
    
    public SearchPeopleEntity getSearchPeopleKeyData(UserInfo info,String keyword,String sCityID,int iRole){
        // Like getSearchKeyData, but with a name-search endpoint and an extra iRole value sent as
        // a decimal string.
        String strUrl = String.format("%s%s", hostUrl, "/hapi/manage/nameSearch");
        HashMap<String, String> paramMap = new HashMap<String, String>();
        ApiUtil.getUserKeyValueFJZS(info, paramMap);
        paramMap.put("cityID", sCityID);
        paramMap.put("keyword", keyword);
        paramMap.put("iRole", String.valueOf(iRole));
        return get(SearchPeopleEntity.class, strUrl, paramMap, null);
    }
}
