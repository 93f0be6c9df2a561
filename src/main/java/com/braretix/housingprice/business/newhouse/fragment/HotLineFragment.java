/*
 * Shows a circular image loaded from a URL argument and opens the phone dialer for a hotline
 * number, also read from the arguments, when the call button is tapped. afterViews reads both
 * arguments once, and a missing value becomes an empty string. On a tap, the stored number is
 * first grouped by devidePhoneNum in TYPE_400 mode. tel then removes the spaces again and swaps
 * the 转 separator for a comma before building a tel: URI. The host activity is captured in
 * onAttach and is used both for image loading and for starting the dialer.
 */
package com.braretix.housingprice.business.newhouse.fragment;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.braretix.housingprice.R;
import com.braretix.housingprice.base.BaseProjectActivity;
import com.braretix.housingprice.base.BaseProjectFragment;
import com.melbetor.library.helper.ImageLoader.ImageLoader;
import com.melbetor.library.util.DevUtil;
import com.melbetor.library.widget.CircleImageView;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

@EFragment(R.layout.layout_hot_call)
public class HotLineFragment extends BaseProjectFragment {
    /**
     * 所要显示的海报
     */
    public static final String KEY_IMG_URL = "KEY_IMG_URL";
    /**
     * Argument key for the raw hotline number. Text after a single hyphen is shown after the 转
     * separator when the number is formatted.
     */
    public static final String KEY_HOT_LINE_NUM = "KEY_HOT_LINE_NUM";

    @ViewById(R.id.iv_analyst_ic)
    CircleImageView mIvAnalystIc;

    private BaseProjectActivity mContext;

    private String mImgUrl;
    private String mHotlineNum;

    /**
     * Grouping modes for devidePhoneNum. TYPE_400 splits as 3-3-rest and understands one hyphen,
     * TYPE_PHONE splits as 3-4-rest, and any other value returns the input unchanged.
     */
    public static final int TYPE_400 = 1;
    public static final int TYPE_PHONE = 2;

    @Click(R.id.tv_call)
    void callHotLine() {
        // Example: "4008001234-567" is grouped to "400 800 1234 转 567", which tel turns into
        // "tel:4008001234,567".
        tel(mContext, devidePhoneNum(mHotlineNum, TYPE_400));
    }


    @AfterViews
    void afterViews() {
        // 获取图片路径
        mImgUrl = getImgUrl();
        // 获取热线数据
        mHotlineNum = getHotLineNum();

        initUI();
    }

    private void initUI(){
        ImageLoader.getInstance(mContext).loadImage(mIvAnalystIc, mImgUrl, R.drawable.default_avatar);
    }

    /**
     * 获得图片路径
     */
    protected String getImgUrl() {
        if (getArguments() != null) {
            try {
                return getArguments().getString(KEY_IMG_URL, "");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return "";
    }

    /**
     * 获得热线号码
     */
    protected String getHotLineNum() {
        if (getArguments() != null) {
            try {
                return getArguments().getString(KEY_HOT_LINE_NUM, "");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return "";
    }


    /**
     * Opens the dialer with ACTION_DIAL, so no call is placed automatically. phone must not be
     * null. If starting the activity throws, the stack trace is printed and nothing else happens.
     */
    public static void tel(Activity ac, String phone) {
        Intent intent = new Intent();
        intent.setAction("android.intent.action.DIAL");

        String tel = "tel:";
        phone = phone.replace(" ", "");
        if (phone.contains("转")) {

            tel += phone.replace("转", ",");
        } else {
            tel += phone;
        }

        DevUtil.v("sam.lee", tel);
        intent.setData(Uri.parse(tel));
        try {
            ac.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();

        }
    }


    /**
     * 展示电话号码
     */
    public static String devidePhoneNum(String num, int type) {

        // Null or empty input returns "" rather than null.
        if (!TextUtils.isEmpty(num)) {
            StringBuilder sb = new StringBuilder();
            int lenth = num.length();
            if (type == TYPE_400) {
                if (num.contains("-")) {
                    String[] strs = num.split("-");
                    // Only exactly one hyphen is handled: "400-800-123" splits into three parts
                    // and is returned unformatted. The part before the hyphen is grouped
                    // recursively.
                    if (strs != null && 2 == strs.length) {
                        sb.append(devidePhoneNum(strs[0], TYPE_400));
                        sb.append(" 转 ");
                        sb.append(strs[1]);
                    } else {
                        return num;
                    }
                } else {
                    // Up to three characters are kept whole. "4008001234" becomes "400 800 1234".
                    if (lenth <= 3) {
                        sb.append(num);
                    } else {
                        sb.append(num.substring(0, 3));
                        sb.append(" ");
                        String remainStr = num.substring(3);
                        if (remainStr.length() <= 3) {
                            sb.append(remainStr);
                        } else {
                            sb.append(remainStr.substring(0, 3));
                            sb.append(" ").append(remainStr.substring(3));
                        }
                    }
                }
            } else if (type == TYPE_PHONE) {
                // Mobile-style grouping: "13812345678" becomes "138 1234 5678". Hyphens get no
                // special treatment in this mode.
                if (lenth <= 3) {
                    sb.append(num);
                } else {
                    sb.append(num.substring(0, 3));
                    sb.append(" ");
                    String remainStr = num.substring(3);
                    if (remainStr.length() <= 4) {
                        sb.append(remainStr);
                    } else {
                        sb.append(remainStr.substring(0, 4));
                        sb.append(" ").append(remainStr.substring(4));
                    }
                }
            } else {
                sb.append(num);
            }
            return sb.toString();
        }
        return "";
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The host must be a BaseProjectActivity, or this cast throws on attach. onAttach runs
        // before afterViews, so mContext is set before initUI uses it.
        mContext = (BaseProjectActivity) activity;
    }
}
