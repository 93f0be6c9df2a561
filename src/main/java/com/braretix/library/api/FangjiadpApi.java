/*
 * Client for the listing endpoints: city list, home-page summary, map search, new-building lists
 * and details, evaluations, analysts, albums, search suggestions and building comparison.
 * getInstance creates one shared instance once DeviceInfo is ready, picks a staging or production
 * host at first creation and reapplies the context on every call. Each request method builds
 * hostUrl plus a fixed path, fills a new string map and passes it with the response class to the
 * inherited get or post helper. Several list calls clamp the page to at least 1 and the rows to at
 * least 15; others send paging raw.
 */
package com.braretix.library.api;

import android.content.Context;
import android.text.TextUtils;

import com.braretix.library.api.entity.Analyst.AnalystCommentsEntity;
import com.braretix.library.api.entity.Analyst.AnalystDetailEntity;
import com.braretix.library.api.entity.BaseApiEntity;
import com.braretix.library.api.entity.CityListApiEntity;
import com.braretix.library.api.entity.album.AlbumEntity;
import com.braretix.library.api.entity.evaluate.EvaluateEntity;
import com.braretix.library.api.entity.evaluate.EvaluateTabEntity;
import com.braretix.library.api.entity.ideahome.JoinIdeaHomeEntity;
import com.braretix.library.api.entity.main.NearbyPriceEntity;
import com.braretix.library.api.entity.main.NetMainInfosEntity;
import com.braretix.library.api.entity.map.CustomLatLng;
import com.braretix.library.api.entity.map.SearchHouseByMapEntity;
import com.braretix.library.api.entity.newhouse.LpCmpChooseListEntity;
import com.braretix.library.api.entity.newhouse.MothListEntity;
import com.braretix.library.api.entity.newhouse.NewHouseFilterEntity;
import com.braretix.library.api.entity.newhouse.NewHouseFilterfeaturesEntity;
import com.braretix.library.api.entity.newhouse.NewHouseListEntity;
import com.braretix.library.api.entity.newhouse.detail.AnalystlistEntity;
import com.braretix.library.api.entity.newhouse.detail.HousetypedetailEntity;
import com.braretix.library.api.entity.newhouse.detail.LoaninfoEntity;
import com.braretix.library.api.entity.newhouse.detail.NewHouseDetailEntity;
import com.braretix.library.api.entity.newhouse.detail.RemarklistEntity;
import com.braretix.library.api.entity.newhouse.detail.SellguidelistEntity;
import com.braretix.library.api.entity.newhouse.detail.UnitinfoEntity;
import com.braretix.library.api.entity.newhouse.search.SearchKeysEntity;
import com.braretix.library.api.entity.usercenter.UserInfo;
import com.braretix.library.api.util.ApiUtil;
import com.melbetor.library.DeviceInfo;
import com.melbetor.library.util.DevUtil;

import java.util.HashMap;

public class FangjiadpApi extends BaseApi {

    /**
     * Created at most once under the class lock and shared by every caller.
     */
    private static FangjiadpApi sInstance = null;

    /**
     * Read by every request at call time. After the first getInstance it holds the staging host
     * when DevUtil.isDebug() was true, and the production host otherwise.
     */
    public static String hostUrl = "http://cms.api.example";

    /**
     * Double-checked creation: the outer null test avoids locking once an instance exists, and the
     * inner one stops two racing threads from both creating one.
     */
    public static FangjiadpApi getInstance(Context context) {
        if (null == sInstance) {
            synchronized (FangjiadpApi.class) {
                if (null == sInstance) {
                    // Throws before creation, leaving sInstance null so that a retry after
                    // DeviceInfo is initialised can still succeed.
                    if (null == DeviceInfo.mOutContext) {
                        throw new RuntimeException(DeviceInfo.NOT_INITIALIZE_ERROR_STRING);
                    }
                    sInstance = new FangjiadpApi();
                }
                // Evaluated only on the call that found sInstance null, so a later change in debug
                // mode does not move the host.
                if (DevUtil.isDebug()) {
                    hostUrl = "http://staging.api.example";
                } else {
                    hostUrl = "http://cms.api.example";
                }
            }
        }
        // Runs on every call, outside the null checks, so each caller's context is applied again
        // to the shared instance.
        sInstance.initialize(context, "", "");
        return sInstance;
    }


    /**
     * 获取城市数据
     *
     * @param lat 纬度
     * @param lon 经度
     */
    public CityListApiEntity getCityList(String lat, String lon) {
        final String ub = String.format("%s%s", hostUrl, "/mapi/common/city");
        HashMap<String, String> param = new HashMap<>();
        // Both coordinates are optional: null or empty values are left out rather than sent blank.
        // With neither coordinate, the GET goes out with an empty parameter map.
        if (!TextUtils.isEmpty(lat)) {
            param.put("lat", String.valueOf(lat));
        }
        if (!TextUtils.isEmpty(lon)) {
            param.put("lon", String.valueOf(lon));
        }
        return get(CityListApiEntity.class, ub, param, null);
    }

    /**
     * 获取首页头图与广告图数据
     *
     * @param cityID 城市ID
     * @param lat    纬度
     * @param lon    经度
     */
    public NetMainInfosEntity getMainInfos(int cityID, int analystID, String lat, String lon
            , int evaluateLpCoverHeight, int evaluateLpCoverWidth, int avatarHeight, int avatarWidth) {
        final String ub = String.format("%s%s", hostUrl, "/mapi/common/maininfos");
        HashMap<String, String> param = new HashMap<>();
        // Unlike getCityList, every key here is always added. Numeric sizes become decimal text
        // (width 750 becomes "750"), and lat and lon have no empty check.
        param.put("cityID", String.valueOf(cityID));
        param.put("analystID", String.valueOf(analystID));
        param.put("lat", String.valueOf(lat));
        param.put("lon", String.valueOf(lon));
        // The signature lists heights before widths, but each value still lands under its matching
        // lp or avatar key.
        param.put("lpWidth", String.valueOf(evaluateLpCoverWidth));
        param.put("lpHeight", String.valueOf(evaluateLpCoverHeight));
        param.put("avatarWidth", String.valueOf(avatarWidth));
        param.put("avatarHeight", String.valueOf(avatarHeight));
        return post(NetMainInfosEntity.class, ub, param, null);
    }

    /**
     * 添加分析师关注
     *
     * @param analystID 分析师id
     */
    public BaseApiEntity postAnalystFollow(String analystID) {
        final String ub = String.format("%s%s", hostUrl, "/mapi/analyst/fans");
        HashMap<String, String> param = new HashMap<>();
        // Only the analyst ID is put in the map; no user fields are added here.
        param.put("analystID", analystID);
        return post(BaseApiEntity.class, ub, param, null);
    }

    /**
     * 口碑募集请求接口
     *
     * @param phoneNum //手机号
     */
    public JoinIdeaHomeEntity postJoinIdeaHome(String name, String phoneNum, String verifyCode) {
        final String ub = String.format("%s%s", hostUrl, "/mapi/idea/commit");
        HashMap<String, String> param = new HashMap<>();
        // All three fields are put unconditionally, so null arguments still create keys holding
        // null values.
        param.put("name", name);
        param.put("phoneNum", phoneNum);
        param.put("verifyCode", verifyCode);
        return post(JoinIdeaHomeEntity.class, ub, param, null);
    }

    /**
     * 地图找房-请求找房
     *
     * @param cityID    城市ID
     * @param zoomLevel 地图当前级别
     * @param minLatLng 左下角坐标
     * @param maxLatLng 右上角坐标
     */
    public SearchHouseByMapEntity postSearchHouseByMapInfo(String cityID, int zoomLevel, CustomLatLng minLatLng, CustomLatLng maxLatLng
            , int buildHeadImgWidth, int buildHeadImgHeight, int avatarWidth, int avatarHeight) {
        final String ub = String.format("%s%s", hostUrl, "/mapi/map/search");
        HashMap<String, String> param = new HashMap<>();
        param.put("cityID", cityID);
        param.put("zoomLevel", String.valueOf(zoomLevel));
        // Both corner objects are dereferenced directly, so a null corner throws
        // NullPointerException before any request is made.
        param.put("minLat", minLatLng.getmLat());
        param.put("minLon", minLatLng.getmLng());
        param.put("maxLat", maxLatLng.getmLat());
        param.put("maxLon", maxLatLng.getmLng());
        // Each image size is sent only when positive, so 0 or a negative value omits that key. For
        // example, width 300 with height 0 sends buildHeadImgWidth alone.
        if (buildHeadImgWidth > 0) {
            param.put("buildHeadImgWidth", String.valueOf(buildHeadImgWidth));
        }
        if (buildHeadImgHeight > 0) {
            param.put("buildHeadImgHeight", String.valueOf(buildHeadImgHeight));
        }
        if (avatarWidth > 0) {
            param.put("avatarWidth", String.valueOf(avatarWidth));
        }
        if (avatarHeight > 0) {
            param.put("avatarHeight", String.valueOf(avatarHeight));
        }
        return post(SearchHouseByMapEntity.class, ub, param, null);
    }

    /**
     * 获取附近/全市实时成交数据
     *
     * @param cityID 城市ID
     * @param lat    纬度
     * @param lon    经度
     */
    public NearbyPriceEntity postNearbyPrice(String cityID, String lat, String lon) {
        final String ub = String.format("%s%s", hostUrl, "/mapi/common/maintime_infos");
        HashMap<String, String> param = new HashMap<>();
        // All three values are put as given with no empty check, whereas postNewHouseList turns
        // empty coordinates into blank strings.
        param.put("lon", lon);
        param.put("lat", lat);
        param.put("cityID", cityID);
        return post(NearbyPriceEntity.class, ub, param, null);
    }

    /**
     * 新房列表-获取筛选条件列表
     *
     * @param cityID 城市ID
     */
    public NewHouseFilterEntity getNewHouseFilter(String cityID) {
        final String ub = String.format("%s%s", hostUrl, "/mapi/newbuilding/filter");
        HashMap<String, String> param = new HashMap<>();
        param.put("cityID", cityID);
        // Filter options are fetched with a GET, while the listing that uses them goes out as a
        // POST.
        return get(NewHouseFilterEntity.class, ub, param, null);
    }

    /**
     * 新房列表-获取特色列表
     */
    public NewHouseFilterfeaturesEntity getNewHouseFilterfeatures(String cityID) {
        final String ub = String.format("%s%s", hostUrl, "/mapi/newbuilding/filterfeatures");
        HashMap<String, String> param = new HashMap<>();
        param.put("cityID", cityID);
        return get(NewHouseFilterfeaturesEntity.class, ub, param, null);
    }

    /**
     * 新房列表-获取楼盘列表
     *
     * @param cityID    城市ID
     * @param iPage     //当前页数
     * @param regionIDs 区域IDs
     * @param priceIDs  均价IDs
     * @param layoutIDs 户型IDs
     * @param featureID 特色IDs
     * @param keyword   关键字
     */
    public NewHouseListEntity postNewHouseList(String cityID, int iPage, int iRows, String regionIDs, String priceIDs, String layoutIDs, String featureID, String keyword, String lat, String lon) {
        final String ub = String.format("%s%s", hostUrl, "/mapi/newbuilding/list");
        HashMap<String, String> param = new HashMap<>();
        param.put("cityID", cityID);
        // Page floor of 1: iPage 0 or -2 is sent as "1", and iPage 3 as "3".
        param.put("iPage", String.valueOf(iPage > 0 ? iPage : 1));
        // Rows floor of 15: iRows 10 is sent as "15" and 20 stays "20". A caller can raise the
        // page size but never get below 15.
        param.put("iRows", String.valueOf(iRows > 15 ? iRows : 15));
        // Each filter is sent only when non-empty, and the plural arguments map to singular keys
        // (regionIDs to regionID, and so on). The strings pass through unchanged, so the caller is
        // responsible for their format.
        if (!TextUtils.isEmpty(regionIDs)) {
            param.put("regionID", regionIDs);
        }
        if (!TextUtils.isEmpty(priceIDs)) {
            param.put("priceID", priceIDs);
        }
        if (!TextUtils.isEmpty(layoutIDs)) {
            param.put("layoutID", layoutIDs);
        }

        if (!TextUtils.isEmpty(featureID)) {
            param.put("featureID", featureID);
        }

        if (!TextUtils.isEmpty(keyword)) {
            param.put("keyword", keyword);
        }
        // The coordinate keys are always present: null or empty becomes "", so a request without a
        // location still carries lat and lon.
        param.put("lat", TextUtils.isEmpty(lat) ? "" : lat);
        param.put("lon", TextUtils.isEmpty(lon) ? "" : lon);
        return post(NewHouseListEntity.class, ub, param, null);
    }

    /**
     * 月度新房信息
     */
    public MothListEntity postMothList(String cityID, int iPage, int iRows) {
        final String ub = String.format("%s%s", hostUrl, "/mapi/newbuilding/monthlist");
        HashMap<String, String> param = new HashMap<>();
        param.put("cityID", cityID);
        // Same floors as postNewHouseList: the page is at least 1 and the rows at least 15.
        param.put("iPage", String.valueOf(iPage > 0 ? iPage : 1));
        param.put("iRows", String.valueOf(iRows > 15 ? iRows : 15));
        return post(MothListEntity.class, ub, param, null);
    }

    /**
     * 根据buildingID获取相关楼盘详细信息返回接口
     *
     * @param buildingID 楼盘ID
     * @param iPage      //当前页数
     * @param iRows      //每页行数
     * @param lat        纬度
     * @param lon        经度
     */
    public NewHouseDetailEntity postNewHouseDetail(int buildingID, int iPage, int iRows, String lat, String lon
            , int lpCoverWidth, int lpCoverHeight, int houseTypeWidth, int houseTypeHeight) {
        final String ub = String.format("%s%s", hostUrl, "/mapi/newbuilding/detail");
        HashMap<String, String> param = new HashMap<>();
        // Uses the same paging floors and blank-coordinate rule as postNewHouseList. The four
        // image sizes are always sent, even when 0.
        param.put("buildingID", String.valueOf(buildingID));
        param.put("iPage", String.valueOf(iPage > 0 ? iPage : 1));
        param.put("iRows", String.valueOf(iRows > 15 ? iRows : 15));
        param.put("lat", TextUtils.isEmpty(lat) ? "" : lat);
        param.put("lon", TextUtils.isEmpty(lon) ? "" : lon);
        param.put("lpCoverHeight", String.valueOf(lpCoverHeight));
        param.put("lpCoverWidth", String.valueOf(lpCoverWidth));
        param.put("houseTypeHeight", String.valueOf(houseTypeHeight));
        param.put("houseTypeWidth", String.valueOf(houseTypeWidth));
        return post(NewHouseDetailEntity.class, ub, param, null);
    }

    /**
     * 根据buildingID获取楼盘点评列表
     *
     * @param buildingID 楼盘ID
     * @param iPage      //当前页数
     * @param iRows      //每页行数
     */
    public RemarklistEntity getRemarklist(int buildingID, int iPage, int iRows) {
        final String ub = String.format("%s%s", hostUrl, "/mapi/newbuilding/remarklist");
        HashMap<String, String> param = new HashMap<>();
        param.put("buildingID", String.valueOf(buildingID));
        // Clamped like the other list calls, so for example iPage 0 with iRows 5 is sent as page 1
        // with 15 rows.
        param.put("iPage", String.valueOf(iPage > 0 ? iPage : 1));
        param.put("iRows", String.valueOf(iRows > 15 ? iRows : 15));
        return post(RemarklistEntity.class, ub, param, null);
    }

    /**
     * 口碑接口
     *
     * @param buildingID 楼盘ID
     * @param iPage      //当前页数
     * @param iRows      //每页行数
     * @param cityID     城市ID
     * @param type       类型
     */
    public SellguidelistEntity postSellguidelist(int buildingID, int iPage, int iRows, String cityID, int type) {
        final String ub = String.format("%s%s", hostUrl, "/mapi/newbuilding/sellguidelist");
        HashMap<String, String> param = new HashMap<>();
        // buildingID is optional: 0 or less omits it, leaving cityID and type as the only filters
        // besides paging.
        if (buildingID > 0) {
            param.put("buildingID", String.valueOf(buildingID));
        }
        param.put("iPage", String.valueOf(iPage > 0 ? iPage : 1));
        param.put("iRows", String.valueOf(iRows > 15 ? iRows : 15));
        param.put("cityID", cityID);
        param.put("type", String.valueOf(type));
        return post(SellguidelistEntity.class, ub, param, null);

    }

    /**
     * 户型详情接口
     *
     * @param buildingID 楼盘ID
     */
    public HousetypedetailEntity getHousetypedetail(int buildingID) {
        // This and the next lookups use GET and send only IDs, with no paging or image-size
        // fields.
        final String ub = String.format("%s%s", hostUrl, "/mapi/newbuilding/housetypedetail");
        HashMap<String, String> param = new HashMap<>();
        param.put("buildingID", String.valueOf(buildingID));
        return get(HousetypedetailEntity.class, ub, param, null);
    }

    /**
     * 取得楼盘参考单价字段
     *
     * @param buildingID    楼盘ID
     * @param houseTypeCode 户型ID
     */
    public UnitinfoEntity getUnitinfo(int buildingID, String houseTypeCode) {
        final String ub = String.format("%s%s", hostUrl, "/mapi/newbuilding/getunitinfo");
        HashMap<String, String> param = new HashMap<>();
        param.put("buildingID", String.valueOf(buildingID));
        // houseTypeCode is put as given, so a null still creates the key.
        param.put("houseTypeCode", houseTypeCode);
        return get(UnitinfoEntity.class, ub, param, null);
    }

    /**
     * 取得具体楼盘首付参考字段
     *
     * @param buildingID 楼盘ID
     * @param roomID     户型ID
     */
    public LoaninfoEntity getLoaninfo(int buildingID, String roomID) {
        final String ub = String.format("%s%s", hostUrl, "/mapi/newbuilding/getloaninfo");
        HashMap<String, String> param = new HashMap<>();
        param.put("buildingID", String.valueOf(buildingID));
        param.put("roomID", roomID);
        return get(LoaninfoEntity.class, ub, param, null);
    }

    /**
     * 取得楼盘下的相关分析师信息
     *
     * @param buildingID 楼盘ID
     */
    public AnalystlistEntity getAnalystlist(int buildingID) {
        final String ub = String.format("%s%s", hostUrl, "/mapi/newbuilding/getanalystlist");
        HashMap<String, String> param = new HashMap<>();
        param.put("buildingID", String.valueOf(buildingID));
        return get(AnalystlistEntity.class, ub, param, null);
    }

    /**
     * 获取当前城市的评测楼盘列表
     *
     * @param cityID    城市ID
     * @param iPage     //当前页数
     * @param iRows     //每页行数
     * @param regionIDs 区域IDs
     * @param priceIDs  均价IDs
     * @param layoutIDs 户型IDs
     */
    public EvaluateEntity postEvaluateListData(String cityID, int iPage, int iRows, String regionIDs, String priceIDs, String layoutIDs
            , int lpHeight, int lpWidth, int avatarHeight, int avatarWidth) {
        final String ub = String.format("%s%s", hostUrl, "/mapi/evaluation/list");
        HashMap<String, String> param = new HashMap<>();
        param.put("cityID", cityID);
        // No clamping here, unlike postNewHouseList: page 0 and rows 5 go out as "0" and "5". The
        // three filter keys are always created, even when their arguments are null or empty.
        param.put("iPage", String.valueOf(iPage));
        param.put("iRows", String.valueOf(iRows));
        param.put("regionID", regionIDs);
        param.put("priceID", priceIDs);
        param.put("layoutID", layoutIDs);
        param.put("lpWidth", String.valueOf(lpWidth));
        param.put("lpHeight", String.valueOf(lpHeight));
        param.put("avatarWidth", String.valueOf(avatarWidth));
        param.put("avatarHeight", String.valueOf(avatarHeight));
        return post(EvaluateEntity.class, ub, param, null);
    }

    /**
     * 获取分析师详情接口
     *
     * @param analystID 分析师ID
     */
    public AnalystDetailEntity postAnanlystDetailInfo(String analystID) {
        final String ub = String.format("%s%s", hostUrl, "/mapi/analyst/detail");
        HashMap<String, String> param = new HashMap<>();
        param.put("analystID", analystID);
        return post(AnalystDetailEntity.class, ub, param, null);
    }

    /**
     * 咨询分析师接口
     *
     * @param analystID 分析师id
     */
    public BaseApiEntity postSendQuestion(String analystID, String content, String userName, String cellPhone) {
        final String ub = String.format("%s%s", hostUrl, "/mapi/analyst/sendquestion");
        HashMap<String, String> param = new HashMap<>();
        param.put("analystID", analystID);
        param.put("content", content);
        param.put("userName", userName);
        param.put("mobile", cellPhone);
        return post(BaseApiEntity.class, ub, param, null);
    }

    /**
     * 获取分析师下面的评论列表
     *
     * @param analystID 分析师ID
     * @param iPage     //当前页数
     * @param iRows     //每页行数
     */
    public AnalystCommentsEntity postAnalystCommentsList(String analystID, int iPage, int iRows, int width, int height) {
        final String ub = String.format("%s%s", hostUrl, "/mapi/analyst/comments");
        HashMap<String, String> param = new HashMap<>();
        param.put("analystID", analystID);
        // Paging is sent raw, without the 1 and 15 floors, and width and height are renamed to
        // commentImgWidth and commentImgHeight.
        param.put("iPage", String.valueOf(iPage));
        param.put("iRows", String.valueOf(iRows));
        param.put("commentImgWidth", String.valueOf(width));
        param.put("commentImgHeight", String.valueOf(height));
        return post(AnalystCommentsEntity.class, ub, param, null);
    }

    /**
     * 获取楼盘图片信息列表
     *
     * @param buildingID 楼盘ID
     */
    public AlbumEntity getXfAlbumData(int buildingID, int width, int height) {
        final String ub = String.format("%s%s", hostUrl, "/mapi/newbuilding/buildimages");
        HashMap<String, String> param = new HashMap<>();
        param.put("buildingID", String.valueOf(buildingID));
        // Sent with post rather than the inherited get, with both image dimensions always
        // included.
        param.put("height", String.valueOf(height));
        param.put("width", String.valueOf(width));
        return post(AlbumEntity.class, ub, param, null);
    }

    /**
     * 发送梦想家数据
     *
     * @param buildingID 楼盘ID
     */
    public BaseApiEntity postDreamer(String name, String cellPhone, String buildingID) {
        final String ub = String.format("%s%s", hostUrl, "/mapi/idea/commitbuilding");
        HashMap<String, String> param = new HashMap<>();
        param.put("name", name);
        // cellPhone goes under phoneNum, the same key postJoinIdeaHome uses, with buildingID
        // added.
        param.put("phoneNum", cellPhone);
        param.put("buildingID", buildingID);
        return post(BaseApiEntity.class, ub, param, null);
    }

    /**
     * 获取TAB头
     *
     * @param buildingID 楼盘ID
     */
    public EvaluateTabEntity postTabData(String buildingID) {
        final String ub = String.format("%s%s", hostUrl, "/mapi/evaluation/chapterlist");
        HashMap<String, String> param = new HashMap<>();
        param.put("buildingID", buildingID);
        return post(EvaluateTabEntity.class, ub, param, null);
    }

    /**
     * 获取搜索关键字
     */
    public SearchKeysEntity getSearchKeyData(String cityID, String keyword) {
        final String ub = String.format("%s%s", hostUrl, "/mapi/newbuilding/searchAuto");
        HashMap<String, String> param = new HashMap<>();
        param.put("cityID", cityID);
        // keyword is always put, even when empty, whereas postNewHouseList omits an empty keyword.
        param.put("keyword", keyword);
        return get(SearchKeysEntity.class, ub, param, null);
    }

    /**
     * 获取楼盘对比列表
     */
    public LpCmpChooseListEntity getLpCmpListData(UserInfo userInfo, String lpIDs, int iPage, int iRows) {
        final String ub = String.format("%s%s", hostUrl, "/mapi/user/compareList");
        HashMap<String, String> param = new HashMap<>();
        // Two modes. With a user, the identity fields from ApiUtil.getUserKeyValue are sent and
        // lpIDs is ignored. With null, lpIDs is sent as sBuildingID instead, so the caller must
        // supply the IDs.
        if (null != userInfo) {
            ApiUtil.getUserKeyValue(userInfo, param);
        } else {
            param.put("sBuildingID", lpIDs);
        }
        // Paging is added in both modes and is not clamped.
        param.put("iPage", String.valueOf(iPage));
        param.put("iRows", String.valueOf(iRows));
        return post(LpCmpChooseListEntity.class, ub, param, null);
    }

    /**
     * 增加楼盘对比（用户）
     */
    public BaseApiEntity postAddLpCmp(UserInfo userInfo, String lpIDs) {
        final String ub = String.format("%s%s", hostUrl, "/mapi/user/addCompare");
        HashMap<String, String> param = new HashMap<>();
        // userInfo goes straight to ApiUtil.getUserKeyValue with no null check; getLpCmpListData
        // is the call that falls back to plain IDs when there is no user.
        ApiUtil.getUserKeyValue(userInfo, param);
        param.put("sBuildingID", lpIDs);
        return post(BaseApiEntity.class, ub, param, null);
    }

    /**
     * 删除楼盘对比
     */
    public BaseApiEntity postDelLpCmp(UserInfo userInfo ,String lpID) {
        final String ub = String.format("%s%s", hostUrl, "/mapi/user/delcompare");
        HashMap<String, String> param = new HashMap<>();
        ApiUtil.getUserKeyValue(userInfo, param);
        // Removal sends a single ID under buildingID, whereas postAddLpCmp sends its IDs under
        // sBuildingID.
        param.put("buildingID" , lpID);
        return post(BaseApiEntity.class, ub, param, null);
    }
}
