/*
 * Binds analyst records to recycled list rows, drawing each row's photo, texts, like button, share
 * and dial actions, and two recommended units. The constructor reads the saved LoveBean rows once,
 * and getView matches each analyst against them to choose the like icon and whether the button is
 * armed. A like click saves a LoveBean, reloads the list and, when a network is available, calls
 * DataService on a background thread. Share captures the row's show_linear view to a PNG and opens
 * AndroidShare on it. The clicks array and the mLoveBean field carry state between these steps.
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
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.braretix.housingprice.R;
import com.braretix.housingprice.activity.NewDetailActivity;
import com.braretix.housingprice.bean.AnalystListBean;
import com.braretix.housingprice.bean.LoveBean;
import com.braretix.housingprice.bean.MainUnitBean;
import com.braretix.housingprice.service.DataService;
import com.braretix.housingprice.utils.AndroidShare;
import com.braretix.housingprice.utils.BaseApplication;
import com.braretix.housingprice.utils.ImageLoderUtil;
import com.braretix.housingprice.utils.NetAide;
import com.braretix.housingprice.utils.ScreenShot;
import com.braretix.housingprice.utils.UserInfoUtil;
import com.braretix.housingprice.wight.AnalystCycleView;
import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.exception.DbException;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * List adapter for analyst cards. Each row shows an analyst's photo, like button, share and dial
 * actions, and up to two recommended units. Like state is read from the local LoveBean table in the
 * constructor and again after each like is saved.
 */
public class MainAnanlystAdapter extends BaseAdapter {
	private ArrayList<AnalystListBean> analystBeans;
	private LayoutInflater mFlater;
	private Context context;
	private List<LoveBean> loveBeans;
	private DbUtils dbUtils;
	// 有无赞标记
	private boolean []clicks;
	private ImageLoader imageLoader;
	private int width, height;
	/**
	 * Scratch slot for the saved like found for the row being bound. getView resets it to null
	 * after choosing the icon, so a match from one row does not carry over to the next.
	 */
	private LoveBean mLoveBean=null;
	private int tag;

	public MainAnanlystAdapter(ArrayList<AnalystListBean> analystBeans,
			Context context) {
		clicks=new boolean[analystBeans.size()];
		this.analystBeans = analystBeans;
		this.context = context;
		mFlater = LayoutInflater.from(context);
		imageLoader = ((BaseApplication) ((Activity) context).getApplication())
				.getImageLoader();
		dbUtils = DbUtils.create(context);
		try {
			// If the query fails, loveBeans stays null and getView treats that the same as having
			// no saved likes.
			loveBeans = dbUtils.findAll(LoveBean.class);
		} catch (DbException e1) {
			e1.printStackTrace();
		}
		int temp = context.getResources().getDisplayMetrics().widthPixels;
		// Two columns from the screen width minus a fixed 66 px margin, at a 140:100 ratio. On a
		// 1080 px screen, width = (1080 - 66) / 2 = 507 and height = 507 * 100 / 140 = 362 in
		// integer division.
		width = (temp - 66) / 2;
		height = width * 100 / 140;
	}

	@Override
	public int getCount() {
		return analystBeans.size();
	}

	@Override
	public Object getItem(int position) {
		return analystBeans.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		// A fresh holder is filled and stored only when a new row is inflated. A recycled row
		// keeps the holder already in its tag, which is read back below.
		ViewHold hold = new ViewHold();
		final AnalystListBean bean = analystBeans.get(position);

		if (convertView == null) {
			convertView = mFlater.inflate(R.layout.main_ana_item, null);
			hold.main_ana_fl1 = (FrameLayout) convertView
					.findViewById(R.id.main_ana_fl1);
			hold.main_ana_fl2 = (FrameLayout) convertView
					.findViewById(R.id.main_ana_fl2);
			hold.name_tv = (TextView) convertView.findViewById(R.id.name_tv);
			hold.love_num = (TextView) convertView.findViewById(R.id.love_num);
			hold.title_tv = (TextView) convertView.findViewById(R.id.title_tv);
			hold.points_tv = (TextView) convertView
					.findViewById(R.id.points_tv);
			hold.recom_tv_1 = (TextView) convertView
					.findViewById(R.id.recom_tv_1);
			hold.true_tv1 = (TextView) convertView.findViewById(R.id.true_tv1);
			hold.recom_tv_2 = (TextView) convertView
					.findViewById(R.id.recom_tv_2);
			hold.true_tv2 = (TextView) convertView.findViewById(R.id.true_tv2);
			hold.analyst_icon = (AnalystCycleView) convertView
					.findViewById(R.id.analyst_icon);
			hold.recom_img1 = (ImageView) convertView
					.findViewById(R.id.recom_img1);
			hold.recom_img2 = (ImageView) convertView
					.findViewById(R.id.recom_img2);
			hold.phone_btn = (ImageButton) convertView
					.findViewById(R.id.phone_btn);
			hold.love_btn = (ImageButton) convertView
					.findViewById(R.id.love_btn);
			hold.level_img1 = (ImageView) convertView
					.findViewById(R.id.level_img1);
			hold.level_img2 = (ImageView) convertView
					.findViewById(R.id.level_img2);
			hold.share_btn = (ImageButton) convertView
					.findViewById(R.id.share_btn);
			hold.show_linear=(LinearLayout) convertView.findViewById(R.id.show_linear);
			convertView.setTag(hold);
		}
		final ViewHold hold2 = (ViewHold) convertView.getTag();
		if (loveBeans != null && loveBeans.size() > 0) {
			// Every saved like is scanned, and the last one whose analyst id equals this analyst's
			// id wins. Only null versus non-null matters for what follows.
			for (LoveBean loveBean : loveBeans) {
				if (loveBean.getAnalystId().equals(bean.getAnalystsID())) {
					mLoveBean = loveBean;
				}
			}
			if (mLoveBean != null) {
				hold2.love_btn.setImageResource(R.drawable.icon_dianzan);
			} else {
				// No saved like means the button is armed. Once set to true, this entry goes back
				// to false only through the click handler.
				clicks[position]=true;
				hold2.love_btn.setImageResource(R.drawable.icon_dianzan_01);
			}
		} else {
			hold2.love_btn.setImageResource(R.drawable.icon_dianzan_01);
			clicks[position]=true;
			
		}
		// The listener is set or cleared on every bind, because a recycled row may still hold a
		// listener from another position.
		if(clicks[position])
		hold2.love_btn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// A new LoveBean is built for each tap, holding only the analyst id.
				LoveBean mLoveBean = new LoveBean();
				mLoveBean.setAnalystId(bean.getAnalystsID());
				// The server call runs on its own thread and only when a network is available. The
				// local save below happens either way.
				if (NetAide.isNetworkAvailable(context)) {
					new Thread(new Runnable() {

						@Override
						public void run() {
							new DataService().isProved(bean.getAnalystsID());
						}
					}).start();
				}

				try {
					dbUtils.save(mLoveBean);
					// The list is reloaded so later getView calls see this like and show the liked
					// icon.
					loveBeans = dbUtils.findAll(LoveBean.class);
					hold2.love_btn.setImageResource(R.drawable.icon_dianzan);
					// The shown count is the bean's count plus one. The bean itself is not
					// changed, so a rebind shows the old count again.
					hold2.love_num.setText(bean.getGoodCount()+1+"");
					clicks[position]=false;
					
				} catch (DbException e) {
					e.printStackTrace();
				}
			}
		});
		else
			hold2.love_btn.setOnClickListener(null);
		// Cleared here so the next row's lookup starts empty.
		mLoveBean=null;
		hold2.share_btn.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				showBottomDialog(hold2.show_linear);
			}
		});
		// 按原图尺寸换算出大图地址
		String url = bean.getAnalystImageUrl();
		// The two characters before the first X are read as the width and the two after it as the
		// height. A URL with no X, or with anything but digits in those places, throws here.
		int i = url.indexOf("X");
		int w = Integer.parseInt(url.substring(i - 2, i));
		int h = Integer.parseInt(url.substring(i + 1, i + 3));
		// Keeps everything up to and including the first underscore, then appends a larger size.
		// For example, 60X40 becomes 260X380.0, because 9.5 * h is a double and prints with a
		// decimal part.
		url = url.substring(0, url.indexOf("_") + 1) + (w * 4 + 20) + "X"
				+ ((9.5) * h) + "_0_0_0.jpg";
		Log.i("kkkkkkkkkkkkkkkkkkk", url);
		imageLoader.displayImage(url, hold2.analyst_icon,
				ImageLoderUtil.getNomalImageOptions());
		hold2.love_num.setText(bean.getGoodCount() + "");
		hold2.name_tv.setText(bean.getAnalystsName());// 分析师名字
		hold2.title_tv.setText(UserInfoUtil.getInstance(context)
				.getCity()+bean.getAnalystLevel());// 城市与分析师级别
		hold2.points_tv.setText(bean.getBriefIntroduction());// 分析师特点
		hold2.phone_btn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent i = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:"
						+ bean.getPhone()));
				context.startActivity(i);
			}
		});

		final MainUnitBean[] unitbeans = bean.getMainUnitBeans();
		// Both index 0 and index 1 are read below, so the array must hold at least two units.
		if (unitbeans != null && unitbeans.length > 1) {
			// If either name is null, both frames are still shown, but their texts keep whatever a
			// recycled row last held.
			if (unitbeans[0].getUnitName() != null
					&& unitbeans[1].getUnitName() != null) {
				hold2.recom_tv_1.setText(unitbeans[0].getUnitName());
				hold2.true_tv1.setText(unitbeans[0].getPrice());
				hold2.recom_tv_2.setText(unitbeans[1].getUnitName());
				hold2.true_tv2.setText(unitbeans[1].getPrice());
				hold2.main_ana_fl1.setVisibility(View.VISIBLE);
				hold2.main_ana_fl2.setVisibility(View.VISIBLE);
			} else {
				hold2.main_ana_fl1.setVisibility(View.VISIBLE);
				hold2.main_ana_fl2.setVisibility(View.VISIBLE);
			}
			imageLoader.displayImage(unitbeans[0].getZongPingXQ(),
					hold2.recom_img1, ImageLoderUtil.getNomalImageOptions());
			imageLoader.displayImage(unitbeans[1].getZongPingXQ(),
					hold2.recom_img2, ImageLoderUtil.getNomalImageOptions());
			hold2.recom_img1.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					context.startActivity( new Intent(context,
							NewDetailActivity.class)
							.putExtra("todetail", unitbeans[0].getUnitID())
							.putExtra("tag",unitbeans[0].getEvaluationFlag()));
				}
			});
			String level1 = unitbeans[0].getRecommandLevel();
			String level2 = unitbeans[1].getRecommandLevel();
			// A null level or the second label gets ico_tjgm, and the first label gets ico_jkrs.
			// Any other value leaves the image from the row's previous use.
			if (level1 == null) {
				hold2.level_img1.setImageResource(R.drawable.ico_tjgm);
			} else if ("强烈推荐".equals(level1)) {
				hold2.level_img1.setImageResource(R.drawable.ico_jkrs);
			} else if ("推荐购买".equals(level1)) {
				hold2.level_img1.setImageResource(R.drawable.ico_tjgm);
			}
			if (level2 == null) {
				hold2.level_img2.setImageResource(R.drawable.ico_tjgm);
			} else if ("强烈推荐".equals(level2)) {
				hold2.level_img2.setImageResource(R.drawable.ico_jkrs);
			} else if ("推荐购买".equals(level2)) {
				hold2.level_img2.setImageResource(R.drawable.ico_tjgm);
			}
			hold2.recom_img2.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					context.startActivity( new Intent(context,
							NewDetailActivity.class)
							.putExtra("todetail", unitbeans[1].getUnitID())
							.putExtra("tag", unitbeans[1].getEvaluationFlag()));
					
				}
			});
		}
		return convertView;
	}

	private void showBottomDialog(LinearLayout linear) {
		//2.1.1、获取SD卡上公共目录下Pictures目录下保存截图文件名目录
        File imgfile2=new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),System.currentTimeMillis()+".png");
        //2.1.2、截图地址
        String photopath = imgfile2.getAbsolutePath();
        
              // Renders the row's show_linear view to a bitmap and writes it to a
              // millisecond-stamped PNG in the public Pictures directory. The share dialog
              // receives that file path.
              Bitmap bm = ScreenShot.getBitmapByView(linear);
              ScreenShot.savePicByPNG(bm, photopath);
        
		AndroidShare as = new AndroidShare(context, "来自房价点评的分享",photopath);
		Window win = as.getWindow();
		// 3.设定显示的位置
		win.setGravity(Gravity.BOTTOM);
		// 4.设置消失或者出现的动画
		win.setWindowAnimations(R.style.dialogWindowAnim);

		// 5.点击Dialog外部消失
		as.setCanceledOnTouchOutside(true);
		// The full-width layout is applied after show(), once the dialog's window is up.
		as.show();
		// 6.设置宽度占满
		win.setLayout(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
	}
	class ViewHold {
		FrameLayout main_ana_fl1, main_ana_fl2;
		TextView name_tv;
		TextView title_tv;
		TextView points_tv;
		TextView recom_tv_1;
		TextView recom_tv_2;
		TextView true_tv1;
		TextView true_tv2;
		TextView love_num;
		AnalystCycleView analyst_icon;
		ImageView recom_img1;
		ImageView recom_img2;
		ImageButton phone_btn;
		ImageButton love_btn;
		ImageButton share_btn;
		ImageView level_img1;
		ImageView level_img2;
		LinearLayout show_linear;

	}

}
