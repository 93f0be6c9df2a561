/*
 * Menu screen whose buttons open other screens (favourites, history, city choice, feedback, about
 * and notice pages), clear stored browsing records and start an update check. All buttons share
 * one click listener that branches on view id, and the history database handle opened in init is
 * used only by the clear action.
 */
package com.braretix.housingprice.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.Toast;

import com.braretix.housingprice.R;
import com.braretix.housingprice.bean.ShowBean;
import com.braretix.housingprice.utils.ToastUtil;
import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.exception.DbException;
import com.umeng.update.UmengUpdateAgent;
import com.umeng.update.UmengUpdateListener;
import com.umeng.update.UpdateResponse;
import com.umeng.update.UpdateStatus;

public class MoreActivity extends Activity{
	private Button shift_city_btn, my_collect_btn, history_btn, about_us_btn, anouncement, clear_cache, feedback_btn, check_update;
	private Context context = this;
	private DbUtils dbUtils2;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_more);
		
		init();
	}
	
	private void init() {
		shift_city_btn = (Button) findViewById(R.id.shift_city_btn);
		shift_city_btn.setOnClickListener(onClickListener);
		my_collect_btn = (Button) findViewById(R.id.my_collect_btn);
		my_collect_btn.setOnClickListener(onClickListener);
		history_btn = (Button) findViewById(R.id.history_btn);
		history_btn.setOnClickListener(onClickListener);
		
		// Opens the same history.db store whose ShowBean rows the clear action deletes.
		dbUtils2 = DbUtils.create(context, "history.db");
		
		about_us_btn = (Button) findViewById(R.id.about_us_btn);
		about_us_btn.setOnClickListener(onClickListener);
		anouncement = (Button) findViewById(R.id.anouncement);
		anouncement.setOnClickListener(onClickListener);
		clear_cache = (Button) findViewById(R.id.clear_cache);
		clear_cache.setOnClickListener(onClickListener);
		feedback_btn = (Button) findViewById(R.id.feedback_btn);
		feedback_btn.setOnClickListener(onClickListener);
		check_update = (Button) findViewById(R.id.check_update);
		check_update.setOnClickListener(onClickListener);
	}

	private OnClickListener onClickListener = new OnClickListener() {
		
		@Override
		public void onClick(View view) {
			Intent intent;
			switch (view.getId()) {
			case R.id.my_collect_btn://我的收藏
				// CollectAndHisToryActivity receives type 1 for favourites and type 0 for history.
				startActivity(new Intent(context, CollectAndHisToryActivity.class).putExtra("type", 1));
				break;
			case R.id.history_btn://浏览历史
				startActivity(new Intent(context, CollectAndHisToryActivity.class).putExtra("type", 0));
				break;
			case R.id.shift_city_btn://切换城市
				intent = new Intent(context, CityActivity.class);
				startActivity(intent);
				break;
			case R.id.clear_cache://清除缓存
				// The deletion runs from the negative button, which carries the confirm text; the
				// positive button only closes the dialog.
				new AlertDialog.Builder(context).setTitle("警告").setMessage("确认清除所有数据？")
				.setPositiveButton("取消",null)
				.setNegativeButton("好", new DialogInterface.OnClickListener() {							
					@Override
					public void onClick(DialogInterface dialog, int which) {
						try {
							// Removes every ShowBean row; a DbException is reported with a failure
							// toast and the stack trace.
							dbUtils2.deleteAll(ShowBean.class);
							ToastUtil.show(context, "清除完成");
						} catch (DbException e) {
							ToastUtil.show(context, "清除失败");
							e.printStackTrace();
						}
					}
				}).create().show();
				break;

			case R.id.feedback_btn://意见反馈
				startActivity(new Intent(context, FeedBackActivity.class));
				break;
			case R.id.check_update://检查更新
				UmengUpdateAgent.setDefault();
				UmengUpdateAgent.forceUpdate(context);
				// This listener only gives feedback for the no-update status; other statuses
				// produce nothing from it.
				UmengUpdateAgent.setUpdateListener(new UmengUpdateListener() {
					
					@Override
					public void onUpdateReturned(int updateStatus,
							UpdateResponse updateInfo) {
						switch (updateStatus) {
				        case UpdateStatus.No: // has no update
				        	Toast.makeText(context, "没有更新",Toast.LENGTH_SHORT).show();
				        	break;
				        }						
					}
				});
				break;
			case R.id.about_us_btn://关于我们
				// AboutUsActivity receives type 1 for the about page and type 0 for the notice
				// page.
				startActivity(new Intent(context, AboutUsActivity.class).putExtra("type", 1));
				break;
			case R.id.anouncement://公告
				startActivity(new Intent(context, AboutUsActivity.class).putExtra("type", 0));
				break;
			}
		}
	};
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// A back key press returns false without calling super, so Activity's default handling
		// never sees it and the back key does not close this screen; all other keys go to super.
		if (event.getAction() == KeyEvent.ACTION_DOWN) {
			if (keyCode == KeyEvent.KEYCODE_BACK) {
				return false;
			}
		}
		return super.onKeyDown(keyCode, event);
	}
}
