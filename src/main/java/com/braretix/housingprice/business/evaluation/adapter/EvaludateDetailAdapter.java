/*
 * Backs a view pager with one web view fragment per chapter, each titled by its chapter name and
 * loading its page lazily. setData replaces the chapter list and notifies the pager, and
 * setPrimaryItem records the visible fragment so that getCurrentFragment can return it.
 */
package com.braretix.housingprice.business.evaluation.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.ViewGroup;

import com.braretix.housingprice.FangJiaDpConfig;
import com.braretix.library.api.entity.evaluate.Chapter;
import com.melbetor.library.widget.webview.LibWebViewFragment;

import java.util.ArrayList;

public class EvaludateDetailAdapter extends FragmentPagerAdapter {
    private Context mContext;
    private ArrayList<Chapter> mChapters = new ArrayList<Chapter>();
    private LibWebViewFragment currentFragment;

    public LibWebViewFragment getCurrentFragment() {
        return currentFragment;
    }

    public EvaludateDetailAdapter(FragmentManager fm, Context mContext) {
        super(fm);
        this.mContext = mContext;
    }


    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        // Updated each time the pager reports its primary page; it stays null until the first
        // call.
        currentFragment = (LibWebViewFragment) object;
        super.setPrimaryItem(container, position, object);
    }

    @Override
    public Fragment getItem(int position) {

        LibWebViewFragment viewFragment = new LibWebViewFragment();
        Chapter chapter = mChapters.get(position);
        // A null chapter still yields a fragment, but one with no URL.
        if (chapter != null) {
            // Appends "&naviHidden=1" to the chapter URL, which assumes the URL already has a
            // query string, e.g. ".../p?id=5" becomes ".../p?id=5&naviHidden=1"; the config then
            // builds the touch-web URL from it.
            String url = FangJiaDpConfig.getInstance().getTouchWebUrlForEvaluate(mChapters.get(position).getsPageUrl() + "&naviHidden=1", mContext);
            viewFragment.setUrl(url);
            viewFragment.setLazyLoad(true);
        }
        return viewFragment;
    }

    @Override
    public int getCount() {
        return mChapters.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        Chapter chapter = mChapters.get(position);
        return chapter.getsChapterName();
    }

    /**
     * A null or empty list is ignored, so the old chapters stay. FragmentPagerAdapter keeps
     * fragments it has already created, so notifying does not rebuild pages that already exist.
     */
    public void setData(ArrayList<Chapter> mChapters) {
        if (mChapters != null && mChapters.size() > 0) {
            this.mChapters.clear();
            this.mChapters.addAll(mChapters);
            notifyDataSetChanged();
        }
    }
}
