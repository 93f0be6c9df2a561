/*
 * Pages over a list of image URLs, inflating one image view per page and loading its URL with a
 * default placeholder through the shared ImageLoader. Pages are removed from the container when
 * destroyed and are matched to their views by identity.
 */
package com.braretix.housingprice.business.analyst.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.braretix.housingprice.R;
import com.melbetor.library.helper.ImageLoader.ImageLoader;

import java.util.ArrayList;

public class SelfVpAdapter extends PagerAdapter {
    private ArrayList<String> imags;
    private LayoutInflater inflater;
    private ImageLoader mImageLoader;

    public SelfVpAdapter(ArrayList<String> imags,Context context, ImageLoader imageLoader) {

        this.imags = imags;

        this.mImageLoader=imageLoader;

        inflater =  LayoutInflater.from(context);

    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {

        View page = inflater.inflate(R.layout.comments_pager, container, false);

        ImageView img = (ImageView) page.findViewById(R.id.image);

        mImageLoader.loadImage(img,imags.get(position), R.drawable.lp_default, 300, 200, true);


        container.addView(page, 0);

        return page;

    }

    @Override

    public void destroyItem(ViewGroup container, int position, Object object) {

        container.removeView((View) object);

    }

    @Override

    public int getCount() {

        return imags.size();

    }

    @Override

    public boolean isViewFromObject(View view, Object object) {

        return view == object;

    }

    /**
     * Every page takes a third of the pager width, so three images show at once. Positions 0, 3, 6
     * get 1 - 2*(1/3), the float remainder, so that each group of three adds up to exactly 1.0.
     */
    @Override
    public float getPageWidth(int position) {


        float with=1.0F / 3.0F;
        if(position%3==0){
            with=1.0F - 2*with;
        }
        return with ;
    }
}
