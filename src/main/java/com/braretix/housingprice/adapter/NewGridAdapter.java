/*
 * Shows picture cells at a fixed size computed from the screen width and requests images at that
 * size. The type field chooses the source: 1 means the NewPicBean list from the first constructor,
 * and any other value means the URL array from the second. The first constructor takes the
 * application's ImageLoader. The second uses the library's singleton and initialises it with the
 * default configuration.
 */
package com.braretix.housingprice.adapter;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.braretix.housingprice.R;
import com.braretix.housingprice.bean.NewPicBean;
import com.braretix.housingprice.utils.BaseApplication;
import com.braretix.housingprice.utils.ImageLoderUtil;
import com.braretix.housingprice.utils.Tools;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import java.util.ArrayList;

public class NewGridAdapter extends BaseAdapter {
	private Context context;
	private ArrayList<NewPicBean> beans;
	private LayoutInflater layoutInflater;
	private ImageLoader mImageLoader;
	private int width, height;
	private String[] pics;
	private ImageView img;
	private int type;
	/**
	 * Pair this constructor with type 1. The pics array stays null here, so any other type would
	 * read it.
	 */
	public NewGridAdapter(Context context, ArrayList<NewPicBean> beans,int type) {
		this.context = context;
		this.beans = beans;
		this.type=type;
		layoutInflater = LayoutInflater.from(context);
		mImageLoader = ((BaseApplication) ((Activity) context).getApplication()).getImageLoader();
		int temp = context.getResources().getDisplayMetrics().widthPixels;
		width = (temp - Tools.dip2px(context, 10) * 4) / 3;
		height = width * 240 / 308;
	}
	/**
	 * Pair this constructor with a type other than 1. The beans list stays null here.
	 */
	public NewGridAdapter(Context context,
		String []pics,int type) {
		this.context = context;
		this.pics = pics;
		this.type=type;
		layoutInflater = LayoutInflater.from(context);
		// This is the library singleton, not the application's loader. It is initialised here with
		// the default configuration built from the context.
		mImageLoader=ImageLoader.getInstance();
		mImageLoader.init(ImageLoaderConfiguration.createDefault(context));
		int temp = context.getResources().getDisplayMetrics().widthPixels;
		width = (temp - Tools.dip2px(context, 10) * 4) / 3;
		height = width * 240 / 308;
	}
	@Override
	public int getCount() {
		return type==1?beans.size():pics.length;
	}

	@Override
	public Object getItem(int position) {
		return type==1?beans.get(position):pics[position];
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = layoutInflater.inflate(R.layout.new_pic_item, null);
		}
		img = (ImageView) convertView.findViewById(R.id.item_image);
		// Fixes each cell to the computed width and height, so every grid cell has the same size
		// whatever the image's own size.
		img.setLayoutParams(new AbsListView.LayoutParams(width, height));
		String url="";
		if(type==1){
		url = beans.get(position).getPicUrl();
		} else{
			url = pics[position];
		}
		// Keeps the URL up to its first underscore and appends the cell size. With width 320 and
		// height 249, the suffix becomes "_320X249_0_0_0.jpg". A URL with no underscore throws
		// here, because indexOf returns -1.
		url=url.substring(0, url.indexOf("_"))+
		"_"+width+"X"+height+"_0_0_0.jpg"; 
		mImageLoader.displayImage(url, img, ImageLoderUtil.getNomalImageOptions());
		Log.i("--------yyyyyyyyyyyyyyyyy----------", url);
		return convertView;
	}

}
