/*
 * Binds AnalystBean rows to analyst_vpage views showing the avatar, name, title, summary, opinion
 * and like count, with call, share and like buttons. Likes are stored locally as LoveBean rows
 * through xUtils DbUtils; the constructor loads them once into loveBeans, and getView matches each
 * analyst against that list. clicks holds one flag per position saying whether the like button is
 * active. A like saves the row, updates loveBeans, the icon and the shown count, and notifies the
 * server on a separate thread. Share captures the row as a PNG and opens an AndroidShare dialog on
 * it.
 */
package com.braretix.housingprice.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.braretix.housingprice.R;
import com.braretix.housingprice.bean.AnalystBean;
import com.braretix.housingprice.bean.LoveBean;
import com.braretix.housingprice.service.DataService;
import com.braretix.housingprice.utils.AndroidShare;
import com.braretix.housingprice.utils.BaseApplication;
import com.braretix.housingprice.utils.ImageLoderUtil;
import com.braretix.housingprice.utils.NetAide;
import com.braretix.housingprice.utils.ScreenShot;
import com.braretix.housingprice.utils.ViewHolder;
import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.exception.DbException;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class AnalystSuggestionAdapter extends BaseAdapter {

	private Context context;
	private LayoutInflater mFlater;
	private ArrayList<AnalystBean> beans;
	private ImageLoader imageLoader;
	private DbUtils dbUtils;
	private List<LoveBean> loveBeans;
	/**
	 * Per-call scratch value: the like found for the row being bound, reset to null at the end of
	 * getView.
	 */
	private LoveBean mLoveBean = null;
	/**
	 * Sized from the list at construction; true means this row's like button accepts a tap.
	 */
	private boolean[] clicks;

	public AnalystSuggestionAdapter(ArrayList<AnalystBean> beans, Context context) {
		this.beans = beans;
		this.context = context;
		clicks=new boolean[beans.size()];
		imageLoader = ((BaseApplication) ((Activity) context).getApplication()).getImageLoader();
		mFlater = LayoutInflater.from(context);
		dbUtils = DbUtils.create(context);
		try {
			// If the query fails, loveBeans stays null and every row is bound as not yet liked.
			loveBeans = dbUtils.findAll(LoveBean.class);
		} catch (DbException e) {
			e.printStackTrace();
		}

	}

	@Override
	public int getCount() {
		return beans.size();
	}

	@Override
	public Object getItem(int position) {
		return beans.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = mFlater.inflate(R.layout.analyst_vpage, null);
		}

		final AnalystBean bean = beans.get(position);
		final RelativeLayout analyst_re = (RelativeLayout) ViewHolder.get(convertView,
				R.id.analyst_re);

		ImageView analyst = (ImageView) convertView
				.findViewById(R.id.analyst_icon);
		
		final ImageButton love_btn = (ImageButton) convertView.findViewById(R.id.love_btn);
		final TextView love_num = (TextView) ViewHolder.get(convertView,
				R.id.love_num);
		love_num.setText(bean.getGoodCount() + "");
		if (loveBeans != null && loveBeans.size() > 0) {
			// Compares stored analyst ids with this bean's id; if several rows match, the last one
			// wins.
			for (LoveBean loveBean : loveBeans) {
				if (loveBean.getAnalystId().equals(bean.getAnalystsID())) {
					mLoveBean = loveBean;

				}
			}
			if (mLoveBean != null) {
				love_btn.setImageResource(R.drawable.icon_dianzan);
			} else {
				// Flags are only ever set true here and set false after a like, so an unliked row
				// keeps its button active across rebinds.
				clicks[position]=true;
				love_btn.setImageResource(R.drawable.icon_dianzan_01);
			}

		} else {
			love_btn.setImageResource(R.drawable.icon_dianzan_01);
			clicks[position]=true;
		}
		
		final ImageButton share_btn = (ImageButton) convertView
				.findViewById(R.id.share_btn);
		final ImageButton phone_btn = (ImageButton) convertView
				.findViewById(R.id.phone_btn);
		TextView name_tv = (TextView) convertView.findViewById(R.id.name_tv);
		TextView title_tv = (TextView) convertView.findViewById(R.id.title_tv);
		name_tv.setText(bean.getAnalystsName());
		title_tv.setText(bean.getAnalystsTitle());
		String url = bean.getAnalystImageUrl();
		// Takes the two digits on each side of the first "X" as w and h. For example,
		// "pic_60X90.jpg" gives w=60 and h=90, then 30 + 110*90/60 = 195 with integer division,
		// giving "pic_110X195_0_0_0.jpg". Any other shape throws NumberFormatException or divides
		// by zero.
		int i = url.indexOf("X");
		int w = Integer.parseInt(url.substring(i - 2, i));
		int h = Integer.parseInt(url.substring(i + 1, i + 3));
		url = url.substring(0, url.indexOf("_") + 1) + 110 + "X"
				+ (30 + 110 * h / w) + "_0_0_0.jpg";
		Log.e("--------wwwwwwwwwwwwwwwww-------", url);
		imageLoader.displayImage(url, analyst,
				ImageLoderUtil.getNomalImageOptions());
		TextView say_tv = (TextView) convertView.findViewById(R.id.say_tv);
		say_tv.setText(bean.getOpinionSummary());
		TextView analyst_point_tv = (TextView) convertView
				.findViewById(R.id.analyst_point_tv);
		analyst_point_tv.setText(bean.getOpinion());
		phone_btn.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// ACTION_DIAL opens the dialer with the number filled in; the user still has to
				// place the call.
				Intent i = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:"
						+ bean.getPhone()));
				context.startActivity(i);

			}
		});
		share_btn.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				showBottomDialog(analyst_re);
			}
		});
		// A recycled view's previous listener is cleared when this row's flag is false.
		if (clicks[position]) {
			love_btn.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					// This local like record shadows the field of the same name, so it does not
					// affect the per-row scan.
					final LoveBean mLoveBean = new LoveBean();
					mLoveBean.setAnalystId(bean.getAnalystsID());
					// The server is notified only when a network is available, but the local save
					// and UI update happen either way.
					if (NetAide.isNetworkAvailable(context)) {
						new Thread(new Runnable() {
							public void run() {
								new DataService().isProved(bean.getAnalystsID());
							}
						}).start();
					} 
					try {
						dbUtils.save(mLoveBean);
						if (loveBeans == null) {
							loveBeans = new ArrayList<LoveBean>();
						}
						loveBeans.add(mLoveBean);
						love_btn.setImageResource(R.drawable.icon_dianzan);
						love_num.setText(bean.getGoodCount() + 1 + "");
						// Clearing the flag and adding to loveBeans make a later rebind show the
						// liked icon and remove the listener.
						clicks[position]=false;
					} catch (DbException e) {
						e.printStackTrace();
					}
				}
			});
		} else {
			love_btn.setOnClickListener(null);
		}
		// Reset so the next row's scan does not inherit this row's match.
		this.mLoveBean = null;
		return convertView;
	}

	/**
	 * Names the file after the current time in milliseconds in the public pictures directory,
	 * saves the screenshot of the given row layout as a PNG there, and passes the path to the
	 * share dialog.
	 */
	private void showBottomDialog(RelativeLayout re) {
		// 图片生成文件保存本地
		File file = new File(
				Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
				System.currentTimeMillis() + ".png");
		String photoPath = file.getAbsolutePath();
		Bitmap bm = ScreenShot.getBitmapByView(re);
		ScreenShot.savePicByPNG(bm, photoPath);
		AndroidShare as = new AndroidShare(context, "来自房价点评的分享", photoPath);
		Window win = as.getWindow();
		win.setGravity(Gravity.BOTTOM); // 此处可以设置dialog显示的位置
		win.setWindowAnimations(R.style.dialogWindowAnim); // 添加动画
		as.setCanceledOnTouchOutside(true); // 设置点击dialog外部任意区域关闭dialog
		as.show();
		// The full-width, content-height layout is applied to the dialog window after show().
		win.setLayout(LayoutParams.MATCH_PARENT,
				LayoutParams.WRAP_CONTENT);
	}

}
