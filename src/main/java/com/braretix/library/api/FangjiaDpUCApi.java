/*
 * Wraps the user-centre HTTP endpoints: login, logout, registration, verification codes, password
 * change and reset, favourites and building remarks. getInstance must be called after DeviceInfo
 * has its outer context set. It returns one lazily created shared instance and reapplies the given
 * context to it on every call. Each request method joins the static hostUrl with a fixed path,
 * fills a fresh string map of form fields and hands both to the inherited post helper with the
 * response class to build.
 */
package com.braretix.library.api;

import android.content.Context;
import android.text.TextUtils;

import com.braretix.library.api.entity.BaseApiEntity;
import com.braretix.library.api.entity.usercenter.CaptchaEntity;
import com.braretix.library.api.entity.usercenter.CollectedEntity;
import com.braretix.library.api.entity.usercenter.UserCommonEntity;
import com.braretix.library.api.entity.usercenter.UserInfo;
import com.braretix.library.api.entity.usercenter.UserInfoEntity;
import com.braretix.library.api.util.ApiUtil;
import com.melbetor.library.DeviceInfo;
import com.melbetor.library.util.DevUtil;

import java.util.HashMap;

public class FangjiaDpUCApi extends BaseApi {

    /**
     * Created at most once under the class lock and shared by all callers, so whatever initialize
     * sets on it is shared too.
     */
    private static FangjiaDpUCApi sInstance = null;

    /**
     * Public and mutable; every request method reads it at call time, so assigning a new value
     * redirects all later requests from this class.
     */
    public static String hostUrl = "http://cms.api.example";

    /**
     * Double-checked creation: the outer null test skips locking once an instance exists, and the
     * inner test stops two threads that both saw null from each building one.
     */
    public static FangjiaDpUCApi getInstance(Context context) {
        if (null == sInstance) {
            synchronized (FangjiaDpUCApi.class) {
                if (null == sInstance) {
                    // Throws before anything is created, so sInstance stays null and a later call
                    // made after DeviceInfo is set up can still succeed.
                    if (null == DeviceInfo.mOutContext) {
                        throw new RuntimeException(DeviceInfo.NOT_INITIALIZE_ERROR_STRING);
                    }
                    sInstance = new FangjiaDpUCApi();
                }
                // Reached only by a call that found sInstance null on entry, so the host is chosen
                // at first creation and not on later calls.
                if (DevUtil.isDebug()) {
                    hostUrl = "http://cms.api.example";
                } else {
                    hostUrl = "http://cms.api.example";
                }
            }
        }
        // Sits outside both null checks, so the passed context is applied again on every call, not
        // only on the first.
        sInstance.initialize(context, "", "");
        return sInstance;
    }

    /**
     * 请求登录信息接口
     */
    public UserInfoEntity postUserInfo(String mobile, String pwd) {
        // Paths are appended as is: for example, the host plus /mapi/common/login. A hostUrl
        // ending in a slash would therefore produce a double slash in the URL.
        final String ub = String.format("%s%s", hostUrl, "/mapi/common/login");
        HashMap<String, String> param = new HashMap<>();
        param.put("mobile", mobile);
        param.put("pwd", pwd);
        return post(UserInfoEntity.class, ub, param, null);
    }

    /**
     * 请求修改密码接口
     */
    public BaseApiEntity postChangePsw(UserInfo user, String authcode, String pwd) {
        final String ub = String.format("%s%s", hostUrl, "/mapi/user/changepwd");
        HashMap<String, String> param = new HashMap<>();
        param.put("verifyCode", authcode);
        param.put("newPwd", pwd);
        // user must be non-null, because getiUserID is called on it directly and a null throws
        // NullPointerException before any request is built.
        param.put("userid", String.valueOf(user.getiUserID()));
        param.put("token", user.getsToken());
        return post(BaseApiEntity.class, ub, param, null);
    }

    /**
     * 请求验证码
     */
    public CaptchaEntity getAuthcode(
            String mobileNum, int type) {
        final String ub = String.format("%s%s", hostUrl, "/mapi/common/verifycode");
        HashMap<String, String> param = new HashMap<>();
        param.put("mobile", mobileNum);
        // The int type is sent as decimal text, so for example 2 becomes "2".
        param.put("type", String.valueOf(type));
        return post(CaptchaEntity.class, ub, param, null);
    }

    /**
     * 登出结果接口
     */
    public UserCommonEntity postLogout(UserInfo mUserInfo) {
        final String ub = String.format("%s%s", hostUrl, "/mapi/common/logout");
        HashMap<String, String> param = new HashMap<>();
        // The request carries only the identity fields that ApiUtil.getUserKeyValue writes into
        // the map; nothing else is added.
        ApiUtil.getUserKeyValue(mUserInfo, param);
        return post(UserCommonEntity.class, ub, param, null);
    }

    /**
     * 新用户注册接口
     *
     * @param cityID 城市ID
     */
    public UserCommonEntity postRegister(String mobile, String code, String pwd, String cityID) {
        final String ub = String.format("%s%s", hostUrl, "/mapi/common/register");
        HashMap<String, String> param = new HashMap<>();
        param.put("mobile", mobile);
        param.put("code", code);
        param.put("pwd", pwd);
        // The city ID travels under the key city, whereas FangjiadpApi sends city IDs under
        // cityID.
        param.put("city", cityID);
        return post(UserCommonEntity.class, ub, param, null);
    }

    /**
     * 忘记密码
     */
    public BaseApiEntity postFindPsw(String mobile, String code, String pwd) {
        // Sends no user session fields, only phone, code and new password; postChangePsw adds
        // userid and token as well.
        final String ub = String.format("%s%s", hostUrl, "/mapi/user/forgetpwd");
        HashMap<String, String> param = new HashMap<>();
        param.put("mobile", mobile);
        param.put("verifyCode", code);
        param.put("newPwd", pwd);
        return post(BaseApiEntity.class, ub, param, null);
    }

    /**
     * 获取我的收藏列表数据
     *
     * @param userInfo 用户信息
     * @param type     收藏类型
     * @param iPage    //当前页数
     * @param iRows    //每页行数
     */
    public CollectedEntity postMyCollectData(UserInfo userInfo, int type, int iPage, int iRows) {
        final String ub = String.format("%s%s", hostUrl, "/mapi/user/favbuildings");
        HashMap<String, String> param = new HashMap<>();
        // User fields go in first. Because HashMap.put replaces an existing key, the later iPage,
        // iRows and type entries win over any same-named value getUserKeyValue wrote.
        ApiUtil.getUserKeyValue(userInfo, param);
        param.put("iPage", String.valueOf(iPage));
        param.put("iRows", String.valueOf(iRows));
        param.put("type", String.valueOf(type));
        return post(CollectedEntity.class, ub, param, null);
    }

    /**
     * 清空某个类型的所有收藏数据
     *
     * @param userInfo 用户信息
     * @param type     收藏类型
     */
    public BaseApiEntity postClearAllMyCollect(UserInfo userInfo, int type) {
        final String ub = String.format("%s%s", hostUrl, "/mapi/user/removeallfav");
        HashMap<String, String> param = new HashMap<>();
        ApiUtil.getUserKeyValue(userInfo, param);
        param.put("type", String.valueOf(type));
        return post(BaseApiEntity.class, ub, param, null);
    }

    /**
     * 取消收藏某一条数据
     *
     * @param userInfo 用户信息
     * @param type     收藏类型
     * @param targetID 楼盘ID
     */
    public BaseApiEntity postCancleMyCollectByTargetID(UserInfo userInfo, int type, String targetID) {
        final String ub = String.format("%s%s", hostUrl, "/mapi/user/removefav");
        HashMap<String, String> param = new HashMap<>();
        ApiUtil.getUserKeyValue(userInfo, param);
        param.put("type", String.valueOf(type));
        param.put("targetID", targetID);
        return post(BaseApiEntity.class, ub, param, null);
    }

    /**
     * 添加收藏
     *
     * @param userInfo 用户信息
     * @param type     收藏类型
     * @param targetID 楼盘ID
     */
    public BaseApiEntity postAddCollect(UserInfo userInfo, int type, String targetID) {
        final String ub = String.format("%s%s", hostUrl, "/mapi/user/addfav");
        HashMap<String, String> param = new HashMap<>();
        ApiUtil.getUserKeyValue(userInfo, param);
        param.put("type", String.valueOf(type));
        param.put("targetID", targetID);
        return post(BaseApiEntity.class, ub, param, null);
    }

    /**
     * 发表新房备注
     *
     * @param userID     用户ID
     * @param content    留言内容
     * @param buildingID 楼盘ID
     */
    public BaseApiEntity postCommentLp(String userID, String content, String buildingID) {
        final String ub = String.format("%s%s", hostUrl, "/mapi/newbuilding/commitremark");
        HashMap<String, String> param = new HashMap<>();
        // userID is optional, so null or empty leaves the key out. content and buildingID are
        // always put, even when null.
        if (!TextUtils.isEmpty(userID)) {
            param.put("userID", userID);
        }
        param.put("content", content);
        param.put("buildingID", buildingID);
        return post(BaseApiEntity.class, ub, param, null);
    }

}
