/*
 * Base class for API clients. initialize stores a context and keys in static fields shared by
 * every subclass, and the last call wins. get, post and testlocal all go through request, which
 * needs initialize to have run first because it reads mContext. request checks that the entity
 * class has a String constructor, adds common and screen-size header values, signs the url, and
 * parses the JSON into the entity. It falls back to an error entity built from the internet_error
 * string, then broadcasts when the response code reports an expired token.
 */
package com.braretix.library.api;

import android.content.Context;
import android.content.Intent;
import android.os.NetworkOnMainThreadException;

import com.braretix.library.R;
import com.braretix.library.api.constant.Keys;
import com.braretix.library.api.entity.BaseApiEntity;
import com.braretix.library.api.util.ApiUtil;
import com.melbetor.library.util.DevUtil;
import com.melbetor.library.util.FileUtil;
import com.melbetor.library.util.JsonUtil;
import com.melbetor.library.util.UIUtil;
import com.melbetor.library.util.http.HttpUtil;
import com.melbetor.library.util.http.depend.HttpResponseHandle;

import java.util.HashMap;

/**
 * Api父类，所有项目Api都必须继承自此类，此类处理一些统一操作如Get请求，
 * Post请求，统一添加请求头信息
 */
public abstract class BaseApi implements Keys {

    /**
     * context
     */
    protected static Context mContext;
    /**
     * api key
     */
    protected static String mApikey;
    /**
     * 私钥
     */
    protected static String mPrivateKey;

    /**
     * 用户中心服务器
     */
    public static final String DEV_UC_HOST_URL = "http://content.alpha.example";
    public static final String DEV_FJZS_UC_HOST_URL = "http://content.staging.example";
    public static final String ONLINE_UC_HOST_URL = "http://content.alpha.example";
    public static final String ONLINE_FJZS_UC_HOST_URL = "http://content.beta.example";

    /**
     * 接口服务器
     */
    public static final String ONLINE_HOST_URL = "http://content.alpha.example";
    public static final String DEV_HOST_URL = "http://content.staging.example";

    public static final String ONLINE_FJZS_HOST_URL = "http://content.beta.example";
    public static final String DEV_FJZS_HOST_URL = "http://content.staging.example";


    /**
     * 测试服务器上传文件
     */
    public static final String DEV_UPLOAD_FILE_URL = "http://files.staging.example/file/bannerupload/";
    /**
     * 正式服务器上传文件接口
     */
    public static final String ONLINE_UPLOAD_FILE_URL = "http://files.beta.example/file/bannerupload/";


    public static final String DEV_CRIC_UPLOAD_FILE_URL = "http://upload.gamma.example/FileWriterInner.php";
    public static final String ONLINE_CRIC_UPLOAD_FILE_URL = "http://upload.gamma.example/FileWriterInner.php";

    /**
     * Api初始化
     *
     * @param context    context
     * @param logoApiKey api key
     * @param privateKey 私钥
     */
    public void initialize(Context context, String logoApiKey, String privateKey) {
        // Keeping the application context rather than the caller's context means the static field
        // does not hold an activity.
        mContext = context.getApplicationContext();
        mApikey = logoApiKey;
        mPrivateKey = privateKey;
    }

    /**
     * get方式查询api
     *
     * @param baseEntity 查询后返回实体，必须继承自{@link BaseApiEntity}
     *                   必须实现带String字符的构造方法（用于处理api错误等信息）
     * @param url        接口url
     * @param valuePairs 接口参数
     * @return 返回实体
     */
    protected <T> T get(Class<T> baseEntity, String url, HashMap<String, String> valuePairs, HttpResponseHandle httpResponseHandle) {
        return request("get", baseEntity, url, valuePairs, httpResponseHandle);
    }

    /**
     * post方式查询api
     *
     * @param baseEntity 查询后返回实体，必须继承自{@link BaseApiEntity}
     *                   必须实现带String字符的构造方法（用于处理api错误等信息）
     * @param url        接口url
     * @param valuePairs 接口参数
     * @return 返回实体
     */
    protected <T> T post(Class<T> baseEntity, String url, HashMap<String, String> valuePairs, HttpResponseHandle httpResponseHandle) {
        return request("post", baseEntity, url, valuePairs, httpResponseHandle);
    }

    /**
     * 从本地获取json文件
     *
     * @param baseEntity 查询后返回实体，必须继承自{@link BaseApiEntity}
     *                   必须实现带String字符的构造方法（用于处理api错误等信息）
     * @param url        接口url
     * @param valuePairs 接口参数
     * @return 返回实体
     */
    protected <T> T testlocal(Class<T> baseEntity, String url, HashMap<String, String> valuePairs, HttpResponseHandle httpResponseHandle) {
        return request("test", baseEntity, url, valuePairs, httpResponseHandle);
    }

    /**
     * method方式请求api
     *
     * @param method     方式
     * @param baseEntity 查询后返回实体，必须继承自{@link BaseApiEntity}
     *                   必须实现带String字符的构造方法（用于处理api错误等信息）
     * @param url        接口url
     * @param valuePairs 接口参数
     * @return 返回实体
     */
    protected <T> T request(String method, Class<T> baseEntity, String url, HashMap<String, String> valuePairs, HttpResponseHandle httpResponseHandle) {
        // 检验继承自BaseApiEntity类的baseEntity是否实现了带String字符的构造函数
        try {
            // Checked before any network work so that a missing constructor fails at once. A
            // SecurityException is only logged, and the request goes on.
            baseEntity.getDeclaredConstructor(String.class);
        } catch (SecurityException e2) {
            DevUtil.v(FangjiadpApi.class.getName(), e2.getMessage());
        } catch (NoSuchMethodException e) {
            String errorInfo = String.format("%s实体类必须要实现带参构造函数（用于处理api错误信息等）", baseEntity.getSimpleName());
            //直接抛出异常
            throw new RuntimeException(errorInfo);
        }
        T t = null;
        try {
            String requestUrl = ApiUtil.getSignatureUrl(url);
            String jsonString = "";
            // 头信息参数
            HashMap<String, String> params = ApiUtil.getCommonParameters();
            int disPlayWidth = UIUtil.getWindowWidth(mContext);
            int disPlayHeight = UIUtil.getWindowHeight(mContext);
            params.put("disPlayWidth", String.valueOf(disPlayWidth));
            params.put("disPlayHeight", String.valueOf(disPlayHeight));

            // A method other than "get", "post" or "test" leaves jsonString empty. If parsing then
            // yields null, the fallback below still supplies an error entity.
            if ("get".equals(method)) {
                jsonString = HttpUtil.getMethod(requestUrl, params, valuePairs, httpResponseHandle);
            } else if ("post".equals(method)) {
                jsonString = HttpUtil.postMethod(requestUrl, params, null, valuePairs, httpResponseHandle);
            } else if ("test".equals(method)) {
                // 读取本地json
                jsonString = FileUtil.getFromAssets(mContext, "test.json");
                DevUtil.v("HttpRequest", jsonString);
            }

            t = JsonUtil.parseObject(jsonString, baseEntity);
        } catch (Exception e) {
            // A network call on the main thread is rethrown instead of being turned into a
            // network-error entity.
            if (NetworkOnMainThreadException.class.isInstance(e)) {
                throw new RuntimeException("不要在主线程中使用网络请求：" + e);
            }
            try {
            	// Any other failure becomes an entity built through the String constructor with
            	// the localized internet_error text. If that construction also fails, t stays
            	// null.
            	t = baseEntity.getDeclaredConstructor(String.class).newInstance(mContext.getResources().getString(R.string.internet_error));
            } catch (Exception e1) {
                e1.printStackTrace();
            }
        }
        //获取的json数据创建的对象如果为空，则创建一个无内容的对象防止异常
        if (t == null) {
            try {
                t = baseEntity.getDeclaredConstructor(String.class).newInstance(mContext.getResources().getString(R.string.internet_error));
            } catch (Exception e1) {
                e1.printStackTrace();
            }
        }

        // The cast requires T to be a BaseApiEntity subclass. If t is still null it is returned as
        // is, since checkTokeneEffective ignores null.
        checkTokeneEffective((BaseApiEntity) t);
        return t;
    }

    /**
     * 检查token过期
     *
     * @param t
     */
    protected void checkTokeneEffective(BaseApiEntity t) {
        if (t != null) {
            if (!t.isOk()) {
                // 登录Token过期
                if (20000 == t.getCode()) {
                    broadcastTokenTimeOut();
                }
            }
        }
    }

    /**
     * 广播Token失效
     */
    public void broadcastTokenTimeOut() {
        // Sent through the stored application context with TOKEN_INVALID_BROADCAST_KEY as the
        // action.
        Intent intent = new Intent(Keys.TOKEN_INVALID_BROADCAST_KEY);
        mContext.sendBroadcast(intent);
    }

}
