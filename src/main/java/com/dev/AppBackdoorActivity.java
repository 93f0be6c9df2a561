/*
 * Opens a developer screen from openAppBackdoor, which passes an AppKey as a serializable extra;
 * onCreate reads it back and falls back to FANGJIADP when it is absent. The screen labels its
 * config and version sections and binds a checkbox to DevUtil's debug flag. About 300 ms later it
 * fills a text view with build and device details that getVersionMsg formats as HTML.
 */
package com.dev;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.text.Html;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.melbetor.library.DeviceInfo;
import com.melbetor.library.R;
import com.melbetor.library.util.DevUtil;

public class AppBackdoorActivity extends FragmentActivity {

    private TextView tvVersions;
    /**
     * Bound to the main looper, so the delayed runnable runs on the UI thread and may update
     * tvVersions.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper());
    final String[] TAB_NAMES = new String[]{"全部切换", "单个切换", "自定义切换"};

    /**
     * No FLAG_ACTIVITY_NEW_TASK is added, so callers pass an Activity context.
     */
    public static void openAppBackdoor(Context context, AppKey appkey) {
        Intent intent = new Intent();
        intent.setClass(context, AppBackdoorActivity.class);
        intent.putExtra(APP_KEY, appkey);
        context.startActivity(intent);
    }

    private static final String APP_KEY = "appkey";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Launching without openAppBackdoor yields null here, which the default below covers.
        appKey = (AppKey) getIntent().getSerializableExtra(APP_KEY);
        if (appKey == null) {
            appKey = AppKey.FANGJIADP;
        }

        setContentView(R.layout.lib_pub_bus_activity_backdoor);
        ((TextView) findViewById(R.id.backdoor_config).findViewById(R.id.splite_flag)).setText("配置");
        ((TextView) findViewById(R.id.backdoor_vers).findViewById(R.id.splite_flag)).setText("版本信息");
        tvVersions = (TextView) findViewById(R.id.backdoor_versions);
        ckIsDebug = (CheckBox) findViewById(R.id.backdoor_debug);
        // The checkbox state is set before the listener is attached, so this initial setChecked
        // does not call DevUtil.setDebug.
        ckIsDebug.setChecked(DevUtil.isDebug());
        ckIsDebug.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                DevUtil.setDebug(isChecked);
            }
        });

        // The text is set once. The IsDebug line shows the flag as it was at that moment and is
        // not refreshed when the checkbox changes later.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                tvVersions.setText(Html.fromHtml(getVersionMsg()));
            }
        }, 300L);
    }

    private AppKey appKey;
    private CheckBox ckIsDebug;

    /**
     * Each line holds a label, its value in a blue font tag and a br break, which Html.fromHtml
     * renders as styled multi-line text; a null value appends as "null".
     */
    private String getVersionMsg() {
        StringBuilder sb = new StringBuilder();
        sb.append("Channel : <font color=\"#15a0f5\">").append(DeviceInfo.AppCHANNEL).append("</font><br>");
        sb.append("VerCode : <font color=\"#15a0f5\">").append(DeviceInfo.VersionCode).append("</font><br>");
        sb.append("VerName : <font color=\"#15a0f5\">").append(DeviceInfo.VersionName).append("</font><br>");
        sb.append("GitVer : <font color=\"#15a0f5\">").append(DeviceInfo.GIT_COMMIT_VER).append("</font><br>");
        sb.append("KeystoreHash : <font color=\"#15a0f5\">").append(DeviceInfo.signKeyHash).append("</font><br>");
        sb.append("IsDebug : <font color=\"#15a0f5\">").append(DevUtil.isDebug()).append("</font><br>");
        sb.append("OsVer : <font color=\"#15a0f5\">").append(DeviceInfo.OSVersion).append("</font><br>");
        return sb.toString();
    }
}
