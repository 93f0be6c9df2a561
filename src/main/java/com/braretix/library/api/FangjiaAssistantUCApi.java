/*
 * Client for the user-center and upload endpoints, built on BaseApi as a lazily created singleton.
 * getInstance picks dev or online hosts by the debug flag. The service methods then build
 * url-plus-path requests for login, password reset and change, captcha, logout, avatar change and
 * user info. Two multipart uploads parse their JSON replies by hand and return null on any
 * failure. getInstance should run before the static urls are used, since it is what sets them.
 */
package com.braretix.library.api;

import android.content.Context;
import android.text.TextUtils;

import com.braretix.library.api.entity.BaseApiEntity;
import com.braretix.library.api.entity.fangjiaassistant.usercenter.AvatarEntity;
import com.braretix.library.api.entity.fangjiaassistant.usercenter.CaptchaEntity;
import com.braretix.library.api.entity.fangjiaassistant.usercenter.UserInfo;
import com.braretix.library.api.entity.fangjiaassistant.usercenter.UserInfoEntity;
import com.braretix.library.api.entity.upload.CricUploadResult;
import com.braretix.library.api.entity.upload.UploadResult;
import com.braretix.library.api.util.ApiUtil;
import com.braretix.library.api.util.JsonParserUtil;
import com.melbetor.library.DeviceInfo;
import com.melbetor.library.util.DateUtil;
import com.melbetor.library.util.DevUtil;
import com.melbetor.library.util.EncryptUtils;
import com.melbetor.library.util.JsonUtil;
import com.melbetor.library.util.http.HttpUtil;
import com.melbetor.library.util.http.depend.HttpUploadHandle;

import java.io.File;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class FangjiaAssistantUCApi extends BaseApi {
    private static FangjiaAssistantUCApi sInstance = null;

    /**
     * These are defaults until getInstance first creates the instance and reassigns them from the
     * debug flag.
     */
    public static String hostUrl = ONLINE_FJZS_UC_HOST_URL;
    public static String upLoadFileUrl = ONLINE_UPLOAD_FILE_URL;
    public static String cricUpLoadFileUrl = DEV_CRIC_UPLOAD_FILE_URL;

    public static FangjiaAssistantUCApi getInstance(Context context) {

        // Double-checked creation. The url selection sits inside the outer null check, so it
        // normally runs only while the instance is first created.
        if (sInstance == null) {
            synchronized (FangjiaAssistantUCApi.class) {
                if (sInstance == null) {
                    // DeviceInfo must be initialized first, or the first call throws.
                    if (DeviceInfo.mOutContext == null) {
                        throw new RuntimeException(DeviceInfo.NOT_INITIALIZE_ERROR_STRING);
                    }
                    sInstance = new FangjiaAssistantUCApi();
                }
                if (DevUtil.isDebug()) {
                    hostUrl = DEV_FJZS_UC_HOST_URL;
                    upLoadFileUrl = DEV_UPLOAD_FILE_URL;
                    cricUpLoadFileUrl = DEV_CRIC_UPLOAD_FILE_URL;
                } else {
                    hostUrl = ONLINE_FJZS_UC_HOST_URL;
                    upLoadFileUrl = ONLINE_UPLOAD_FILE_URL;
                    cricUpLoadFileUrl = ONLINE_CRIC_UPLOAD_FILE_URL;
                }

            }
        }
        // Runs on every call, so the static context shared through BaseApi is re-bound to the
        // latest caller's application context, with empty keys.
        sInstance.initialize(context, "", "");
        return sInstance;
    }

    /**
     * 登录
     */
    public UserInfoEntity loginToSever(String sAccount, String sPsw) {
        // The path is appended directly to hostUrl, so hostUrl must not end with a slash.
        String url = String.format("%s%s", hostUrl, "/hapi/user/login");
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("sAccount", sAccount);
        params.put("sPwd", sPsw);
        // post blocks and returns the parsed entity. A failed request gives an error entity rather
        // than null, unless that entity cannot be built.
        return post(UserInfoEntity.class, url, params, null);
    }

    /**
     * 找回密码的
     */

    public BaseApiEntity postFindPsw(String sAccount, String sCaptcha, String sPsw) {
        String url = String.format("%s%s", hostUrl, "/mapi/user/forgetpwd");
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("sAccount", sAccount);
        params.put("sCaptcha", sCaptcha);
        params.put("sPwd", sPsw);
        return post(BaseApiEntity.class, url, params, null);
    }

    //**
    //*  /hapi/user/changePwd  修改密码
    //***/
    public UserInfoEntity modifyPsw(String sOldPsw, String sNewPsw, UserInfo userInfo) {
        String url = String.format("%s%s", hostUrl, "/hapi/user/changePwd");
        HashMap<String, String> params = new HashMap<String, String>();
        // User key values are added first, so a later put with the same key would overwrite them.
        ApiUtil.getUserKeyValueFJZS(userInfo, params);
        params.put("sOldPsw", sOldPsw);
        params.put("sNewPsw", sNewPsw);
        return post(UserInfoEntity.class, url, params, null);
    }

    // * /mapi/common/verifycode 验证码

    public CaptchaEntity getAuthcode(String sAccount) {
        String url = String.format("%s%s", hostUrl, "/mapi/common/verifycode");
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("sAccount", sAccount);
        return post(CaptchaEntity.class, url, params, null);
    }


    /**
     * 注销用户(或logout)
     * 注销当前登录的用户
     */
    public BaseApiEntity postLogout(UserInfo userInfo) {
        String url = String.format("%s%s", hostUrl, "/hapi/user/logout");
        HashMap<String, String> params = new HashMap<String, String>();
        ApiUtil.getUserKeyValueFJZS(userInfo, params);
        return post(BaseApiEntity.class, url, params, null);
    }

    /**
     * 上传文件
     *
     * @param file
     * @return
     */
    public UploadResult UploadFileToServer(File file, String fileKey, HttpUploadHandle handle) {
        // Stays null when the reply is empty, is not a JSON object, has an iError other than "0",
        // or cannot be parsed.
        UploadResult uploadResult = null;
        HashMap<String, String> params = new HashMap<>();
        params.put("Referer", "http://www.beta.example");
        DevUtil.v("UploadDebug", params.get("Referer"));
        // The map carrying the Referer value goes in the argument position that the CRIC upload
        // fills with null.
        String fileResut = HttpUtil.upload(upLoadFileUrl, fileKey, file, params, null, handle);
        JSONObject jsonObject;
        DevUtil.v("UploadDebug", fileResut);
        if (!TextUtils.isEmpty(fileResut) && JsonParserUtil.isJSONObject(fileResut)) {
            try {
                jsonObject = new JSONObject(fileResut);
                if (JsonParserUtil.getJSONObjectValue(jsonObject, "iError").equals("0")) {
                    // The result object sits under a key equal to fileKey, so an upload with
                    // fileKey "thumb" reads jsonObject's "thumb" entry.
                    String result = JsonParserUtil.getJSONObjectValue(jsonObject, fileKey);
                    uploadResult = JsonUtil.parseObject(result, UploadResult.class);
                }
            } catch (JSONException e) {
            }
        }
        return uploadResult;
    }

    public AvatarEntity postChangeAvatar(UserInfo userInfo, String sFileKey) {
        String url = String.format("%s%s", hostUrl, "/hapi/user/changeThumb");
        HashMap<String, String> params = new HashMap<String, String>();
        ApiUtil.getUserKeyValueFJZS(userInfo, params);
        params.put("sFileKey", sFileKey);
        return post(AvatarEntity.class, url, params, null);
    }

    /**
     * 图片上传到服务器
     *
     * @param file
     * @return
     */
    public CricUploadResult UploadFileToCricServer(File file, HttpUploadHandle handle) {
        // Stays null unless the reply is a JSON object whose "flag" value is the string "true".
        CricUploadResult cricUploadResult = null;
        HashMap<String, String> params = new HashMap<String, String>();
        String permit_code = "YOUR_PERMIT_CODE";
        // The day comes from the device clock as yyyyMMdd, so the key changes every day and
        // depends on the device date.
        String date = DateUtil.getDateString(System.currentTimeMillis(), "yyyyMMdd");
        // key为许可码加当天日期的MD5
        String KEY = String.format("%s%s", permit_code, date);
        params.put("permit_code", permit_code);
        params.put("file_category", "CRIC");
        params.put("key", EncryptUtils.Md5(KEY));
        // The file goes in the "pfile" form field. The permit code, category and key go in the
        // other parameter slot, not the one used for the Referer map.
        String fileResut = HttpUtil.upload(cricUpLoadFileUrl, "pfile", file, null, params, null);
        JSONObject jsonObject;
        DevUtil.v("UploadDebug", fileResut);
        if (!TextUtils.isEmpty(fileResut) && JsonParserUtil.isJSONObject(fileResut)) {
            try {
                jsonObject = new JSONObject(fileResut);
                if (JsonParserUtil.getJSONObjectValue(jsonObject, "flag").equals("true")) {
                    // On success the upload details are parsed from the "result" entry.
                    String result = JsonParserUtil.getJSONObjectValue(jsonObject, "result");
                    cricUploadResult = JsonUtil.parseObject(result, CricUploadResult.class);
                }
            } catch (JSONException e) {
            }
        }
        return cricUploadResult;
    }

    /**
     * 获取用户信息
     *
     * @param userInfo
     * @return
     */
    public UserInfoEntity getUserInfo(UserInfo userInfo) {
        String url = String.format("%s%s", hostUrl, "/hapi/user/getUserInfo");
        HashMap<String, String> params = new HashMap<String, String>();
        ApiUtil.getUserKeyValueFJZS(userInfo, params);
        // Unlike the other calls here, user info is fetched with GET, so the parameters go through
        // HttpUtil.getMethod.
        return get(UserInfoEntity.class, url, params, null);
    }
}
