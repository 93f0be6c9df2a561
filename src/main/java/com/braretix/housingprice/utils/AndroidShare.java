/*
 * Builds the share dialog in code: a title, a three-column grid of channels fed from CHANNELS, and
 * a cancel row. A tap builds an intent for that row. It is either an SMS compose intent with text
 * only, or a send intent carrying the text plus the screenshot file when it exists. The send
 * intent is aimed at the channel's own activity or at the system chooser, and the dialog closes
 * only when the start succeeds.
 */
package com.braretix.housingprice.utils;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.io.File;

/**
 * 旧版分享弹框：列出常用分享渠道，点击后把文字和截图发给对应应用
 */
public class AndroidShare extends Dialog implements AdapterView.OnItemClickListener {

	/** 渠道名、包名、页面名；包名为空表示交给系统选择 */
	private static final String[][] CHANNELS = {
			{ "微信好友", "com.tencent.mm", "com.tencent.mm.ui.tools.ShareImgUI" },
			{ "朋友圈", "com.tencent.mm", "com.tencent.mm.ui.tools.ShareToTimeLineUI" },
			{ "QQ好友", "com.tencent.mobileqq", "com.tencent.mobileqq.activity.JumpActivity" },
			{ "新浪微博", "com.sina.weibo", "com.sina.weibo.composerinde.ComposerDispatchActivity" },
			{ "短信", null, "sms" },
			{ "更多", null, null } };

	private String msgText;
	private String imgPath;

	public AndroidShare(Context context, String msgText, String imgPath) {
		super(context);
		this.msgText = msgText;
		this.imgPath = imgPath;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must come before setContentView, or the platform throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		Context context = getContext();
		int pad = Tools.dip2px(context, 12);

		LinearLayout root = new LinearLayout(context);
		root.setOrientation(LinearLayout.VERTICAL);
		root.setBackgroundColor(Color.WHITE);
		root.setPadding(pad, pad, pad, pad);

		TextView title = new TextView(context);
		title.setText("分享到");
		title.setTextSize(16);
		title.setTextColor(0xff333333);
		root.addView(title);

		GridView grid = new GridView(context);
		grid.setNumColumns(3);
		grid.setPadding(0, pad, 0, pad);
		grid.setAdapter(channelAdapter);
		grid.setOnItemClickListener(this);
		root.addView(grid, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT));

		TextView cancel = new TextView(context);
		cancel.setText("取消");
		cancel.setTextSize(16);
		cancel.setGravity(Gravity.CENTER);
		cancel.setPadding(0, pad, 0, pad);
		cancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
			}
		});
		root.addView(cancel);

		setContentView(root);
		// Clears the default dialog background so that only the white root panel shows.
		getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
	}

	private BaseAdapter channelAdapter = new BaseAdapter() {
		@Override
		public int getCount() {
			return CHANNELS.length;
		}

		@Override
		public Object getItem(int position) {
			return CHANNELS[position];
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// A recycled cell is reused as is; only its label is reset for the new position.
			TextView tv = (TextView) convertView;
			if (tv == null) {
				tv = new TextView(parent.getContext());
				tv.setGravity(Gravity.CENTER);
				tv.setTextSize(14);
				int pad = Tools.dip2px(parent.getContext(), 14);
				tv.setPadding(0, pad, 0, pad);
			}
			tv.setText(CHANNELS[position][0]);
			return tv;
		}
	};

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		String[] channel = CHANNELS[position];
		Intent intent;
		// The third column doubles as a marker: the value sms selects the SMS route whatever the
		// package column holds.
		if ("sms".equals(channel[2])) {
			// 短信只带文字
			intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:"));
			intent.putExtra("sms_body", msgText);
		} else {
			intent = new Intent(Intent.ACTION_SEND);
			// A null path or a file that does not exist falls back to text/plain with no stream
			// attached.
			File file = imgPath == null ? null : new File(imgPath);
			if (file != null && file.exists()) {
				intent.setType("image/*");
				intent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(file));
			} else {
				intent.setType("text/plain");
			}
			intent.putExtra(Intent.EXTRA_TEXT, msgText);
			// The same text is also sent under the Kdescription key.
			intent.putExtra("Kdescription", msgText);
			// With a package, the intent targets that exact activity. The last row has neither
			// column and goes through a chooser titled like the dialog.
			if (channel[1] != null) {
				intent.setComponent(new ComponentName(channel[1], channel[2]));
			} else {
				intent = Intent.createChooser(intent, "分享到");
			}
		}
		// Added after the chooser wrap so it applies to whichever intent is started, letting it
		// launch even when the dialog's context is not an Activity.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		try {
			getContext().startActivity(intent);
			dismiss();
		} catch (ActivityNotFoundException e) {
			ToastUtil.show(getContext(), "未安装" + channel[0] + "对应的应用");
		} catch (SecurityException e) {
			ToastUtil.show(getContext(), "无法分享到" + channel[0]);
		}
	}
}
