/*
 * Shows city names in a popup list and, when a row is tapped, switches the app to that city. The
 * tap stores the name in the shared `city` field and starts a thread that asks `DataService` for
 * the city's coordinates. The result is posted to `handler`, which saves coordinates, city and two
 * flags through `UserInfoUtil`, starts `IndexActivity` and finishes the host screen. For that
 * reason `context` must be an `Activity`.
 */
package com.braretix.housingprice.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.braretix.housingprice.R;
import com.braretix.housingprice.activity.IndexActivity;
import com.braretix.housingprice.bean.XYBean;
import com.braretix.housingprice.service.DataService;
import com.braretix.housingprice.utils.NetAide;
import com.braretix.housingprice.utils.ToastUtil;
import com.braretix.housingprice.utils.UserInfoUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 悬浮框显示城市的adapter
 */
public class CityPopAdapter extends ArrayAdapter<String>{

	private LayoutInflater inflater;
	private List<String> list;
	private Context context;
	private String city;
	/**
	 * The same list is handed to `ArrayAdapter` and kept in `list`, so `getView` reads the rows
	 * the base adapter counts.
	 */
	public CityPopAdapter(Context context,ArrayList<String> list) {
		super(context, R.layout.city_pop_item,list);
		this.context = context;
		this.list = list;
		inflater = LayoutInflater.from(context);
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		if(convertView == null){
			convertView = inflater.inflate(R.layout.city_pop_item, null);
		}
		TextView city_pop_item_tv = (TextView) convertView.findViewById(R.id.city_pop_item_tv);
		//文字赋值
		city_pop_item_tv.setText(list.get(position));
		// The listener is set again on every bind, so a recycled row reports the position it shows
		// now, not the one it was first built for.
		convertView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// `handler` reads this field rather than the thread's argument, so if two taps
				// overlap, both replies are applied to the most recent tap's city.
				city = list.get(position);
				getXY(city);
			}
		});
		return convertView;
	}
	
	//根据城市名，获取横纵坐标信息
		private void getXY(final String city){
			// Without a network only the toast is shown; no thread starts and no message reaches
			// `handler`.
			if (NetAide.isNetworkAvailable(context)) {
				new Thread(new Runnable() {
					@Override
					public void run() {
						DataService ds=new DataService();
						XYBean xyBean = ds.getXYByCity(city);
						Message msg = new Message();
						msg.obj = xyBean;
						msg.what = 1;
						handler.sendMessage(msg);
					}
				}).start();
			}else {
				ToastUtil.show(context, "请检查网络连接");
			}
		}

		/**
		 * The no-argument `Handler` binds to the Looper of the thread that builds the adapter, so
		 * `handleMessage` runs on that thread, normally the UI thread.
		 */
		private Handler handler = new Handler() {
			public void handleMessage(Message msg) {
				switch (msg.what) {
				case 1:
					XYBean xyBean = (XYBean) msg.obj;
					// A null lookup result ends the tap silently, with no message and no
					// navigation.
					if (xyBean != null) {
						// If the picked city is the located city, the stored rounded coordinates
						// win; otherwise Y becomes latitude and X longitude, and `parseDouble`
						// throws on non-numeric text.
						if (city.equals(UserInfoUtil.getInstance(context).getLocationCity())) {
							UserInfoUtil.getInstance(context).setLatitude(UserInfoUtil.getInstance(context).getRoundLatitude());
							UserInfoUtil.getInstance(context).setLongitude(UserInfoUtil.getInstance(context).getRoundLongitude());
						}else {
							UserInfoUtil.getInstance(context).setLatitude(Double.parseDouble(xyBean.getY()));
							UserInfoUtil.getInstance(context).setLongitude(Double.parseDouble(xyBean.getX()));
						}
						UserInfoUtil.getInstance(context).setCity(city);
						UserInfoUtil.getInstance(context).setMainTag(true);
						UserInfoUtil.getInstance(context).setSearchTag(true);
						Intent i = new Intent(context, IndexActivity.class);
						// Finishing after `startActivity` removes the picker screen from the back
						// stack.
						context.startActivity(i);
						((Activity) context).finish();
					}
					break;

				default:
					break;
				}
			};
		};
}
